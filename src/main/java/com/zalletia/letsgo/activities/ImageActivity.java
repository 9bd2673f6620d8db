/*
 * Shows one image loaded from a URL under a given title, animated in from the view that was
 * tapped. launch puts the URL and title in the intent and starts the activity with a
 * shared-element transition keyed by INTENT_IMAGE. onCreate gives the bound ImageView the same
 * transition name, loads the URL into it with Glide and sets the bar title.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;

import com.bumptech.glide.Glide;

import logging.Logger;

/**
 * R.id.image comes from the imported R. The layout is named through
 * com.zalletia.letsgo.R in full.
 */
public class ImageActivity extends BaseABarWithBackActivity {
  @BindView(R.id.image)
  public ImageView image;

  public static final String INTENT_IMAGE_URL = "ImageActivity:imageUrl";
  public static final String INTENT_TITLE = "ImageActivity:title";
  /**
   * Transition name shared by launch and onCreate; both sides must use this same value for the
   * shared-element animation to pair the views.
   */
  public static final String INTENT_IMAGE = "ImageActivity:image";

  /**
   * Unlike the gallery launcher, this always builds the scene transition, so imageView is expected
   * to be a real view.
   */
  public static void launch(Activity launcher, View imageView, String imageUrl, String title) {
    Intent intent = new Intent();
    intent.setClass(launcher, ImageActivity.class);
    intent.putExtra(INTENT_IMAGE_URL, imageUrl);
    intent.putExtra(INTENT_TITLE, title);

    ActivityOptionsCompat activityOptionsCompat =
        ActivityOptionsCompat.makeSceneTransitionAnimation(launcher, imageView, INTENT_IMAGE);

    ContextCompat.startActivity(launcher, intent, activityOptionsCompat.toBundle());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.logScreen("ImageUI");

    String imageUrl = getIntent().getStringExtra(INTENT_IMAGE_URL);
    // The name is set before the image loads, so the transition can match the view that launch
    // passed.
    ViewCompat.setTransitionName(image, INTENT_IMAGE);
    Glide.with(this).load(imageUrl).into(image);
    setBarTitle(getIntent().getStringExtra(INTENT_TITLE));
  }

  @Override
  public int getContentLayout() {
    return com.zalletia.letsgo.R.layout.activity_image;
  }
}
