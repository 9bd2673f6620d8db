/*
 * Shows a scene as one full-width header row followed by its posts in a staggered waterfall grid.
 * The header row is built here. Every post row is delegated to an inner
 * PostListInWaterfallAdapter, whose positions are shifted by the single header. The header binds
 * the scene's cover, its subject chips and three optional horizontal lists: feeds, hot places and
 * users. It also has two sort tabs that post a SceneSortEvent over EventBus rather than reordering
 * anything itself. updatePosts swaps in a whole new inner adapter, while appendItems grows the
 * current one.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.pojo.proto.Scene;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.feed.SceneFeedsAdapter;
import com.zalletia.letsgo.views.adapter.post.PostListInWaterfallAdapter;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bean.SceneSortEvent;

import com.bumptech.glide.Glide;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SceneAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, XMPost> {
  public Scene scene;
  /**
   * Owns the post list and the post view holders. This adapter's position p maps to the inner
   * position p - headerCount.
   */
  public PostListInWaterfallAdapter postAdapter;

  /**
   * This value must differ from every view type the inner adapter returns, because
   * onCreateViewHolder and onBindViewHolder both treat it as the header.
   */
  public static int headerViewType = -1000;
  public static int headerCount = 1;

  /**
   * The superclass receives the posts as given, while the inner adapter receives the same list or,
   * when that is empty, a new empty list.
   */
  public SceneAdapter(Scene scene, List<XMPost> posts, Activity activity) {
    super(posts, activity);
    List<XMPost> images;
    if (CommonUtils.isEmptyList(posts)) {
      images = new ArrayList<>();
    } else {
      images = posts;
    }
    this.scene = scene;
    postAdapter = new PostListInWaterfallAdapter(images, activity);
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return headerViewType;
    } else {
      // Post types come from the inner adapter at the shifted position; for example, outer
      // position 3 asks about post 2.
      return postAdapter.getItemViewType(position - headerCount);
    }
  }

  /**
   * The old rows are reported removed before the inner adapter is replaced, and the new rows are
   * reported inserted after it. The counts therefore match what getItemCount returns at each step:
   * 1 + old size, then 1 + posts.size().
   */
  public void updatePosts(List<XMPost> posts) {
    int sz = postAdapter.getItemCount();
    notifyItemRangeRemoved(headerCount, sz);
    this.postAdapter = new PostListInWaterfallAdapter(posts, activity);
    notifyItemRangeInserted(headerCount, posts.size());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    if (viewType == headerViewType) {
      SceneHeaderViewHolder vh = (SceneHeaderViewHolder) holder;
      vh.bind(this.scene, activity);
    } else {
      // One here is headerCount, so this matches the shift used in getItemViewType.
      postAdapter.onBindViewHolder((PostListInWaterfallAdapter.PostItemViewHolder) holder, position - 1);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == headerViewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_header_layout, parent, false);
      RecyclerView.ViewHolder vh = new SceneHeaderViewHolder(v);
      // A full-span layout parameter makes the header stretch across every column of the staggered
      // grid instead of taking a single column.
      StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
      layoutParams.setFullSpan(true);
      vh.itemView.setLayoutParams(layoutParams);
      return vh;
    } else {
      return postAdapter.onCreateViewHolder(parent, viewType);
    }
  }

  @Override
  public void appendItems(List<? extends XMPost> newItems) {
    // Only the inner list grows. getItemCount reads the inner count, so the outer size follows
    // automatically.
    postAdapter.appendPosts(newItems);
  }

  @Override
  public int getItemCount() {
    return postAdapter.getItemCount() + headerCount;
  }

  public static class SceneHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Computed once for the class from 10dp and shared by the dividers of every header list.
     */
    public static int dividerSize = (int)PostActions.dpToPx(10.0F);
    @BindView(R.id.scene_cover_iv) public ImageView sceneCoverIv;
    @BindView(R.id.subject_list_ll) public LinearLayout subjectListLl;
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.pic_count_tv) public TextView picCountTv;

    @BindView(R.id.feed_title_tv) public TextView feedTitleTv;
    @BindView(R.id.feeds_rv) public RecyclerView feedsRecyclerView;

    @BindView(R.id.poi_title_tv) public TextView poiTitleTv;
    @BindView(R.id.pois_rv) public RecyclerView poisRecyclerView;
    @BindView(R.id.daren_title_tv) public TextView darenTitleTv;
    @BindView(R.id.users_rv) public RecyclerView usersRecyclerView;

    @BindView(R.id.recommend_tv) public TextView recommendTv;
    @BindView(R.id.latest_tv) public TextView latestTv;

    @BindView(R.id.cover_user_ll) public View coverUserLl;
    @BindView(R.id.cover_from_tv) public TextView coverFromTv;

    public SceneHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Scene scene, Activity activity) {
      titleTv.setText(scene.getTitle());
      picCountTv.setText(String.valueOf(scene.getPicCount()));

      Glide.with(activity)
          .load(scene.getCoverUrl())
          .dontAnimate()
          .into(sceneCoverIv);
      // The chips are rebuilt from scratch on each bind, so a recycled header never keeps chips
      // from an earlier scene.
      subjectListLl.removeAllViews();
      if (CommonUtils.isNotEmptyList(scene.getSubjects())) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < scene.getSubjects().size(); i++) {
          final Subject subject = scene.getSubjects().get(i);
          TextView subjectView = (TextView)inflater.inflate(R.layout.subject_postlist_text_view, subjectListLl, false);
          // Only the first chip loses its left margin, so the row starts flush while the gaps
          // between chips stay.
          if (i == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)subjectView.getLayoutParams();
            layoutParams.leftMargin = 0;
            subjectView.setLayoutParams(layoutParams);
          }
          // A title such as abc is shown as #abc#.
          subjectView.setText(String.format("#%s#", subject.getTitle()));
          subjectView.setOnClickListener(v -> {
            openSubject(activity, subject, v);
          });
          subjectListLl.addView(subjectView);
        }
      }

      // The cover credit row shows only when the scene has a cover source, and its text links to
      // the scene's cover jump URL.
      if (CommonUtils.isPresent(scene.getCoverFrom())) {
        coverFromTv.setText(scene.getCoverFrom());
        coverUserLl.setVisibility(View.VISIBLE);
        coverFromTv.setOnClickListener(v -> {
          openCoverLink(activity, scene, v);
        });
      } else {
        coverUserLl.setVisibility(View.GONE);
      }

      if (CommonUtils.isNotEmptyList(scene.getFeeds())) {
        // Decorations are added only while none are present, so rebinding the same holder does not
        // stack extra dividers or repeat the overscroll setup.
        if (feedsRecyclerView.getItemDecorationCount() == 0) {
          SlideDividerItemDecoration dividerItemDecoration = new SlideDividerItemDecoration(dividerSize, dividerSize);
          feedsRecyclerView.addItemDecoration(dividerItemDecoration);
          OverScrollDecoratorHelper.setUpOverScroll(feedsRecyclerView, 1);
        }
        // A new adapter is created on every bind, so the horizontal list always reflects the scene
        // passed in.
        feedsRecyclerView.setAdapter(new SceneFeedsAdapter(scene.getRankItems(), activity));
        feedTitleTv.setVisibility(View.VISIBLE);
        feedsRecyclerView.setVisibility(View.VISIBLE);
      }

      if (CommonUtils.isNotEmptyList(scene.getHotBusinesses())) {
        if (poisRecyclerView.getItemDecorationCount() == 0) {
          poisRecyclerView.addItemDecoration(new SlideDividerItemDecoration(0, dividerSize));
          OverScrollDecoratorHelper.setUpOverScroll(poisRecyclerView, 1);
        }
        poisRecyclerView.setAdapter(new HotPoisAdapter(scene.getHotBusinesses(), activity));
        poiTitleTv.setVisibility(View.VISIBLE);
        poisRecyclerView.setVisibility(View.VISIBLE);
      }

      if (CommonUtils.isNotEmptyList(scene.getUsers())) {
        if (usersRecyclerView.getItemDecorationCount() == 0) {
          usersRecyclerView.addItemDecoration(new SlideDividerItemDecoration(0, dividerSize));
          OverScrollDecoratorHelper.setUpOverScroll(usersRecyclerView, 1);
        }
        usersRecyclerView.setAdapter(new SceneUsersAdapter(scene.getUsers(), activity));
        darenTitleTv.setText(String.format("%s达人榜", scene.getTitle()));
        darenTitleTv.setVisibility(View.VISIBLE);
        usersRecyclerView.setVisibility(View.VISIBLE);
      }

      // Each tab sets both tab colours itself before posting, so the bright and dark colours
      // always point at the last tab tapped.
      recommendTv.setOnClickListener(v -> {
        selectRecommend(v);
      });

      latestTv.setOnClickListener(v -> {
        selectLatest(v);
      });
    }

    /**
     * Highlights the recommend tab and posts SceneSortEvent(0). selectLatest mirrors this with 1, so
     * listeners read 0 as recommend and 1 as latest.
     */
    private void selectRecommend(View v) {
      recommendTv.setTextColor(ContextCompat.getColor(recommendTv.getContext(), R.color.tab_title_bright));
      latestTv.setTextColor(ContextCompat.getColor(latestTv.getContext(), R.color.tab_title_dark));
      EventBus.getDefault().post(new SceneSortEvent(0));
    }

    private void selectLatest(View v) {
      latestTv.setTextColor(ContextCompat.getColor(latestTv.getContext(), R.color.tab_title_bright));
      recommendTv.setTextColor(ContextCompat.getColor(recommendTv.getContext(), R.color.tab_title_dark));

      EventBus.getDefault().post(new SceneSortEvent(1));
    }

    /**
     * The tapped view is not used; the subject captured when the chip was bound decides what
     * opens.
     */
    private static void openSubject(Activity activity, Subject subject, View view) {
      SubjectDetailActivity.launch(activity, subject);
    }

    private static void openCoverLink(Activity activity, Scene scene, View view) {
      DeepLinkRouter.handleJumpUrl(activity, scene.getCoverJumpUrl());
    }
  }
}
