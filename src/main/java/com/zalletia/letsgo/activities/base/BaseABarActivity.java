/*
 * Base for app-compat activities that have a support action bar. onCreate inflates the layout a
 * subclass returns from getContentLayout and starts the push agent. onResume and onPause report
 * page start and end to the analytics agent under the runtime class's simple name, and onPause
 * also hides the loading dialog. Every showLoadingDialog overload and dismissLoadingDialog work on
 * one MaterialDialog, which is created on first use and then reused. Helpers set the bar title,
 * add fragments and request one runtime permission, showing a rationale dialog first when the
 * platform asks for one.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.views.dialog.DialogFactory;

public abstract class BaseABarActivity extends RxAppCompatActivity {

    /**
     * Created by the first showLoadingDialog call and kept for the activity's life; later calls
     * reuse it and only change its text.
     */
    protected MaterialDialog loadingDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, so a subclass that calls super.onCreate first can look up its
        // views as soon as the call returns.
        setContentView(getContentLayout());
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
        // Hiding the dialog here keeps it from staying up over a paused activity; the instance is
        // kept for reuse.
        dismissLoadingDialog();
    }

    public void showLoadingDialog(final String msg) {
        String _msg = msg;

        // Null or empty text falls back to the loading string resource.
        if (StringUtil.isEmpty(_msg)) {
            _msg = getString(R.string.loading);
        }

        if (loadingDialog == null)
            loadingDialog = DialogFactory.createTextDialog(this, _msg);

        // A dialog that is already showing keeps its current text; for example, a call with
        // "Saving" while "Loading" is shown leaves "Loading" on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(_msg);
            loadingDialog.show();
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void showLoadingDialog(final String msg, boolean b) {
        String _msg = msg;

        if (StringUtil.isEmpty(_msg)) {
            _msg = getString(R.string.loading);
        }

        if (loadingDialog == null)
            loadingDialog = DialogFactory.createTextDialog(this, _msg);

        if (!loadingDialog.isShowing()) {
            loadingDialog.setContent(_msg);
            loadingDialog.show();
        }
    }

    /**
     * Resolves the resource to text and goes through the String overload, so an empty resource
     * string also falls back to the loading text.
     */
    public void showLoadingDialog(@StringRes int resourceId) {
        showLoadingDialog(this.getString(resourceId));
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setTitle(final String title) {
        // Does nothing when the theme provides no support action bar.
        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().setTitle(title);
    }

    public void setSubTitle(final String title) {
        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().setSubtitle(title);
    }

    /**
     * isAddToBackStack is a boxed Boolean, so a null value throws NullPointerException when it is
     * unboxed in the if; fragmentName is used only as the back-stack entry name, not as a fragment
     * tag.
     */
    public void addFragment(
            @IdRes int viewId,
            Fragment instance,
            String fragmentName,
            Boolean isAddToBackStack) {
        final FragmentTransaction transaction =
                this.getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            transaction.add(viewId, instance).addToBackStack(fragmentName).commit();
        } else {
            transaction.add(viewId, instance).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns 0 until the content view has been laid out.
     */
    protected int getContentHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    public abstract void initActionBar();

    public abstract int getContentLayout();

    /**
     * This value is the analytics page name, so renaming a subclass changes the page that gets
     * reported.
     */
    protected String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    public void requestPermission(String permission, String rationale, int requestCode) {
        // The platform returns true here after the user has denied the permission before; the
        // request is then made only from the confirm dialog's positive callback, and null is
        // passed as the second callback.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogFactory.showConfirmDialog(this,
                    getString(R.string.permission_need),
                    rationale,
                    () -> requestPermissionDirectly(permission, requestCode),
                    null);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Requests the permission without the rationale check; the result arrives in
     * onRequestPermissionsResult with the same requestCode.
     */
    void requestPermissionDirectly(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }
}
