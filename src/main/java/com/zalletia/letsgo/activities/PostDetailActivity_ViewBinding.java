/*
 * Binds PostDetailActivity's comment input, send button, comment area and comment list to views
 * found by id, on top of the bindings made by the base action-bar class. The constructor runs the
 * base binding first and then fills the four fields. unbind reverses this by calling the base
 * unbind and then nulling those fields.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> extends BaseABarWithBackActivity_ViewBinding {

    public PostDetailActivity_ViewBinding(T target, View view) {
        super(target, view);

        // findRequired* fails with the quoted field description when the id is absent from the
        // layout, so every one of these views must exist.
        target.postDetailCommentEdittext = Utils.findRequiredViewAsType(view, R.id.post_detail_comment_edittext, "field 'postDetailCommentEdittext'", EditText.class);
        target.postSendBtn = Utils.findRequiredView(view, R.id.post_send_btn, "field 'postSendBtn'");
        target.postDetailCommentArea = Utils.findRequiredViewAsType(view, R.id.post_detail_comment_area, "field 'postDetailCommentArea'", LinearLayout.class);
        target.postCommentRecyclerview = Utils.findRequiredViewAsType(view, R.id.post_comment_recyclerview, "field 'postCommentRecyclerview'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before super.unbind(), so the fields can still be
        // nulled however the base treats its own reference.
        PostDetailActivity target = (PostDetailActivity) this.target;

        super.unbind();

        target.postDetailCommentEdittext = null;
        target.postSendBtn = null;
        target.postDetailCommentArea = null;
        target.postCommentRecyclerview = null;
    }
}
