/*
 * Connects the eighteen view fields of FeedGroupViewHolder to views looked up by id in its row,
 * and sets them back to null on unbind. The cover and text fields are looked up with a type check.
 * The three tag views and three containers are taken as plain Views. unbind clears target before
 * the fields, so it works once and throws on any later call.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedGroupViewHolder_ViewBinding implements Unbinder {
  public FeedGroupViewHolder target;

  @UiThread
  public FeedGroupViewHolder_ViewBinding(FeedGroupViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is missing or the view is not of the
    // expected class, so the constructor stops at the first bad view.
    target.feed1CoverIv = Utils.findRequiredViewAsType(source, R.id.feed_1_cover_iv, "field 'feed1CoverIv'", ImageView.class);
    target.feed1TitleTv = Utils.findRequiredViewAsType(source, R.id.feed_1_title_tv, "field 'feed1TitleTv'", TextView.class);
    target.feed1TimeViewTv = Utils.findRequiredViewAsType(source, R.id.feed_1_time_view_tv, "field 'feed1TimeViewTv'", TextView.class);
    target.feed1AddressTv = Utils.findRequiredViewAsType(source, R.id.feed_1_address_tv, "field 'feed1AddressTv'", TextView.class);
    target.feed2CoverIv = Utils.findRequiredViewAsType(source, R.id.feed_2_cover_iv, "field 'feed2CoverIv'", ImageView.class);
    target.feed2TitleTv = Utils.findRequiredViewAsType(source, R.id.feed_2_title_tv, "field 'feed2TitleTv'", TextView.class);
    target.feed2TimeViewTv = Utils.findRequiredViewAsType(source, R.id.feed_2_time_view_tv, "field 'feed2TimeViewTv'", TextView.class);
    target.feed2AddressTv = Utils.findRequiredViewAsType(source, R.id.feed_2_address_tv, "field 'feed2AddressTv'", TextView.class);
    target.feed3CoverIv = Utils.findRequiredViewAsType(source, R.id.feed_3_cover_iv, "field 'feed3CoverIv'", ImageView.class);
    target.feed3TitleTv = Utils.findRequiredViewAsType(source, R.id.feed_3_title_tv, "field 'feed3TitleTv'", TextView.class);
    target.feed3TimeViewTv = Utils.findRequiredViewAsType(source, R.id.feed_3_time_view_tv, "field 'feed3TimeViewTv'", TextView.class);
    target.feed3AddressTv = Utils.findRequiredViewAsType(source, R.id.feed_3_address_tv, "field 'feed3AddressTv'", TextView.class);
    // Plain lookups only need some view with the id to exist, so any View subclass fits the tag
    // fields.
    target.tagTop1Iv = Utils.findRequiredView(source, R.id.tag_top_1_iv, "field 'tagTop1Iv'");
    target.tagTop2Iv = Utils.findRequiredView(source, R.id.tag_top_2_iv, "field 'tagTop2Iv'");
    target.tagTop3Iv = Utils.findRequiredView(source, R.id.tag_top_3_iv, "field 'tagTop3Iv'");
    // These containers receive the click listeners in FeedGroupViewHolder.bindItem.
    target.feed1Ll = Utils.findRequiredView(source, R.id.feed_1_ll, "field 'feed1Ll'");
    target.feed2Ll = Utils.findRequiredView(source, R.id.feed_2_ll, "field 'feed2Ll'");
    target.feed3Ll = Utils.findRequiredView(source, R.id.feed_3_ll, "field 'feed3Ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the row's views.
    target.feed1CoverIv = null;
    target.feed1TitleTv = null;
    target.feed1TimeViewTv = null;
    target.feed1AddressTv = null;
    target.feed2CoverIv = null;
    target.feed2TitleTv = null;
    target.feed2TimeViewTv = null;
    target.feed2AddressTv = null;
    target.feed3CoverIv = null;
    target.feed3TitleTv = null;
    target.feed3TimeViewTv = null;
    target.feed3AddressTv = null;
    target.tagTop1Iv = null;
    target.tagTop2Iv = null;
    target.tagTop3Iv = null;
    target.feed1Ll = null;
    target.feed2Ll = null;
    target.feed3Ll = null;
  }
}
