// Stand-in for rorbin's QBadgeView: a red badge drawn at the top-right corner of the view it is bound to (it wraps the
// target in a frame, as the library does): the number, "99+" above 99, a dot below 0, nothing at 0. No dragging.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a rounded red badge at the top-right corner of the bound view, inset by the gravity
 * offset, with a white count, "99+" above 99, a dot when negative and nothing at zero. Unlike the
 * library, the stored drag listener is never called and hide ignores its animate flag.
 */
public class QBadgeView extends View implements Badge {
  private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int badgeNumber;
  private float offsetX;
  private float offsetY;
  private OnDragStateChangedListener dragListener;

  public QBadgeView(Context context) {
    super(context);
    background.setColor(0xFFE84E40);
    text.setColor(Color.WHITE);
    text.setTextAlign(Paint.Align.CENTER);
    text.setTextSize(dp(11));
    offsetX = offsetY = dp(1);
  }

  @Override
  public Badge setBadgeNumber(int badgeNum) {
    badgeNumber = badgeNum;
    invalidate();
    return this;
  }

  @Override
  public Badge setGravityOffset(float x, float y, boolean isDpValue) {
    offsetX = isDpValue ? dp(x) : x;
    offsetY = isDpValue ? dp(y) : y;
    invalidate();
    return this;
  }

  @Override
  public Badge bindTarget(View targetView) {
    if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    ViewGroup parent = (ViewGroup) targetView.getParent();
    if (parent != null) {
      int index = parent.indexOfChild(targetView);
      ViewGroup.LayoutParams lp = targetView.getLayoutParams();
      parent.removeView(targetView);
      FrameLayout container = new FrameLayout(getContext());
      container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      parent.addView(container, index, lp);
    }
    return this;
  }

  @Override
  public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
    dragListener = l;
    return this;
  }

  @Override
  public void hide(boolean animate) {
    setBadgeNumber(0);
  }

  /** The text drawn: "" for a dot (negative number), null when hidden (0). */
  private String getBadgeText() {
    if (badgeNumber == 0) return null;
    if (badgeNumber < 0) return "";
    return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    String label = getBadgeText();
    if (label == null) return;
    float height = label.isEmpty() ? dp(8) : dp(16);
    float width = Math.max(height, text.measureText(label) + dp(8));
    float right = getWidth() - offsetX;
    float top = offsetY;
    canvas.drawRoundRect(right - width, top, right, top + height, height / 2, height / 2, background);
    if (!label.isEmpty()) {
      canvas.drawText(label, right - width / 2, top + height / 2 - (text.descent() + text.ascent()) / 2, text);
    }
  }

  private float dp(float v) {
    return v * getResources().getDisplayMetrics().density;
  }
}
