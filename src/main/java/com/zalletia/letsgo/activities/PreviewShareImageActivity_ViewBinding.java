/*
 * Connects PreviewShareImageActivity to its layout. It finds the preview image view and four share
 * or save controls in the source view, stores the image view on the activity, and routes each
 * control's click to the matching activity method. The constructor must run before the activity
 * uses previewImg. unbind reverses every assignment, removing the listeners and nulling the
 * references.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PreviewShareImageActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind checks it to reject a second call.
   */
  public PreviewShareImageActivity targetActivity;

  /**
   * Each control view is kept so unbind can remove its click listener.
   */
  public View shareMomentView;

  public View shareWeChatFriendView;

  public View shareWeiboView;

  public View saveToLocalView;

  @UiThread
  public PreviewShareImageActivity_ViewBinding(final PreviewShareImageActivity target,
      View source) {
    super(target, source);

    this.targetActivity = target;

    View view;
    // Required lookups throw if the id is missing or the view is not the declared type, so a
    // layout mismatch fails here rather than as a later null.
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.preview_img, "field 'previewImg'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.share_moment, "method 'shareMoment'");
    shareMomentView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs shareMoment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'shareWeChatFriend'");
    shareWeChatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeChatFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'shareWeibo'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_to_local, "method 'saveToLocal'");
    saveToLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveToLocal();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewShareImageActivity target = this.targetActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    target.previewImg = null;

    shareMomentView.setOnClickListener(null);
    shareMomentView = null;
    shareWeChatFriendView.setOnClickListener(null);
    shareWeChatFriendView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    saveToLocalView.setOnClickListener(null);
    saveToLocalView = null;

    super.unbind();
  }
}
