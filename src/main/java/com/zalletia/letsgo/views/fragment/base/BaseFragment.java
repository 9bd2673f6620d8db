/*
 * Base for the app's fragments: it logs creation and destruction with a page name and reports page
 * start and end to MobclickAgent. Start is reported in onResume and end in onPause, so each
 * visible period gives one start/end pair. The page name is the runtime class's simple name, so
 * each subclass is reported under its own name unless it overrides getPageName. Subclasses store
 * their ButterKnife unbinder in unbinder.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import logging.Logger;

public abstract class BaseFragment extends RxFragment {
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("onCreate" + getPageName());
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy" + getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }
}
