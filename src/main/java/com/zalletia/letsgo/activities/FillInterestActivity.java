/*
 * Asks the user to choose interests from a grid and saves them. onCreate sets up a three-column
 * RecyclerView with spacing and loads the interest list from the config service. When the list
 * arrives, showInterests creates the adapter. Tapping the write-interest view calls
 * submitInterests, which saves the selected items through the cache store and finishes on success.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.UserInterests;
import com.zalletia.letsgo.views.adapter.InterestAdapter;
import com.zalletia.letsgo.views.widget.SpaceGridDividerItemDecoration;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.PostActions;

import logging.Logger;

import java.util.List;

public class FillInterestActivity extends BaseABarWithBackActivity {
  /**
   * Stays null until the interest list has loaded; submitInterests checks for this.
   */
  public InterestAdapter interestAdapter;
  @BindView(R.id.rv_interests)
  public RecyclerView recyclerView;
  @BindView(R.id.v_write_interest)
  public TextView writeInterestTv;
  @BindView(R.id.tv_skip)
  public View skipTv;
  @BindView(R.id.tv_title)
  public TextView titleTv;

  private void showInterests(List interests) throws Exception {
    interestAdapter = new InterestAdapter(interests, this);
    recyclerView.setAdapter(interestAdapter);
  }

  private void onInterestsLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  private void onSubmitSuccess(RetInfo retInfo) throws Exception {
    Logger.logDebug(retInfo.toString());
    finish();
  }

  private void onSubmitError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  /**
   * A tap before the list loads does nothing. If the user has selected nothing, nothing is saved
   * and the screen stays open.
   */
  private void submitInterests(View view) {
    if (interestAdapter == null) {
      return;
    }
    List<String> selections = interestAdapter.getSelectedItems();
    //no need to submit interests when user selects nothing
    if (CommonUtils.isNotEmptyList(selections)) {
      //else, give these interests to server
      final UserInterests interests = new UserInterests().withInterests(selections);

      // The activity finishes only after the save succeeds. On failure the error handler runs and
      // the user can try again.
      ServiceLocator.getCacheStore()
          .saveInterests(interests)
          .compose(this.bindToLifecycle())
          .subscribe(this::onSubmitSuccess, this::onSubmitError);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    // The skip view is hidden, so submitting at least one interest is the only way out of this
    // screen other than back.
    skipTv.setVisibility(View.GONE);
    ((LinearLayout.LayoutParams) titleTv.getLayoutParams()).topMargin = (int) PostActions.dpToPx(80.f);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));

    // The two dp gaps, 22 and 30, are converted to pixels before they are passed to the grid
    // decoration.
    int spanHeight = (int) PostActions.dpToPx(22.f);
    int spanVertical = (int) PostActions.dpToPx(30.f);
    SpaceGridDividerItemDecoration itemDecoration = new SpaceGridDividerItemDecoration(spanHeight, spanVertical);
    recyclerView.addItemDecoration(itemDecoration);

    ServiceLocator.getConfigService()
        .getInterestList()
        .compose(this.bindToLifecycle())
        .subscribe(this::showInterests, this::onInterestsLoadError);

    writeInterestTv.setOnClickListener(this::submitInterests);
  }

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, FillInterestActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_fill_interest;
  }
}
