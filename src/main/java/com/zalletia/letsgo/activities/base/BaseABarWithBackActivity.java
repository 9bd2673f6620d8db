package com.zalletia.letsgo.activities.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;

/**
 * A screen with a toolbar whose navigation icon goes back. The layout of getContentLayout() must
 * hold a Toolbar with id toolbar.
 */
public abstract class BaseABarWithBackActivity extends BaseABarActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initActionBar();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        //actionbar with back button as its indicator
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Back stack name for fragments this screen adds.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
