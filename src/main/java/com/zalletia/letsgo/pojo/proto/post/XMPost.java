/*
 * Models one post as JSON: identifiers and flags, text fields, the sender, pictures, video
 * metadata, counts and state flags, plus nested feed, Poi, check-in spot, article, subject,
 * product, banner and share objects. Jackson fills it through the annotated setters and fields and
 * writes the named keys in the declared order, skipping nulls. Keys it does not know are kept in
 * the additional-properties map and written back. As a Parcelable, the post is flattened by
 * writeToParcel and rebuilt by the protected constructor, both walking the same 42 values in the
 * same order.
 */
package com.zalletia.letsgo.pojo.proto.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order list fixes the sequence of the named keys in serialized output; NON_NULL omits any of
 * them whose value is null, such as a video_url that was never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "type",
    "flag",
    "mark_flag",
    "audit_id",
    "title",
    "desc",
    "content",
    "remark",
    "time",
    "timestamp",
    "send_user",
    "at_users",
    "pics",
    "pic_count",
    "video_url",
    "video_bak_url",
    "video_width",
    "video_height",
    "video_duration",
    "video_cover_start_time",
    "link_url",
    "badge_url",
    "like_count",
    "view_count",
    "comment_count",
    "liked",
    "is_collected",
    "is_topping",
    "is_on_spot",
    "forbidden_words",
    "feed_id",
    "feed_title",
    "feed",
    "business",
    "checkin_spot",
    "article",
    "subjects",
    "go_life_products",
    "banners",
    "share_info"
})
public class XMPost implements Parcelable {

