// Stand-in for Kongzue DialogV3's CustomDialog: a dialog showing the given layout, which the caller binds in
// onBind(dialog, view); cancelable and modal as DialogSettings says.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class CustomDialog extends BaseDialog {
  public interface OnBindView {
    void onBind(CustomDialog dialog, View v);
  }

  private final AppCompatActivity context;
  private final int layoutResId;
  private final OnBindView onBindView;

  private CustomDialog(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
    this.context = context;
    this.layoutResId = layoutResId;
    this.onBindView = onBindView;
  }

  public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
    CustomDialog d = new CustomDialog(context, layoutResId, onBindView);
    d.enqueue();
    return d;
  }

  @Override
  protected void showNow() {
    if (context.isFinishing()) {
      dismissed();
      return;
    }
    // A plain platform Dialog with no title, unlike the library, which shows the layout in its own
    // styled dialog fragment.
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = context.getLayoutInflater().inflate(layoutResId, null);
    dialog.setContentView(view);
    dialog.setCancelable(DialogSettings.cancelable);
    dialog.setCanceledOnTouchOutside(DialogSettings.cancelable);
    dialog.setOnDismissListener(d -> dismissed());
    if (onBindView != null) onBindView.onBind(this, view);
    dialog.show();
  }

  public void doDismiss() {
    if (dialog != null) dialog.dismiss();
    else dismissed();
  }
}
