/*
 * Shows search results as one scrolling list with up to five sections: feeds, posts, pois, users
 * and subjects, always in that order. Each section is a header row, its item rows and a footer
 * row. countItems, run through getItemCount, records each section's first and last item position
 * in the start/end fields. getItemViewType and onBindViewHolder then read those fields to decide
 * what each position holds. onCreateViewHolder inflates one row layout per view type. Each
 * holder's bind fills the row and sets a tap handler that opens the matching detail or search
 * screen.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.zalletia.letsgo.R;

import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.search.viewholder.PoiSearchItemViewHolder;
import com.zalletia.letsgo.views.adapter.subject.viewholder.SubjectNormalViewHolder;

import app.util.CommonUtils;

import java.util.List;

import com.bumptech.glide.Glide;
import logging.Logger;

public class SearchCenterAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Object> {

  /**
   * These are view type ids, and each must be distinct because onCreateViewHolder switches on
   * them.
   */
  private static final int SECTION_HEADER = -1;
  private static final int SECTION_FOOTER = -2;
  private static final int SECTION_FEED_ITEM = -3;
  private static final int POST_FEED_ITEM = -4;
  private static final int POI_FEED_ITEM = -5;
  private static final int USER_FEED_ITEM = -6;
  private static final int SUBJECT_FEED_ITEM = -7;
  /**
   * The city and keyword are passed unchanged to every footer, so tapping a footer opens a full
   * search with the same city and keyword.
   */
  public CityInfo cityInfo;
  public String keyword;
  /**
   * A section appears only when CommonUtils.isNotEmptyList passes for its list. Replacing a list
   * changes the layout at the next countItems run.
   */
  public List<FeedDetail> feeds;
  public List<XMPost> posts;
  public List<Poi> pois;
  public List<UserInfo> users;
  public List<Subject> subjects;
  // 按SectionHeader → Items → SectionFooter 循环排列的起始和结束的位置
  public int feedStart, feedEnd, postStart, postEnd, poiStart, poiEnd, userStart, userEnd, subjectStart, subjectEnd;

  @Override
  public void appendItems(List<?> newItems) {

  }

  /**
   * Header positions are checked first, then footers, then item ranges, using the positions
   * countItems last stored. A section's header is at start - 1 and its footer at end + 1. An empty
   * section keeps -2 for both bounds, so its header slot is -3 and its footer slot is -1, and no
   * adapter position matches either. For example, 3 feeds and 2 posts give headers at 0 and 5,
   * feed items at 1 to 3, a footer at 4, post items at 6 to 7 and a footer at 8.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == feedStart - 1 || position == postStart - 1 || position == poiStart - 1 || position == userStart - 1 ||
        position == subjectStart - 1) {
      return SECTION_HEADER;
    }
    if (position == feedEnd + 1 || position == postEnd + 1 || position == poiEnd + 1 ||
        position == userEnd + 1 || position == subjectEnd + 1) {
      return SECTION_FOOTER;
    }
    if (feedStart <= position && position <= feedEnd) {
      return SECTION_FEED_ITEM;
    } else if (postStart <= position && position <= postEnd) {
      return POST_FEED_ITEM;
    } else if (poiStart <= position && position <= poiEnd) {
      return POI_FEED_ITEM;
    } else if (userStart <= position && position <= userEnd) {
      return USER_FEED_ITEM;
    } else if (subjectStart <= position && position <= subjectEnd) {
      return SUBJECT_FEED_ITEM;
    }
    // A position outside every section falls back to the header type, the same as the default
    // branch of onCreateViewHolder.
    return SECTION_HEADER;
  }

  /**
   * 计算全部的display item数量，并将item的位置记录在foo…Start和foo…End变量里
   */
  public final int countItems() {
    // count is also the next free position, because each section adds its size plus 2 for its
    // header and footer. The next section's header is therefore at count and its first item at
    // count + 1. With 3 feeds, count becomes 5, so 2 posts run from 6 to 7 and count reaches 9.
    int count = 0;
    // 先重置位置，空段落不会沿用默认值或上一次的位置
    feedStart = feedEnd = postStart = postEnd = poiStart = poiEnd = userStart = userEnd = subjectStart = subjectEnd = -2;

    if (CommonUtils.isNotEmptyList(feeds)) {
      // Feeds, when present, are always first, with the header at 0 and items from 1. feedEnd is
      // computed in two steps but ends at feeds.size(), so 3 feeds give 1 to 3. This is the same
      // as start + size - 1 in the other sections.
      feedStart = 1;
      feedEnd = feeds.size();
      feedEnd = feedStart + feedEnd - 1;
      count += feeds.size() + 2;
    }
    if (CommonUtils.isNotEmptyList(posts)) {
      postStart = count + 1;
      postEnd = postStart + posts.size() - 1;
      count += posts.size() + 2;
    }
    if (CommonUtils.isNotEmptyList(pois)) {
      poiStart = count + 1;
      poiEnd = poiStart + pois.size() - 1;
      count += pois.size() + 2;
    }
    if (CommonUtils.isNotEmptyList(users)) {
      userStart = count + 1;
      userEnd = userStart + users.size() - 1;
      count += users.size() + 2;
    }
    if (CommonUtils.isNotEmptyList(subjects)) {
      subjectStart = count + 1;
      subjectEnd = subjectStart + subjects.size() - 1;
      count += subjects.size() + 2;
    }

    // The result is 0 when every list fails the check, so no rows are shown.
    return count;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This follows the same order of checks as getItemViewType, so each branch's cast matches the
    // holder created for that position. If the two orders differed, a position could get a holder
    // of another class and the cast would throw. Each header gets a fixed title for its section.
    // Each footer passes a type number to SearchActivity: 0 for feeds, 2 for posts, 1 for pois, 3
    // for users and 4 for subjects. The post and poi numbers therefore do not follow the section
    // order.
    if (position == feedStart - 1) {
      ((SectionHeaderViewHolder) holder).setTitle("相关活动");
    } else if (position == postStart - 1) {
      ((SectionHeaderViewHolder) holder).setTitle("相关晒图");
    } else if (position == poiStart - 1) {
      ((SectionHeaderViewHolder) holder).setTitle("相关店铺");
    } else if (position == userStart - 1) {
      ((SectionHeaderViewHolder) holder).setTitle("相关用户");
    } else if (position == subjectStart - 1) {
      ((SectionHeaderViewHolder) holder).setTitle("相关话题");
    } else if (position == feedEnd + 1) {
      ((SectionFooterViewHolder) holder).bind(0, cityInfo, keyword, activity);
    } else if (position == postEnd + 1) {
      ((SectionFooterViewHolder) holder).bind(2, cityInfo, keyword, activity);
    } else if (position == poiEnd + 1) {
      ((SectionFooterViewHolder) holder).bind(1, cityInfo, keyword, activity);
    } else if (position == userEnd + 1) {
      ((SectionFooterViewHolder) holder).bind(3, cityInfo, keyword, activity);
    } else if (position == subjectEnd + 1) {
      ((SectionFooterViewHolder) holder).bind(4, cityInfo, keyword, activity);
    } else {
      // The item index is the position minus the section start. The flag passed as position != end
      // is false only for a section's last item, so that row hides its divider above the footer.
      // For example, with feeds at 1 to 3, position 3 binds feeds.get(2) with the divider hidden.
      if (feedStart <= position && position <= feedEnd) {
        ((FeedSearchItemViewHolder) holder).bind(feeds.get(position - feedStart), position != feedEnd, activity);
      } else if (postStart <= position && position <= postEnd) {
        ((PostSearchItemViewHolder) holder).bind(posts.get(position - postStart), position != postEnd, activity);
      } else if (poiStart <= position && position <= poiEnd) {
        ((PoiSearchItemViewHolder) holder).bindPoi(pois.get(position - poiStart), position != poiEnd, false, activity);
      } else if (userStart <= position && position <= userEnd) {
        ((UserSearchItemViewHolder) holder).bind(users.get(position - userStart), position != userEnd, activity);
      } else if (subjectStart <= position && position <= subjectEnd) {
        ((SubjectNormalViewHolder) holder).bind(activity, subjects.get(position - subjectStart), false);
      } else {
        // This position matched no header, footer or item range, so the row is left unbound and
        // only the position is logged.
        Logger.error("position #" + position);
      }
    }
  }

  /**
   * Each view type maps to one row layout and one holder class. The holders declared in this class
   * bind their views in their constructors, so a layout without a required id throws here.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View v;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case SECTION_FEED_ITEM:
        v = inflater.inflate(R.layout.item_search_feed, parent, false);
        holder = new FeedSearchItemViewHolder(v);
        break;
      case POST_FEED_ITEM:
        v = inflater.inflate(R.layout.item_search_center_post, parent, false);
        holder = new PostSearchItemViewHolder(v);
        break;
      case POI_FEED_ITEM:
        v = inflater.inflate(R.layout.item_search_poi, parent, false);
        holder = new PoiSearchItemViewHolder(v);
        break;
      case USER_FEED_ITEM:
        v = inflater.inflate(R.layout.item_search_user, parent, false);
        holder = new UserSearchItemViewHolder(v);
        break;
      case SUBJECT_FEED_ITEM:
        v = inflater.inflate(R.layout.item_search_subject, parent, false);
        holder = new SubjectNormalViewHolder(v);
        break;
      case SECTION_FOOTER:
        v = inflater.inflate(R.layout.item_search_section_footer, parent, false);
        holder = new SectionFooterViewHolder(v);
        break;
      case SECTION_HEADER:
        v = inflater.inflate(R.layout.item_search_section_header, parent, false);
        holder = new SectionHeaderViewHolder(v);
        break;
      // Unknown types get the header layout, the same fallback that getItemViewType uses.
      default:
        v = inflater.inflate(R.layout.item_search_section_header, parent, false);
        holder = new SectionHeaderViewHolder(v);
        break;
    }
    return holder;
  }

  public int getItemCount() {
    // Section positions are recomputed on every call instead of being cached, so the start/end
    // fields always match the lists as they were at the latest call.
    return countItems();
  }

  /*这是唯一的构造函数*/
  protected SearchCenterAdapter() {
    // The (Activity) cast selects the superclass constructor that takes an Activity. The activity
    // field read by onBindViewHolder is not declared here, so it is inherited. Because this
    // constructor is protected, instances come from subclasses or from this package.
    super(null, (Activity) null);
  }

  /*数据段落的头viewholder*/
  public class SectionHeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.title)
    public TextView titleTv;

    public SectionHeaderViewHolder(View itemView) {
      super(itemView);
    }

    public void setTitle(String title) {
      // titleTv is set by the generated binding when the holder is built, so it is non-null here
      // until the holder is unbound.
      titleTv.setText(title);
    }
  }

  /*数据段落的尾viewholder*/
  public class SectionFooterViewHolder extends BaseViewHolder {
    @BindView(R.id.item_area)
    public View itemArea;

    public SectionFooterViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * This runs on every rebind, and setting the listener replaces the previous one. A tap
     * therefore always searches with the type, city and keyword from the latest bind.
     */
    public void bind(int type, CityInfo cityInfo, String keyword, Activity activity) {
      itemArea.setOnClickListener(v -> launchSearch(activity, type, cityInfo, keyword, v));
    }

    /**
     * Opens SearchActivity for one result type with the given city and keyword. The tapped view is
     * not passed on.
     */
    void launchSearch(Activity activity, int type, CityInfo cityInfo, String keyword, View v) {
      SearchActivity.launch(activity, type, cityInfo, keyword);
    }

  }

  /*所有viewholder的基类*/
  public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
      super(itemView);
      // Binding runs here in the base constructor, so every @BindView field of a subclass is
      // already set when the subclass constructor body runs. ButterKnife chooses the generated
      // binding from the holder's runtime class.
      ButterKnife.bind(this, itemView);
    }
  }

  /*数据段落的item中的基类viewholder*/
  public class BaseSearchItemViewHolder extends BaseViewHolder {
    @BindView(R.id.divisor_ll)
    public View divisorLl;
    @BindView(R.id.item_area)
    public View itemArea;

    public BaseSearchItemViewHolder(View itemView) {
      super(itemView);
    }

    public void setDividerVisible(Boolean visible) {
      // GONE, rather than INVISIBLE, makes a hidden divider take no space in the row.
      divisorLl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /*数据段落的item中的活动viewholder*/
  public class FeedSearchItemViewHolder extends BaseSearchItemViewHolder {
    @BindView(R.id.cover_iv)
    public ImageView coverIv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.info_tv)
    public TextView infoTv;
    @BindView(R.id.like_count_tv)
    public TextView likeTv;
    @BindView(R.id.pic_tv)
    public TextView picTv;

    public FeedSearchItemViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(FeedDetail feedDetail, boolean needDivisor, Activity activity) {
      // Holders are reused for other positions, so every view is reset on each bind.
      super.setDividerVisible(needDivisor);
      titleTv.setText(feedDetail.getTinyTitle());
      // The address stays empty when the feed has no business, and the info line then starts with
      // the middle-dot separator.
      String address = "";
      if (CommonUtils.isPresent(feedDetail.getBusiness())) {
        address = feedDetail.getBusiness().getAddress();
      }
      likeTv.setText(String.valueOf(feedDetail.getLikes()));
      picTv.setText(String.valueOf(feedDetail.getPicCount()));
      infoTv.setText(String.format("%s·%s", address, feedDetail.getTime()));
      String thumbUrl = CommonUtils.getFirstCoverUrl(feedDetail.getCovers());
      // The placeholder shows while the image loads, and dontAnimate turns off Glide's transition
      // so the image appears at once.
      Glide.with(activity).load(thumbUrl).placeholder(R.drawable.placeholder_large).centerCrop().dontAnimate().into(coverIv);
      // The click lambda captures this bind's feed, so a reused row opens the item it currently
      // shows.
      itemArea.setOnClickListener(v -> openFeed(activity, feedDetail, v));
    }

    void openFeed(Activity activity, FeedDetail feedDetail, View v) {
      // The whole FeedDetail is handed to the detail screen.
      FeedDetailActivity.launch(activity, feedDetail);
    }
  }

  /*数据段落的item中的晒图viewholder*/
  public class PostSearchItemViewHolder extends BaseSearchItemViewHolder {
    @BindView(R.id.cover_iv)
    public ImageView coverIv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.like_count_tv)
    public TextView likeCountTv;
    @BindView(R.id.view_count_tv)
    public TextView viewCountTv;
    @BindView(R.id.avatar_iv)
    public ImageView avatarIv;

    public PostSearchItemViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(XMPost post, boolean needDivisor, Activity activity) {
      super.setDividerVisible(needDivisor);
      titleTv.setText(post.getTitle());
      contentTv.setText(post.getContent());
      // The sender from getSendUser supplies both the name here and the avatar below.
      nameTv.setText(post.getSendUser().getName());
      likeCountTv.setText(String.valueOf(post.getLikeCount()));
      viewCountTv.setText(String.valueOf(post.getViewCount()));
      // Without pictures the cover is cleared. This cancels any pending load and empties the view,
      // so a reused row does not keep the previous post's image.
      if (CommonUtils.isNotEmptyList(post.getPics())) {
        String thumbUrl = CommonUtils.getFirstCoverUrl(post.getPics());
        Glide.with(activity).load(thumbUrl).placeholder(R.drawable.placeholder_large).centerCrop().dontAnimate().into(coverIv);
      } else {
        Glide.with(activity).clear(coverIv);
      }
      // The avatar is cropped to a circle and shows its own avatar placeholder while it loads.
      Glide.with(activity).load(post.getSendUser().getAvatarThumbnail()).placeholder(R.drawable.avatar_placeholder).circleCrop().dontAnimate().into(avatarIv);
      itemArea.setOnClickListener(v -> openPost(activity, post, v));
    }

    void openPost(Activity activity, XMPost post, View v) {
      PostDetailActivity.launch(activity, post);
    }
  }

  /*数据段落的item中的用户viewholder*/
  public class UserSearchItemViewHolder extends BaseSearchItemViewHolder {
    @BindView(R.id.item_user_avatar_iv)
    public ImageView avatarIv;
    @BindView(R.id.item_user_badge_iv)
    public ImageView badgeIv;
    @BindView(R.id.item_user_name_tv)
    public TextView nameTv;
    @BindView(R.id.item_user_introduce_tv)
    public TextView introduceTv;
    @BindView(R.id.pop_hint_iv)
    public ImageView hintIv;


    public UserSearchItemViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(UserInfo userInfo, boolean needDivisor, Activity activity) {
      super.setDividerVisible(needDivisor);
      nameTv.setText(userInfo.getName());
      introduceTv.setText(userInfo.getIntroduction());
      // The hint icon shows only for users with at least one post.
      hintIv.setVisibility(userInfo.getPostCount() > 0 ? View.VISIBLE : View.GONE);
      Glide.with(activity).load(userInfo.getAvatarThumbnail()).placeholder(R.drawable.avatar_placeholder).
          circleCrop().dontAnimate().into(avatarIv);
      // The badge is made visible and loaded only when an account icon URL is present; otherwise it is hidden.
      if (CommonUtils.isPresent(userInfo.getAccountIconUrl())) {
        badgeIv.setVisibility(View.VISIBLE);
        Glide.with(activity).load(userInfo.getAccountIconUrl()).
            circleCrop().dontAnimate().into(badgeIv);
      } else {
        // Clearing before hiding cancels a badge load still running from the row's previous user,
        // which could otherwise fill the view later.
        Glide.with(activity).clear(badgeIv);
        badgeIv.setVisibility(View.GONE);
      }
      // The listener is replaced on each bind, so a tap opens the profile of the user currently
      // shown.
      itemArea.setOnClickListener(v -> openProfile(activity, userInfo, v));
    }

    void openProfile(Activity activity, UserInfo userInfo, View v) {
      // The profile is opened by user id, not by passing the whole UserInfo.
      PersonalCenterActivity.launch(activity, userInfo.getId());
    }
  }
}
