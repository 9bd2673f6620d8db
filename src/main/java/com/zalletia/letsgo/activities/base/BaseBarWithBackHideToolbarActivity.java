package com.zalletia.letsgo.activities.base;

/**
 * Back-toolbar screen; its binding fills the inherited toolbar.
 */
public abstract class BaseBarWithBackHideToolbarActivity extends BaseABarWithBackActivity {
}