    // Android reads this public static field to rebuild posts from a Parcel; newArray only
    // allocates null slots for typed arrays.
    public static final Creator<XMPost> CREATOR = new Creator<XMPost>() {
        @Override
        public XMPost createFromParcel(Parcel in) {
            return new XMPost(in);
        }

        @Override
        public XMPost[] newArray(int size) {
            return new XMPost[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("flag")
    private Integer flag;
    @JsonProperty("mark_flag")
    private Integer markFlag;
    @JsonProperty("audit_id")
    private Integer auditId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("content")
    private String content;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("time")
    private String time;
    // Stored independently of the string time; nothing in this class keeps the two in step.
    @JsonProperty("timestamp")
    private Integer timestamp;
    @JsonProperty("send_user")
    private UserInfo sendUser;
    // Held as a single string, not a list, both in JSON and in the Parcel.
    @JsonProperty("at_users")
    private String atUsers;
    // Starts as an empty list, so a post deserialized without pics, or built in code, can be
    // iterated at once; the parcel constructor also relies on this list existing when it calls
    // readList.
    @JsonProperty("pics")
    private List<Cover> pics = new ArrayList<Cover>();
    // Not derived from pics: JSON with three covers but no pic_count leaves this at 0, and setPics
    // does not touch it.
    @JsonProperty("pic_count")
    private Integer picCount = 0;
    // Main and backup video addresses are separate strings; nothing here picks between them.
    @JsonProperty("video_url")
    private String videoUrl;
    @JsonProperty("video_bak_url")
    private String videoBakUrl;
    // Dimensions and duration are nullable Integers with no default, so they are left out of JSON
    // until set.
    @JsonProperty("video_width")
    private Integer videoWidth;
    @JsonProperty("video_height")
    private Integer videoHeight;
    @JsonProperty("video_duration")
    private Integer videoDuration;
    // The only floating-point field; it is parcelled as a Double and read back with a Double cast.
    @JsonProperty("video_cover_start_time")
    private Double videoCoverStartTime;
    @JsonProperty("link_url")
    private String linkUrl;
    @JsonProperty("badge_url")
    private String badgeUrl;
    // Counts start at 0, so NON_NULL still emits them unless a caller or the JSON sets them to
    // null explicitly.
    @JsonProperty("like_count")
    private Integer likeCount = 0;
    @JsonProperty("view_count")
    private Integer viewCount = 0;
    @JsonProperty("comment_count")
    private Integer commentCount = 0;
    // State flags default to false; a flag read from a Parcel keeps whatever was written,
    // including null.
    @JsonProperty("liked")
    private Boolean liked = false;
    @JsonProperty("is_collected")
    private Boolean isCollected = false;
    @JsonProperty("is_topping")
    private Boolean isTopping = false;
    @JsonProperty("is_on_spot")
    private Boolean isOnSpot = false;
    // Words arrive as plain strings; like the other lists, this is a live reference shared with
    // whoever reads it through the getter.
    @JsonProperty("forbidden_words")
    private List<String> forbiddenWords = new ArrayList<String>();
    @JsonProperty("feed_id")
    private Integer feedId;
    @JsonProperty("feed_title")
    private String feedTitle;
    // Nested objects are parcelled with writeValue, so each type used here must be something
    // Parcel.writeValue can marshal; otherwise writeToParcel throws at runtime.
    @JsonProperty("feed")
    private FeedDetail feed;
    @JsonProperty("business")
    private Poi business;
    @JsonProperty("checkin_spot")
    private CheckInSpot checkinSpot;
    @JsonProperty("article")
    private Article article;
    // The subject, product and banner lists each start empty and are parcelled element by element
    // with writeList.
    @JsonProperty("subjects")
    private List<Subject> subjects = new ArrayList<Subject>();
    @JsonProperty("go_life_products")
    private List<LifeProduct> goLifeProducts = new ArrayList<LifeProduct>();
    @JsonProperty("banners")
    private List<Banner> banners = new ArrayList<Banner>();
    // No default, so it is omitted from JSON until set; it is parcelled with writeValue like the
    // other nested objects.
    @JsonProperty("share_info")
    private ShareInfo shareInfo;
    // The ignore annotation keeps this map from appearing as a nested object under its own key;
    // the any-getter and any-setter expose its entries instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public XMPost() {
    }

    // Field initializers run before this body, so pics, forbiddenWords, subjects, goLifeProducts
    // and banners are already empty lists for readList to fill, while every other field is
    // overwritten by its readValue result. Removing or reordering a read without the matching
    // change in writeToParcel shifts every later value: if the markFlag read were dropped, auditId
    // would receive markFlag's value and title's String cast would receive auditId's Integer and
    // throw.
    protected XMPost(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.flag = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.markFlag = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.auditId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.content = ((String) in.readValue((String.class.getClassLoader())));
        this.remark = ((String) in.readValue((String.class.getClassLoader())));
        this.time = ((String) in.readValue((String.class.getClassLoader())));
        this.timestamp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Whatever writeValue stored at this position must be a UserInfo or null for this cast to
        // succeed.
        this.sendUser = ((UserInfo) in.readValue((UserInfo.class.getClassLoader())));
        this.atUsers = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends the parcelled covers to the existing empty list, rebuilding each
        // through Cover's class loader.
        in.readList(this.pics, (Cover.class.getClassLoader()));
        this.picCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.videoUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.videoBakUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.videoWidth = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.videoHeight = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.videoDuration = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.videoCoverStartTime = ((Double) in.readValue((Double.class.getClassLoader())));
        this.linkUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.badgeUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.likeCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.viewCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.commentCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.liked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isCollected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isTopping = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isOnSpot = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Same appending read as pics, matching the writeList call for forbiddenWords.
        in.readList(this.forbiddenWords, (String.class.getClassLoader()));
        this.feedId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.feedTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.feed = ((FeedDetail) in.readValue((FeedDetail.class.getClassLoader())));
        this.business = ((Poi) in.readValue((Poi.class.getClassLoader())));
        this.checkinSpot = ((CheckInSpot) in.readValue((CheckInSpot.class.getClassLoader())));
        this.article = ((Article) in.readValue((Article.class.getClassLoader())));
        in.readList(this.subjects, (Subject.class.getClassLoader()));
        in.readList(this.goLifeProducts, (LifeProduct.class.getClassLoader()));
        in.readList(this.banners, (Banner.class.getClassLoader()));
        this.shareInfo = ((ShareInfo) in.readValue((ShareInfo.class.getClassLoader())));
        // Read last because it is written last; the map returned here replaces the one from the
        // field initializer.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    // Returns this so assignments chain; for example, new XMPost().withId(5).withTitle("hi")
    // yields one post with both set. Jackson uses the set methods, not these.
    public XMPost withId(Integer id) {
        this.id = id;
        return this;
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(Integer type) {
        this.type = type;
    }

    // Same effect as setType; only some properties have such a chaining variant.
    public XMPost withType(Integer type) {
        this.type = type;
        return this;
    }

    @JsonProperty("flag")
    public Integer getFlag() {
        return flag;
    }

    @JsonProperty("flag")
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    @JsonProperty("mark_flag")
    public Integer getMarkFlag() {
        return markFlag;
    }

    @JsonProperty("mark_flag")
    public void setMarkFlag(Integer markFlag) {
        this.markFlag = markFlag;
    }

    @JsonProperty("audit_id")
    public Integer getAuditId() {
        return auditId;
    }

    @JsonProperty("audit_id")
    public void setAuditId(Integer auditId) {
        this.auditId = auditId;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public XMPost withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

    public XMPost withContent(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonProperty("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    @JsonProperty("time")
    public void setTime(String time) {
        this.time = time;
    }

    @JsonProperty("timestamp")
    public Integer getTimestamp() {
        return timestamp;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @JsonProperty("send_user")
    public UserInfo getSendUser() {
        return sendUser;
    }

    @JsonProperty("send_user")
    public void setSendUser(UserInfo sendUser) {
        this.sendUser = sendUser;
    }

    @JsonProperty("at_users")
    public String getAtUsers() {
        return atUsers;
    }

    @JsonProperty("at_users")
    public void setAtUsers(String atUsers) {
        this.atUsers = atUsers;
    }

    @JsonProperty("pics")
    public List<Cover> getPics() {
        return pics;
    }

    // Stores the passed list itself rather than a copy, so later changes to it show in this post;
    // a null here makes NON_NULL drop pics and makes writeList write a null list.
    @JsonProperty("pics")
    public void setPics(List<Cover> pics) {
        this.pics = pics;
    }

    public XMPost withPics(List<Cover> pics) {
        this.pics = pics;
        return this;
    }

    @JsonProperty("pic_count")
    public Integer getPicCount() {
        return picCount;
    }

    @JsonProperty("pic_count")
    public void setPicCount(Integer picCount) {
        this.picCount = picCount;
    }

    @JsonProperty("video_url")
    public String getVideoUrl() {
        return videoUrl;
    }

    @JsonProperty("video_url")
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public XMPost withVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    @JsonProperty("video_bak_url")
    public String getVideoBakUrl() {
        return videoBakUrl;
    }

    @JsonProperty("video_bak_url")
    public void setVideoBakUrl(String videoBakUrl) {
        this.videoBakUrl = videoBakUrl;
    }

    public XMPost withVideoBakUrl(String videoBakUrl) {
        this.videoBakUrl = videoBakUrl;
        return this;
    }

    @JsonProperty("video_width")
    public Integer getVideoWidth() {
        return videoWidth;
    }

    @JsonProperty("video_width")
    public void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public XMPost withVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    @JsonProperty("video_height")
    public Integer getVideoHeight() {
        return videoHeight;
    }

    @JsonProperty("video_height")
    public void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public XMPost withVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    @JsonProperty("video_duration")
    public Integer getVideoDuration() {
        return videoDuration;
    }

    @JsonProperty("video_duration")
    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    public XMPost withVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    @JsonProperty("video_cover_start_time")
    public Double getVideoCoverStartTime() {
        return videoCoverStartTime;
    }

    @JsonProperty("video_cover_start_time")
    public void setVideoCoverStartTime(Double videoCoverStartTime) {
        this.videoCoverStartTime = videoCoverStartTime;
    }

    public XMPost withVideoCoverStartTime(Double videoCoverStartTime) {
        this.videoCoverStartTime = videoCoverStartTime;
        return this;
    }

    @JsonProperty("link_url")
    public String getLinkUrl() {
        return linkUrl;
    }

    @JsonProperty("link_url")
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @JsonProperty("badge_url")
    public String getBadgeUrl() {
        return badgeUrl;
    }

    @JsonProperty("badge_url")
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    @JsonProperty("like_count")
    public Integer getLikeCount() {
        return likeCount;
    }

    @JsonProperty("like_count")
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    @JsonProperty("view_count")
    public Integer getViewCount() {
        return viewCount;
    }

    @JsonProperty("view_count")
    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    @JsonProperty("comment_count")
    public Integer getCommentCount() {
        return commentCount;
    }

    @JsonProperty("comment_count")
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    @JsonProperty("liked")
    public Boolean getLiked() {
        return liked;
    }

    @JsonProperty("liked")
    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    @JsonProperty("is_collected")
    public Boolean getIsCollected() {
        return isCollected;
    }

    @JsonProperty("is_collected")
    public void setIsCollected(Boolean isCollected) {
        this.isCollected = isCollected;
    }

    @JsonProperty("is_topping")
    public Boolean getIsTopping() {
        return isTopping;
    }

    @JsonProperty("is_topping")
    public void setIsTopping(Boolean isTopping) {
        this.isTopping = isTopping;
    }

    @JsonProperty("is_on_spot")
    public Boolean getIsOnSpot() {
        return isOnSpot;
    }

    @JsonProperty("is_on_spot")
    public void setIsOnSpot(Boolean isOnSpot) {
        this.isOnSpot = isOnSpot;
    }

    // Returns the live list; adding to it changes what is serialized and parcelled next.
    @JsonProperty("forbidden_words")
    public List<String> getForbiddenWords() {
        return forbiddenWords;
    }

    @JsonProperty("forbidden_words")
    public void setForbiddenWords(List<String> forbiddenWords) {
        this.forbiddenWords = forbiddenWords;
    }

    @JsonProperty("feed_id")
    public Integer getFeedId() {
        return feedId;
    }

    // feedId, feedTitle and feed are independent fields; setting one does not update the others.
    @JsonProperty("feed_id")
    public void setFeedId(Integer feedId) {
        this.feedId = feedId;
    }

    @JsonProperty("feed_title")
    public String getFeedTitle() {
        return feedTitle;
    }

    @JsonProperty("feed_title")
    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    @JsonProperty("feed")
    public void setFeed(FeedDetail feed) {
        this.feed = feed;
    }

    @JsonProperty("business")
    public Poi getBusiness() {
        return business;
    }

    @JsonProperty("business")
    public void setBusiness(Poi business) {
        this.business = business;
    }

    @JsonProperty("checkin_spot")
    public CheckInSpot getCheckinSpot() {
        return checkinSpot;
    }

    @JsonProperty("checkin_spot")
    public void setCheckinSpot(CheckInSpot checkinSpot) {
        this.checkinSpot = checkinSpot;
    }

    @JsonProperty("article")
    public Article getArticle() {
        return article;
    }

    @JsonProperty("article")
    public void setArticle(Article article) {
        this.article = article;
    }

    @JsonProperty("subjects")
    public List<Subject> getSubjects() {
        return subjects;
    }

    @JsonProperty("subjects")
    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    @JsonProperty("go_life_products")
    public List<LifeProduct> getGoLifeProducts() {
        return goLifeProducts;
    }

    @JsonProperty("go_life_products")
    public void setGoLifeProducts(List<LifeProduct> goLifeProducts) {
        this.goLifeProducts = goLifeProducts;
    }

    @JsonProperty("banners")
    public List<Banner> getBanners() {
        return banners;
    }

    @JsonProperty("banners")
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    @JsonProperty("share_info")
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @JsonProperty("share_info")
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    // Returns the live map; Jackson writes each entry as a top-level key beside the declared ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key without a matching property; for example,
    // {"id":1,"extra":true} sets id to 1 and stores extra=true here. A repeated key overwrites the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes the 42 values in the exact order the protected constructor reads them: scalars and
    // nested objects through writeValue, the five lists through writeList, and the
    // additional-properties map last. Any map value that came from JSON must be a type writeValue
    // can marshal, or this throws; flags is not passed on.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(flag);
        dest.writeValue(markFlag);
        dest.writeValue(auditId);
        dest.writeValue(title);
        dest.writeValue(desc);
        dest.writeValue(content);
        dest.writeValue(remark);
        dest.writeValue(time);
        dest.writeValue(timestamp);
        dest.writeValue(sendUser);
        dest.writeValue(atUsers);
        // writeList records the size and then each cover, pairing with readList in the
        // constructor; switching to writeValue would prefix a type tag that readList does not
        // expect.
        dest.writeList(pics);
        dest.writeValue(picCount);
        dest.writeValue(videoUrl);
        dest.writeValue(videoBakUrl);
        dest.writeValue(videoWidth);
        dest.writeValue(videoHeight);
        dest.writeValue(videoDuration);
        dest.writeValue(videoCoverStartTime);
        dest.writeValue(linkUrl);
        dest.writeValue(badgeUrl);
        // Counts travel as Integer objects, so a count set to null through a setter is written and
        // read back as null rather than 0.
        dest.writeValue(likeCount);
        dest.writeValue(viewCount);
        dest.writeValue(commentCount);
        dest.writeValue(liked);
        dest.writeValue(isCollected);
        dest.writeValue(isTopping);
        dest.writeValue(isOnSpot);
        dest.writeList(forbiddenWords);
        // feedId, feedTitle and feed are written in the same sequence as their reads in the
        // constructor.
        dest.writeValue(feedId);
        dest.writeValue(feedTitle);
        dest.writeValue(feed);
        dest.writeValue(business);
        dest.writeValue(checkinSpot);
        dest.writeValue(article);
        // The three object lists go out in the order subjects, products, banners, matching the
        // reads; reordering them would fill subjects with Banner objects.
        dest.writeList(subjects);
        dest.writeList(goLifeProducts);
        dest.writeList(banners);
        dest.writeValue(shareInfo);
        // Written last to match the final read; an empty map round-trips as an empty map.
        dest.writeValue(additionalProperties);
    }

    // 0 marks that the parcelled contents include no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
