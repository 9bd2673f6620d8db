/*
 * Binds the text row's text view, split button, editor button and split icon after the base
 * binding sets the menu, and clears them on unbind before the base level clears the menu. A row
 * layout missing any of the four ids, or holding one of another type, throws at construction.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$TextComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  public ArticleEditorAdapter.TextComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$TextComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.TextComponentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The two LinearLayouts are the click targets the holder wires to splitting the text and to
    // opening the editor.
    target.textComponentTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textComponentTv'", TextView.class);
    target.articleSplitLl = Utils.findRequiredViewAsType(source, R.id.article_split_ll, "field 'articleSplitLl'", LinearLayout.class);
    target.articleEditorLl = Utils.findRequiredViewAsType(source, R.id.article_editor_ll, "field 'articleEditorLl'", LinearLayout.class);
    target.iconSplitIv = Utils.findRequiredViewAsType(source, R.id.icon_split_iv, "field 'iconSplitIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.TextComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textComponentTv = null;
    target.articleSplitLl = null;
    target.articleEditorLl = null;
    target.iconSplitIv = null;

    super.unbind();
  }
}
