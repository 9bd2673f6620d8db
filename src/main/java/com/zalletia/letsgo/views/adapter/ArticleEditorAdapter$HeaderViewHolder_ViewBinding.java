/*
 * Looks up the header row's cover image, title field and cover hint after the base binding has set
 * the menu, and clears the three on unbind; a missing or mistyped view makes the constructor
 * throw.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$HeaderViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  public ArticleEditorAdapter.HeaderViewHolder target;

  @UiThread
  public ArticleEditorAdapter$HeaderViewHolder_ViewBinding(
      ArticleEditorAdapter.HeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The product row uses the same cover_iv id, but each lookup searches only this row's source
    // view, so the two do not clash.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.addCoverHintTv = Utils.findRequiredViewAsType(source, R.id.add_cover_hint_tv, "field 'addCoverHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleEt = null;
    target.addCoverHintTv = null;

    super.unbind();
  }
}
