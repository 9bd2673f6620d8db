/*
 * Turns the pager's horizontal slide into a vertical one. At position 1 a page is shifted left by
 * one width, which cancels the slide, and down by one height.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View view, float position) {
    view.setTranslationX(view.getWidth() * -position);
    view.setTranslationY(position * view.getHeight());
  }
}
