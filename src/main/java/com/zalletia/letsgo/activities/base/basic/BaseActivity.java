/*
 * Lighter activity base without toolbar helpers. onCreate sets the subclass layout when its id is
 * non-zero, then always calls initViews and records an app start with the push SDK. Page analytics
 * are bracketed in onResume and onPause. A shared loading dialog is dismissed in onStop, not on
 * pause.
 */
package com.zalletia.letsgo.activities.base.basic;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.StringUtils2;

import com.afollestad.materialdialogs.MaterialDialog;

public abstract class BaseActivity extends RxAppCompatActivity {
    public MaterialDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * 隐藏loading dialog
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 skips setContentView, so initViews must then supply the content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();

        /*
         * 统计应用的开启数据
         */
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is dismissed in onStop, so it stays visible while the activity is only
        // paused.
        dismissLoadingDialog();
    }

    public void showLoadingDialog(String title) {
        // If the dialog is already showing, the call leaves it unchanged and does not update its
        // text.
        title = StringUtils2.isEmpty(title) ? getString(R.string.loading_default) : title;
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createTextDialog(BaseActivity.this, title);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(title);
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String title, boolean cancelable) {
        title = StringUtils2.isEmpty(title) ? getString(R.string.loading_default) : title;
        if (loadingDialog == null) {
            // The cancelable flag applies only when this call creates the dialog. Later calls
            // reuse the existing dialog with its original setting.
            loadingDialog = DialogFactory.createTextDialogWithFlag(BaseActivity.this, title, cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(title);
            loadingDialog.show();
        }
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
