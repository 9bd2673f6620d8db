// Stand-in for lujun's AndroidTagView TagView (co.lujun:androidtagview is not served): one text tag; taps and long
// taps go to the container's tag click listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {
  public interface OnTagClickListener {
    void onTagClick(TagView view, int position, String text);

    void onTagLongClick(TagView view, int position, String text);

    void onTagCrossClick(TagView view, int position);
  }

  TagView(Context context, String text) {
    super(context);
    setText(text);
    setGravity(Gravity.CENTER);
    int pad = (int) (8 * getResources().getDisplayMetrics().density);
    setPadding(pad, pad / 2, pad, pad / 2);
  }
}
