/*
 * Base for plain, non-app-compat activities. It starts the push agent on create and reports page
 * start and end to the analytics agent under the subclass's simple name. showLoading and
 * showLoadingDialog share one loading dialog that is created on first use, and onStop dismisses
 * it. It sets no content layout, so subclasses call setContentView themselves.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.components.RxActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.views.dialog.DialogFactory;

abstract public class BaseActivity extends RxActivity {
    protected MaterialDialog loadingDialog;

    protected BaseActivity() {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getSimpleClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getSimpleClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed on stop rather than on pause, so it stays visible while the
        // activity is only partly covered.
        dismissLoadingDialog();
    }

    /**
     * Null or empty text falls back to the loading string, and a dialog that is already showing
     * keeps its current text.
     */
    protected void showLoading(final String text) {
        String _text = text;

        if (StringUtil.isEmpty(_text)) {
            _text = getString(R.string.loading);
        }

        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createTextDialog(this, _text);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(_text);
            loadingDialog.show();
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void showLoadingDialog(final String text, boolean cancelable) {
        String _text = text;

        if (StringUtil.isEmpty(_text)) {
            _text = getString(R.string.loading);
        }

        // cancelable is used only when this call creates the dialog; once either show method has
        // created it, later calls reuse that instance whatever flag they pass.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createTextDialogWithFlag(this, _text, cancelable);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(_text);
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected String getSimpleClassName() {
        return getClass().getSimpleName();
    }
}
