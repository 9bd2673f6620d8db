/*
 * Toolbar-based activity base built on RxAppCompatActivity. In onCreate it inflates the subclass
 * layout, colours the status bar, records an app start with the push SDK and may report device
 * info. onResume and onPause bracket page analytics, named by getPageName. A single reusable
 * loading dialog is shown through showLoadingDialog and dismissed on pause. Also provides helpers
 * for fragments, toolbar titles and runtime permissions.
 */
package com.zalletia.letsgo.activities.base.basic;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.service.ServiceLocator;

import app.util.CommonUtils;
import app.util.StringUtils2;

import prefs.PrefKeys;

import com.jaeger.library.StatusBarUtil;

import logging.Logger;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 带有toolbar 的 activity
 */
public abstract class BaseABarActivity extends RxAppCompatActivity {

    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    public MaterialDialog loadingDialog;


    /**
     * addToBackStack is a boxed Boolean and is unboxed in the condition, so passing null throws.
     */
    public void addFragment(int container, Fragment fragment, String backStack, Boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.add(container, fragment)
                    .addToBackStack(backStack)
                    .commit();
        } else {
            transaction.add(container, fragment)
                    .commit();
        }
    }

    /**
     * 隐藏loading dialog
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 获取Toolbar中的Title.
     *
     * @return Toolbar中的title
     */
    public String getBarTitle() {
        // Without a support action bar, this falls back to the activity's own title.
        if (getSupportActionBar() != null) {
            return getSupportActionBar().getTitle().toString();
        } else {
            return getTitle().toString();
        }
    }

    public abstract int getContentLayout();

    public int getContentHeight() {
        View inflate = findViewById(android.R.id.content);
        // Reads 0 before the first layout pass, so call it after layout has happened.
        return inflate.getHeight();
    }

    public abstract void initActionBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView uses the subclass's getContentLayout, so subclasses must return a valid
        // layout id.
        setContentView(getContentLayout());
        setStatusBarColor();

        /*
         * 统计应用的开启数据
         */
        PushAgent.getInstance(this).onAppStart();
        String userid = getIntent().getStringExtra(PrefKeys.KEY_USER_ID);
        String source = getIntent().getStringExtra(PrefKeys.KEY_SOURCE);
        // A report is sent when either extra is present. A missing user id is sent as "0": a null
        // user id with source "x" reports ("0", "x").
        if (CommonUtils.isPresent(userid) || CommonUtils.isPresent(source)) {
            reportDeviceInfo(CommonUtils.isEmpty(userid) ? "0" : userid, source);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start use the same getPageName, so each pause closes the page opened
        // in onResume.
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
        // The loading dialog is dismissed on pause so it does not remain over a backgrounded
        // screen.
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    public void setStatusBarColor() {
        // The last argument is the status bar alpha. A value of 0 shows colorPrimaryDark with no
        // translucent overlay.
        StatusBarUtil.setColor(BaseABarActivity.this, getResources()
                .getColor(R.color.colorPrimaryDark), 0);
    }


    /**
     * 权限管理
     */
    public void requestPermission(String permission, String reason, int requestCode) {
        // When the system says a rationale is due, the reason is shown first in a confirm dialog,
        // and the request is made only on confirm. Otherwise the request is made at once. Either
        // way the result arrives in onRequestPermissionsResult with requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogFactory.createConfirmDialog(
                    this, getString(R.string.prompt_title), reason,
                    () -> requestPermissionsNow(permission, requestCode), null);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    private void requestPermissionsNow(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    public final void reportDeviceInfo(String userid, String source) {

        // Bound to the lifecycle, so the result is dropped once the activity reaches the matching
        // teardown event. Failures are only logged.
        ServiceLocator.getConfigService().reportDeviceInfo(userid, source)
                .compose(this.bindToLifecycle())
                .subscribe(
                        ret -> onDeviceInfoReported(ret),
                        Logger::error
                );

    }

    public static void onDeviceInfoReported(RetInfo ret) throws Exception {
        Logger.info("report device info");
    }

    /**
     * 设置Toolbar Title的文本
     */
    public void setBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * 设置Toolbar的子Title
     */
    public void setSubTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(title);
        }
    }

    public void showLoadingDialog(String title) {
        // An empty title is replaced by the default loading text. If the dialog is already
        // showing, the call leaves it unchanged and does not update its text.
        title = StringUtils2.isEmpty(title) ? getString(R.string.loading_default) : title;
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createTextDialog(BaseABarActivity.this, title);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(title);
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String title, boolean cancelable) {
        title = StringUtils2.isEmpty(title) ? getString(R.string.loading_default) : title;
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createTextDialog(BaseABarActivity.this, title);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(title);
            // The cancelable flag is reapplied each time this overload shows the dialog, since the
            // dialog instance is shared with the other overloads.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(int titleId) {
        String title = getString(titleId);
        showLoadingDialog(title);
    }


    public String getPageName() {
        // The simple class name keys the analytics pages, so each subclass is tracked under its
        // own name.
        return getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
