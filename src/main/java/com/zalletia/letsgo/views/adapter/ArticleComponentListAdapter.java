/*
 * Renders an article as a RecyclerView list: position 0 is a header with author and counters, and
 * each later position shows the article component at index position minus one. getItemViewType
 * returns -10 for the header or else the component's type, onCreateViewHolder inflates a layout
 * and holder for that type, and onBindViewHolder looks the component up again and casts the holder
 * to fill it. The constructor collects the type 0 image components once, and ImageViewHolder uses
 * that list to open a paged preview at the tapped image.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.TextFormats;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.post.viewholder.ProductItemViewHolder;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.PostActions;
import app.util.TextHighlighter;
import app.util.StringUtils2;

import app.im.UserSession;

import com.bumptech.glide.Glide;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ArticleComponentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item count, view types and component lookups all read this article's component list on every
     * call, so a change to that list must be reported to the adapter.
     */
    public Article article;

    public UserInfo userInfo;

    /**
     * Used for Glide requests, string resources and launching screens; the image preview casts it
     * to AppCompatActivity, so it must be one.
     */
    public Activity activity;

    /**
     * Built once in the constructor in article order; preview paging follows this order, and image
     * components added later are not included.
     */
    public List<ArticleComponent> imageComponents;

    public ArticleComponentListAdapter(Article article, UserInfo userInfo, Activity activity) {
        this.article = article;
        this.userInfo = userInfo;
        this.activity = activity;

        imageComponents = new ArrayList<>();
        for (ArticleComponent component : article.getComponents()) {
            // Example: component types [1, 0, 2, 0] leave a list of the two images, at preview
            // indexes 0 and 1.
            if (component.getType() == 0) {
                imageComponents.add(component);
            }
        }
    }

    /**
     * Shifts by one for the header: with components [text, image], position 0 gives -10, position
     * 1 gives 1 and position 2 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        // the first is Article Header View
        if (position == 0) {
            // -10 does not collide with the component types 0 to 4 that onCreateViewHolder
            // handles.
            return -10;
        }
        return article.getComponents().get(position - 1).getType();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        switch (type) {
            // article header
            case -10:
                View articleView = layoutInflater.inflate(R.layout.item_article_header, viewGroup, false);
                return new ArticleHeaderView(articleView);
            // text
            case 1:
                View textView = layoutInflater.inflate(R.layout.item_article_text, viewGroup, false);
                return new TextViewHolder(textView);
            // image
            case 0:
                View imageView = layoutInflater.inflate(R.layout.item_article_image, viewGroup, false);
                return new ImageViewHolder(imageView);
            // feed
            case 2:
                View feedView = layoutInflater.inflate(R.layout.item_article_feed, viewGroup, false);
                return new FeedViewHolder(feedView);
            // location
            case 3:
                View poiView = layoutInflater.inflate(R.layout.item_article_poi, viewGroup, false);
                return new PoiViewHolder(poiView);
            // product
            case 4:
                View productView = layoutInflater.inflate(R.layout.item_article_product, viewGroup, false);
                return new ProductItemViewHolder(productView);
            // An unknown type still gets a row, built as a TextViewHolder on the editor text
            // layout, which must contain R.id.text_view or the binding throws.
            default: {
                Logger.warn("unsupported type %d", type);
                View view = layoutInflater.inflate(R.layout.item_article_editor_text, viewGroup, false);
                return new TextViewHolder(view);
            }
        }
    }

    /**
     * Recomputes the type from the position and casts the holder; the cast holds because
     * onCreateViewHolder built the holder for that same type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        ArticleComponent component = null;
        // The header has no component, so component is null only for type -10 and every other case
        // can dereference it.
        if (type != -10) {
            component = article.getComponents().get(position - 1);
        }
        switch (type) {
            case -10:
                ((ArticleHeaderView) viewHolder).bind(userInfo, article, activity);
                break;
            case 1:
                ((TextViewHolder) viewHolder).bind(component.getText(), component.getFormats());
                break;
            case 0:
                ((ImageViewHolder) viewHolder).bind(component, article, activity);
                break;
            case 2:
                ((FeedViewHolder) viewHolder).bind(component.getFeed(), activity);
                break;
            case 3:
                ((PoiViewHolder) viewHolder).bind(component.getBusiness(), activity);
                break;
            case 4:
                ((ProductItemViewHolder) viewHolder).bind(component.getProduct(), activity);
                break;
            // An unknown type leaves the fallback text row as inflated, with no text set.
            default: {
                Logger.warn("unsupported type %d", type);
                break;
            }
        }
    }

    /**
     * One row per component plus the header, so an article with no components still shows the
     * header (count 1).
     */
    @Override
    public int getItemCount() {
        return article.getComponents().size() + 1;
    }

    /**
     * Header row with title, counters, author avatar, badge, name and relative time;
     * ButterKnife.bind fills the fields in the constructor.
     */
    public class ArticleHeaderView extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.min_info_tv)
        public TextView minInfoTv;
        @BindView(R.id.item_user_avatar_iv)
        public ImageView avatarIv;
        @BindView(R.id.item_user_badge_iv)
        public ImageView badgeIv;
        @BindView(R.id.item_header_user_name_tv)
        public TextView nameTv;
        @BindView(R.id.item_header_time_tv)
        public TextView timeTv;

        public ArticleHeaderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the personal center only when the author is not the signed-in user, so tapping
         * one's own avatar does nothing.
         */
        private void openPersonalCenter(UserInfo userInfo, Activity activity, View view) {
            if (!UserSession.getInstance().isUser(userInfo.getId())) {
                PersonalCenterActivity.launch(activity, userInfo.getId());
            }
        }

        public void bind(UserInfo userInfo, Article article, Activity activity) {
            Glide.with(activity).load(userInfo.getAvatarThumbnail()).placeholder(R.drawable.avatar_placeholder).circleCrop().dontAnimate().into(avatarIv);
            avatarIv.setOnClickListener(v -> openPersonalCenter(userInfo, activity, v));


            // The badge reads the adapter's userInfo field; visibility is set in both branches, so
            // a recycled header never keeps an old badge.
            if (CommonUtils.isPresent(ArticleComponentListAdapter.this.userInfo.getAccountIconUrl())) {
                Glide.with(activity).load(ArticleComponentListAdapter.this.userInfo.getAccountIconUrl()).circleCrop().dontAnimate().into(badgeIv);
                badgeIv.setVisibility(View.VISIBLE);
            } else {
                badgeIv.setVisibility(View.GONE);
            }

            titleTv.setText(article.getTitle());
            nameTv.setText(userInfo.getName());
            // The timestamp is taken as seconds; longValue() runs before the multiply, so the
            // product is computed in long, e.g. 86400 becomes 86400000 ms.
            timeTv.setText(DateUtils.getRelativeTime(article.getTimestamp().longValue() * 1000));
            // Fills the like, comment and view counts in that order into the fixed format string.
            minInfoTv.setText(String.format("点赞 %d 评论 %d 阅读 %d", article.getLikeCount(), article.getCommentCount(), article.getViewCount()));

        }
    }

    /**
     * Paragraph row whose alignment, size and weight come from the component's TextFormats; the
     * fallback row for unknown types also uses this class.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view)
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Starts from left alignment at 14sp, the values kept when the formats are null or hold
         * codes outside the switch cases.
         */
        public void bind(String text, TextFormats textCompFormats) {
            int textAlignment = Gravity.LEFT;
            int textSize = 14;

            if (null != textCompFormats) {
                boolean isCenter = textCompFormats.getIsCentered();
                int alignment = textCompFormats.getTextAlignment();
                // a centered format overrides the alignment (0 start, 1 center, 2 end)
                if (isCenter) {
                    alignment = 1;
                }
                // Example: alignment 2 with isCentered false gives Gravity.END; alignment 0 with
                // isCentered true gives CENTER_HORIZONTAL.
                switch (alignment) {
                    case 0:
                        textAlignment = Gravity.START;
                        break;
                    case 1:
                        textAlignment = Gravity.CENTER_HORIZONTAL;
                        break;
                    case 2:
                        textAlignment = Gravity.END;
                    default:
                        break;
                }

                // Size codes map 0 to 14, 1 to 18 and 2 to 16 sp; any other code keeps 14.
                switch (textCompFormats.getTextSize()) {
                    case 0:
                        textSize = 14;
                        break;
                    case 1:
                        textSize = 18;
                        break;
                    case 2:
                        textSize = 16;
                        break;
                    default:
                        break;
                }
            }

            // Gravity, size and typeface are set on every bind, defaults included, so a recycled
            // row does not keep an earlier paragraph's style.
            textView.setGravity(textAlignment);
            // sp
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // if textSize is not small then make font bold
            if (textSize != 14) {
                textView.setTypeface(null, Typeface.BOLD);
            } else {
                textView.setTypeface(null, Typeface.NORMAL);
            }

            // The text is set first so TextHighlighter works on this paragraph's content.
            textView.setText(text);
            TextHighlighter.highlightTopics(textView, activity);
        }
    }

    /**
     * Row showing one image at full list width, with a height that follows the image's aspect
     * ratio; tapping it opens the preview.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the local path when it is non-empty and the remote URL otherwise.
         */
        public void bind(ArticleComponent component, Article article, Activity activity) {
            String largeImageUrl = component.getImageLocalPath();
            if (CommonUtils.isEmpty(largeImageUrl)) {
                largeImageUrl = component.getImageUrl();
            }

            int resourceId = R.drawable.placeholder_image;
            int targetWith;
            int targetHeight;

            // Example: screen width 1080 minus two 8dp margins of 24px gives width 1032; a
            // 2000x3000 image gives height 3000*1032/2000 = 1548, taller than wide, so the
            // vertical placeholder is chosen.
            if (component.getImageWidth() > 0 && component.getImageHeight() > 0) {
                targetWith = (int) (PostActions.getScreenWidth() - PostActions.dpToPx(8.0F) * 2.0F);
                // The 1.0 makes the division by the width floating point; the cast then truncates
                // the result.
                targetHeight = (int) (component.getImageHeight() * targetWith * 1.0 / component.getImageWidth());
                if (targetWith < targetHeight) {
                    resourceId = R.drawable.placeholder_image_vertical;
                }
            } else {
                // Missing or non-positive dimensions fall back to full width and a fixed 200dp
                // height with the regular placeholder.
                targetWith = (int) (PostActions.getScreenWidth() - PostActions.dpToPx(8.0F) * 2.0F);
                targetHeight = (int) PostActions.dpToPx(200.0F);
            }
            // The cast needs the image view's parent in this layout to be a LinearLayout; the row
            // is sized before the load starts, so it keeps its final height while the placeholder
            // shows.
            LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageLp.width = targetWith;
            imageLp.height = targetHeight;
            imageView.setLayoutParams(imageLp);

            Glide.with(activity).load(largeImageUrl).placeholder(resourceId).dontAnimate().into(imageView);

            // The listener captures this component, so each bind gives a recycled holder a new
            // listener.
            imageView.setOnClickListener(v -> showImagePreview(component, activity, article, v));
        }

        /**
         * Builds the path list from imageComponents with the same local-first rule as bind, finds
         * the tapped image's index and opens the pager dialog.
         */
        private void showImagePreview(ArticleComponent component, Activity activity,
                                      Article article, View view) {
            String largeImageUrl = component.getImageLocalPath();
            if (CommonUtils.isEmpty(largeImageUrl)) {
                largeImageUrl = component.getImageUrl();
            }

            ArrayList<String> imagePaths = new ArrayList<>(imageComponents.size());
            int currIndex = 0;
            // collect the image paths and find the clicked one
            for (int i = 0; i < imageComponents.size(); i++) {
                ArticleComponent _component = imageComponents.get(i);
                String imagePath;
                if (CommonUtils.isPresent(_component.getImageLocalPath())) {
                    imagePath = _component.getImageLocalPath();
                } else {
                    imagePath = _component.getImageUrl();
                }

                imagePaths.add(imagePath);

                // Paths are compared ignoring case and the last match wins; with no match the
                // index stays 0, so the preview opens at the first image.
                if (largeImageUrl.equalsIgnoreCase(imagePath)) {
                    currIndex = i;
                }
            }

            // open fragment
            ViewPagerDialogFragment fragment = ViewPagerDialogFragment.newInstanceWithStyle(imagePaths, currIndex, 1);
            // Requires an AppCompatActivity; any other activity makes this cast throw
            // ClassCastException.
            FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
            fragment.show(fm, "viewpager");

            // log event
            AnalyticsEvents.logPostOriginalPicClick(article.getId());
        }
    }

    /**
     * Card linking to another feed, showing cover, short title, quoted reason, time and like
     * count; tapping it opens the feed detail.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_feed_collect_info)
        public TextView collectInfo;
        @BindView(R.id.item_feed_ll)
        public LinearLayout feedLl;
        @BindView(R.id.item_feed_image)
        public ImageView imageView;
        @BindView(R.id.item_feed_reason)
        public TextView reason;
        @BindView(R.id.item_feed_time)
        public TextView time;
        @BindView(R.id.item_feed_title)
        public TextView title;

        public FeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Launches the detail screen, then logs a click event marked as coming from an article,
         * with the feed id.
         */
        private void openFeedDetail(Activity activity, FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
            AnalyticsEvents.logFeedEvent("feed_click_from_article", feed.getId());
        }

        /**
         * Every field is set again on each bind so a recycled card shows only this feed's data;
         * the cover loads without a placeholder.
         */
        public void bind(FeedDetail feed, Activity activity) {
            Glide.with(activity).load(CommonUtils.getFirstCoverThumbnail(feed.getCovers())).into(imageView);
            title.setText(feed.getTinyTitle());
            reason.setText(StringUtils2.quote(feed.getReasonText()));
            time.setText(feed.getTime());
            // The localized collect format gets the like count as its only argument.
            collectInfo.setText(String.format(activity.getString(R.string.collect_count_format), feed.getLikes()));

            feedLl.setOnClickListener(v -> openFeedDetail(activity, feed, v));
        }
    }

    /**
     * Card for a place component with cover, name, address and collect count; tapping it opens the
     * business detail screen.
     */
    public class PoiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_collect_count)
        public TextView collectCount;
        @BindView(R.id.item_poi_image)
        public ImageView image;
        @BindView(R.id.item_poi_name)
        public TextView name;
        @BindView(R.id.item_poi_place)
        public TextView place;
        @BindView(R.id.item_poi_ll)
        public LinearLayout poiLl;

        public PoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Poi business, Activity activity) {
            String maxImageUrl = CommonUtils.getCoverThumbnail(business.getCover());
            // Without a cover thumbnail the placeholder itself is loaded through Glide, which also
            // replaces any image left from a recycled row.
            if (CommonUtils.isPresent(maxImageUrl)) {
                Glide.with(activity).load(maxImageUrl).placeholder(R.drawable.placeholder_large).dontAnimate().centerCrop().into(image);
            } else {
                Glide.with(activity).load(R.drawable.placeholder_large).dontAnimate().centerCrop().into(image);
            }

            name.setText(business.getName());
            place.setText(business.getAddress());
            collectCount.setText(String.format(activity.getString(R.string.collect_count_format), business.getCollectCount()));

            poiLl.setOnClickListener(v -> openBusinessDetail(activity, business, v));
        }

        /**
         * Passes only the business id to the detail screen.
         */
        private void openBusinessDetail(Activity activity, Poi business, View v) {
            BusinessDetailActivity.launch(activity, business.getId());
        }
    }
}
