// Stand-in for belka's AndroidToggleSwitch (not served): a row of toggle labels of which one is checked; the labels
// come from the layout's textToggleLeft / textToggleCenter / textToggleRight attributes (app namespace), and a change
// of the checked position goes to the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleSwitch extends LinearLayout {
  private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

  public interface OnToggleSwitchChangeListener {
    void onToggleSwitchChangeListener(int position, boolean isChecked);
  }

  private OnToggleSwitchChangeListener listener;
  private int checkedPosition = -1;

  public ToggleSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    for (String name : new String[] {"textToggleLeft", "textToggleCenter", "textToggleRight"}) {
      int res = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, name, 0);
      String text = res != 0 ? context.getString(res) : attrs == null ? null : attrs.getAttributeValue(APP_NS, name);
      if (text != null) addToggle(text);
    }
  }

  private void addToggle(String label) {
    TextView toggle = new TextView(getContext());
    toggle.setText(label);
    toggle.setGravity(Gravity.CENTER);
    final int position = getChildCount();
    toggle.setOnClickListener(v -> setCheckedTogglePosition(position));
    addView(toggle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
  }

  public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
    this.listener = listener;
  }

  public int getCheckedTogglePosition() {
    return checkedPosition;
  }

  public void setCheckedTogglePosition(int position) {
    if (position == checkedPosition) return;
    checkedPosition = position;
    for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    if (listener != null) listener.onToggleSwitchChangeListener(position, true);
  }
}
