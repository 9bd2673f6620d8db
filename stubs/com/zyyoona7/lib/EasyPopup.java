// Stand-in for EasyPopup 1.x (com.zyyoona7:easypopup is not served): a PopupWindow built from a layout, shown beside
// an anchor view by vertical (0 centre, 1 above, 2 below, 3 align top, 4 align bottom) and horizontal (0 centre,
// 1 left, 2 right, 3 align left, 4 align right) gravity; optionally dims the activity behind it.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
  private final Context context;
  private final PopupWindow popup = new PopupWindow();
  private View contentView;
  private int layoutId;
  private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
  private float dimValue = 0.7f;
  private boolean focusAndOutside;
  private boolean dimEnabled;
  private ColorDrawable dim;
  private PopupWindow.OnDismissListener onDismissListener;

  public EasyPopup(Context context) {
    this.context = context;
  }

  public EasyPopup setContentView(int layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  public EasyPopup setWidth(int width) {
    this.width = width;
    return this;
  }

  public EasyPopup setDimValue(float dimValue) {
    this.dimValue = dimValue;
    return this;
  }

  public EasyPopup setFocusAndOutsideEnable(boolean enable) {
    this.focusAndOutside = enable;
    return this;
  }

  public EasyPopup setBackgroundDimEnable(boolean enable) {
    this.dimEnabled = enable;
    return this;
  }

  public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
    this.onDismissListener = listener;
    return this;
  }

  public EasyPopup createPopup() {
    contentView = LayoutInflater.from(context).inflate(layoutId, null);
    popup.setContentView(contentView);
    popup.setWidth(width);
    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popup.setFocusable(focusAndOutside);
    popup.setOutsideTouchable(focusAndOutside);
    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popup.setOnDismissListener(() -> {
      clearDim();
      if (onDismissListener != null) onDismissListener.onDismiss();
    });
    return this;
  }

  public View getView(int viewId) {
    return contentView == null ? null : contentView.findViewById(viewId);
  }

  public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
    if (contentView == null) createPopup();
    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int w = width > 0 ? width : contentView.getMeasuredWidth();
    int h = contentView.getMeasuredHeight();
    // Gravity indexes these arrays, so a value outside 0 to 4 throws here, where EasyPopup's own
    // switch leaves that offset unchanged.
    int[] yOff = {-(anchor.getHeight() + h) / 2, -(anchor.getHeight() + h), 0, -anchor.getHeight(), -h};
    int[] xOff = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
    applyDim();
    popup.showAsDropDown(anchor, xOff[horizGravity] + x, yOff[vertGravity] + y);
  }

  public void dismiss() {
    popup.dismiss();
  }

  private ViewGroup activityRoot() {
    Context c = context;
    while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (ViewGroup) ((Activity) c).getWindow().getDecorView().getRootView() : null;
  }

  private void applyDim() {
    ViewGroup root = activityRoot();
    if (!dimEnabled || root == null) return;
    dim = new ColorDrawable(Color.BLACK);
    dim.setBounds(0, 0, root.getWidth(), root.getHeight());
    dim.setAlpha((int) (255 * dimValue));
    root.getOverlay().add(dim);
  }

  private void clearDim() {
    ViewGroup root = activityRoot();
    if (dim != null && root != null) root.getOverlay().remove(dim);
    dim = null;
  }
}
