// Stand-in for lujun's TagContainerLayout: a flow of TagViews, one per string set; a tap on a tag reports its
// position and text to the listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Tags here are plain TextViews in a FlowLayout with no cross icon, so onTagCrossClick is never
 * called, unlike the library's own tag layout.
 */
public class TagContainerLayout extends FlowLayout {
  private TagView.OnTagClickListener listener;

  public TagContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTags(List<String> tags) {
    removeAllViews();
    int margin = (int) (4 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < tags.size(); i++) {
      final int position = i;
      final String text = tags.get(i);
      TagView tag = new TagView(getContext(), text);
      tag.setOnClickListener(v -> {
        if (listener != null) listener.onTagClick(tag, position, text);
      });
      tag.setOnLongClickListener(v -> {
        if (listener != null) listener.onTagLongClick(tag, position, text);
        return listener != null;
      });
      MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.setMargins(margin, margin, margin, margin);
      addView(tag, lp);
    }
  }

  public void setOnTagClickListener(TagView.OnTagClickListener listener) {
    this.listener = listener;
  }
}
