/*
 * Looks up the fourteen child views of the scene header holder in the inflated header layout and
 * stores them in the holder's fields. unbind clears the same fields so the holder stops referring
 * to the views. Each lookup is a required one: if the layout lacks one of these ids or the view
 * has another type, construction fails and the message names the field. The constructor and unbind
 * must run as a pair, and unbind may run only once per binding.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SceneAdapter$SceneHeaderViewHolder_ViewBinding implements Unbinder {
  public SceneAdapter.SceneHeaderViewHolder target;

  @UiThread
  public SceneAdapter$SceneHeaderViewHolder_ViewBinding(SceneAdapter.SceneHeaderViewHolder target,
      View source) {
    // The target is stored before the lookups so that unbind can later find the holder whose
    // fields it must clear.
    this.target = target;

    target.sceneCoverIv = Utils.findRequiredViewAsType(source, R.id.scene_cover_iv, "field 'sceneCoverIv'", ImageView.class);
    target.subjectListLl = Utils.findRequiredViewAsType(source, R.id.subject_list_ll, "field 'subjectListLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.picCountTv = Utils.findRequiredViewAsType(source, R.id.pic_count_tv, "field 'picCountTv'", TextView.class);
    target.feedTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_title_tv, "field 'feedTitleTv'", TextView.class);
    target.feedsRecyclerView = Utils.findRequiredViewAsType(source, R.id.feeds_rv, "field 'feedsRecyclerView'", RecyclerView.class);
    target.poiTitleTv = Utils.findRequiredViewAsType(source, R.id.poi_title_tv, "field 'poiTitleTv'", TextView.class);
    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois_rv, "field 'poisRecyclerView'", RecyclerView.class);
    target.darenTitleTv = Utils.findRequiredViewAsType(source, R.id.daren_title_tv, "field 'darenTitleTv'", TextView.class);
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.users_rv, "field 'usersRecyclerView'", RecyclerView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.latestTv = Utils.findRequiredViewAsType(source, R.id.latest_tv, "field 'latestTv'", TextView.class);
    // This lookup is untyped because the holder declares coverUserLl as a plain View; it is only
    // ever shown or hidden.
    target.coverUserLl = Utils.findRequiredView(source, R.id.cover_user_ll, "field 'coverUserLl'");
    target.coverFromTv = Utils.findRequiredViewAsType(source, R.id.cover_from_tv, "field 'coverFromTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAdapter.SceneHeaderViewHolder target = this.target;
    // The binding drops its reference before clearing fields, so a repeated unbind hits this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneCoverIv = null;
    target.subjectListLl = null;
    target.titleTv = null;
    target.picCountTv = null;
    target.feedTitleTv = null;
    target.feedsRecyclerView = null;
    target.poiTitleTv = null;
    target.poisRecyclerView = null;
    target.darenTitleTv = null;
    target.usersRecyclerView = null;
    target.recommendTv = null;
    target.latestTv = null;
    target.coverUserLl = null;
    target.coverFromTv = null;
  }
}
