/*
 * Holds one feed entry as a mutable data object that Jackson fills from JSON and writes back to
 * JSON, and that Android can pass through a Parcel. The property annotations map JSON keys to
 * fields. Keys that match no field go into a side map, so they survive a read followed by a write.
 * The Parcel constructor and writeToParcel move the fields and the side map in one fixed sequence
 * that both sides must share. Child entries are the same type, so parceling, equality, hashing and
 * string output all recurse into them. Getters hand out live values, and the with-methods change
 * the same instance and return it.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.JumpAction;
import com.zalletia.letsgo.pojo.proto.NoticeItem;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops only null values when writing JSON. The defaults set below (0, 0.0, false, empty
 * lists and an empty subCategory) are not null, so a freshly built instance still writes those
 * keys. The property order fixes the order of keys in written JSON regardless of how the fields
 * are declared. For example, share_url is listed before covers here, although the covers field is
 * declared first. Entries from the side map are written through the any-getter, apart from this
 * list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "liked",
    "share_url",
    "covers",
    "action_url",
    "static_introduction",
    "static_summary",
    "price_desc",
    "price",
    "price1",
    "price1_desc",
    "price2",
    "price2_desc",
    "share_desc",
    "title",
    "tiny_title",
    "f_go_text",
    "is_go_show",
    "followers",
    "sub_categories",
    "sub_category",
    "seat_url",
    "order",
    "type",
    "introduction",
    "feed_type",
    "provider_type",
    "provider_logo_url",
    "provider_tel",
    "desc",
    "name",
    "created_at",
    "summary",
    "price_type",
    "action_type_2",
    "action_enabled",
    "action_text",
    "time",
    "category_desc",
    "likes",
    "like_avatars",
    "f_show_privilege",
    "has_ambassador",
    "ambassador_url",
    "brief_info",
    "notice_items",
    "notices",
    "reason_text",
    "banner_type",
    "child_feeds",
    "topic_cover_url",
    "tag_image_url",
    "user",
    "child_count",
    "distance",
    "add_weixin_troop_info",
    "banners",
    "invitation_count",
    "article_post_count",
    "post_count",
    "video_post_count",
    "pic_count",
    "share_info",
    "coupons",
    "gif_cover_url",
    "checkin_count",
    "checkin_spot_id",
    "is_checkin_activity",
    "group_price",
    "group_price_desc",
    "single_price",
    "single_price_desc",
    "go_card_discount",
    "go_card_discounted_price",
    "oos_register_enabled",
    "jump_url",
    "view_count",
    "cover_dominant_color",
    "business",
    "jump_actions",
    "post_covers",
    "remark",
    "remain_seconds",
    "poster_url",
    "show_open_card_banner",
    "go_card_url"
})
public class FeedDetail implements Parcelable {

  // Defaults to 0, so a JSON object without an "id" key leaves 0 in place rather than null. An
  // explicit JSON null reaches the setter and replaces the default with null. The id gets no
  // special role in equals or hashCode; it is compared like every other field.
  @JsonProperty("id")
  private Integer id = 0;
  // Boxed, so it can hold null as well as true or false. When it is null, NON_NULL omits "liked"
  // from written JSON, and toString prints <null> for it.
  @JsonProperty("liked")
  private Boolean liked = false;
  // Starts as an empty ArrayList. When JSON supplies "covers", Jackson builds a list and passes it
  // to the setter, which replaces this initial instance. The Parcel constructor does the opposite:
  // it appends into this initial instance.
  @JsonProperty("covers")
  private List<Cover> covers = new ArrayList<>();
  // Declared after covers, but written before it in JSON because of the property order above. In
  // the Parcel sequence it also comes before covers, matching the constructor.
  @JsonProperty("share_url")
  private String shareUrl;
  @JsonProperty("action_url")
  private String actionUrl;
  @JsonProperty("static_introduction")
  private String staticIntroduction;
  @JsonProperty("static_summary")
  private String staticSummary;
  // Kept as free text. Nothing in this class parses it or checks it against the numeric price
  // fields.
  @JsonProperty("price_desc")
  private String priceDesc;
  // A String, unlike price1 and price2, which are Double. The text is stored and compared
  // verbatim, so "10" and "10.0" make two entries unequal.
  @JsonProperty("price")
  private String price;
  // Defaults to 0.0, and explicit JSON null replaces that default with null. Equality goes through
  // Double.equals, which compares bit patterns. So 0.0 and -0.0 count as different, and NaN counts
  // as equal to NaN.
  @JsonProperty("price1")
  private Double price1 = 0.0;
  @JsonProperty("price1_desc")
  private String price1Desc;
  // Same rules as price1. The two prices are independent: no code here relates one to the other or
  // to the price text.
  @JsonProperty("price2")
  private Double price2 = 0.0;
  @JsonProperty("price2_desc")
  private String price2Desc;
  @JsonProperty("share_desc")
  private String shareDesc;
  @JsonProperty("title")
  private String title;
  @JsonProperty("tiny_title")
  private String tinyTitle;
  // Read and written under the JSON key f_go_text. The accessors keep the lower-case f
  // (getfGoText), so code that looks it up by bean name must use that exact spelling.
  @JsonProperty("f_go_text")
  private String fGoText;
  // Stored as an Integer, not a Boolean, so JSON true or false would not be read as 1 or 0 by this
  // declaration. The default is 0.
  @JsonProperty("is_go_show")
  private Integer isGoShow = 0;
  @JsonProperty("followers")
  private Integer followers = 0;
  // Starts empty. Nothing keeps this list consistent with the single subCategory string next to
  // it.
  @JsonProperty("sub_categories")
  private List<String> subCategories = new ArrayList<>();
  // The only String field with a non-null default, the empty string. Because NON_NULL does not
  // drop empty strings, a new instance writes "sub_category":"" unless this is set to null.
  @JsonProperty("sub_category")
  private String subCategory = "";
  @JsonProperty("seat_url")
  private String seatUrl;
  // Defaults to 0. The value is only stored and compared; this class does not sort anything by it.
  @JsonProperty("order")
  private Integer order = 0;
  // Defaults to 1, while the other Integer fields here default to 0. A payload that omits "type"
  // therefore yields 1, not 0.
  @JsonProperty("type")
  private Integer type = 1;
  @JsonProperty("introduction")
  private String introduction;
  // Defaults to 0 when the key is absent. It is independent of the type field above.
  @JsonProperty("feed_type")
  private Integer feedType = 0;
  @JsonProperty("provider_type")
  private String providerType;
  @JsonProperty("provider_logo_url")
  private String providerLogoUrl;
  @JsonProperty("provider_tel")
  private String providerTel;
  @JsonProperty("desc")
  private String desc;
  @JsonProperty("name")
  private String name;
  // Kept as the raw string from JSON. Nothing here parses it into a date, so its format is
  // whatever the source sent.
  @JsonProperty("created_at")
  private String createdAt;
  @JsonProperty("summary")
  private String summary;
  // Defaults to 0. No code in this class switches on its value.
  @JsonProperty("price_type")
  private Integer priceType = 0;
  // The JSON key action_type_2 maps to the Java name actionType2. The accessor names follow the
  // Java name.
  @JsonProperty("action_type_2")
  private Integer actionType2 = 0;
  // Defaults to false when absent. Being boxed, it can also become null through an explicit JSON
  // null.
  @JsonProperty("action_enabled")
  private Boolean actionEnabled = false;
  @JsonProperty("action_text")
  private String actionText;
  // Stored as text and never parsed here, the same as createdAt.
  @JsonProperty("time")
  private String time;
  @JsonProperty("category_desc")
  private String categoryDesc;
  // Defaults to 0. No code checks it against the number of entries in likeAvatars.
  @JsonProperty("likes")
  private Integer likes = 0;
  // Starts empty. Its size and the likes count are set independently of each other.
  @JsonProperty("like_avatars")
  private List<String> likeAvatars = new ArrayList<>();
  // Read and written under f_show_privilege. The accessors keep the lower-case f after get, set
  // and with.
  @JsonProperty("f_show_privilege")
  private Integer fShowPrivilege = 0;
  @JsonProperty("has_ambassador")
  private Boolean hasAmbassador = false;
  @JsonProperty("ambassador_url")
  private String ambassadorUrl;
  @JsonProperty("brief_info")
  private String briefInfo;
  // A list of NoticeItem values, parceled with writeList. Each element must be a type that
  // Parcel.writeValue accepts, or writing the parcel throws.
  @JsonProperty("notice_items")
  private List<NoticeItem> noticeItems = new ArrayList<>();
  // Plain strings, separate from noticeItems. Either list can be empty while the other is not.
  @JsonProperty("notices")
  private List<String> notices = new ArrayList<>();
  @JsonProperty("reason_text")
  private String reasonText;
  // Defaults to 0. It is not derived from the contents of the banners list.
  @JsonProperty("banner_type")
  private Integer bannerType = 0;
  // Holds nested instances of this same class. Parceling, equals, hashCode and toString all
  // descend into each child. The work therefore grows with the whole tree, not just this node.
  @JsonProperty("child_feeds")
  private List<FeedDetail> childFeeds = new ArrayList<>();
  @JsonProperty("topic_cover_url")
  private String topicCoverUrl;
  @JsonProperty("tag_image_url")
  private String tagImageUrl;
  @JsonProperty("user")
  @JsonPropertyDescription("the userinfo")
  private UserInfo user;
  // Defaults to 0 and is stored as sent. It is not computed from childFeeds.size(), so the two can
  // disagree.
  @JsonProperty("child_count")
  private Integer childCount = 0;
  // Kept as a display string. No unit or number is parsed from it here.
  @JsonProperty("distance")
  private String distance;
  // AddWeiXinTroopInfo is not imported, so Java resolves it from this same package. Like the other
  // object fields, it is null until set.
  @JsonProperty("add_weixin_troop_info")
  @JsonPropertyDescription("wechat troop info desc")
  private AddWeiXinTroopInfo addWeixinTroopInfo;
  // Parceled with writeList. The Banner elements must be writable by Parcel.writeValue for
  // writeToParcel to succeed.
  @JsonProperty("banners")
  private List<Banner> banners = new ArrayList<>();
  // The counters from here to picCount default to 0 and are set one by one. postCount is not
  // computed as the sum of the article, video or picture counts.
  @JsonProperty("invitation_count")
  private Integer invitationCount = 0;
  @JsonProperty("article_post_count")
  private Integer articlePostCount = 0;
  @JsonProperty("post_count")
  private Integer postCount = 0;
  @JsonProperty("video_post_count")
  private Integer videoPostCount = 0;
  @JsonProperty("pic_count")
  private Integer picCount = 0;
  // Null unless JSON or a setter supplies it. When null, NON_NULL leaves "share_info" out of
  // written JSON.
  @JsonProperty("share_info")
  @JsonPropertyDescription("The Share Info for share to wechat")
  private ShareInfo shareInfo;
  // Starts empty and is parceled with writeList. When read from a Parcel, elements are appended
  // using the FeedCoupon class loader.
  @JsonProperty("coupons")
  private List<FeedCoupon> coupons = new ArrayList<>();
  @JsonProperty("gif_cover_url")
  private String gifCoverUrl;
  // Defaults to 0. It is independent of checkinSpotId and isCheckinActivity.
  @JsonProperty("checkin_count")
  private Integer checkinCount = 0;
  @JsonProperty("checkin_spot_id")
  private String checkinSpotId;
  // Boxed Boolean with default false. JSON null replaces it with null.
  @JsonProperty("is_checkin_activity")
  private Boolean isCheckinActivity = false;
  // The group, single and card price values are all kept as strings. No arithmetic is done on them
  // in this class.
  @JsonProperty("group_price")
  private String groupPrice;
  @JsonProperty("group_price_desc")
  private String groupPriceDesc;
  @JsonProperty("single_price")
  private String singlePrice;
  @JsonProperty("single_price_desc")
  private String singlePriceDesc;
  @JsonProperty("go_card_discount")
  private String goCardDiscount;
  @JsonProperty("go_card_discounted_price")
  private String goCardDiscountedPrice;
  // Defaults to false. Like every Boolean field here, it is parceled with writeValue, which keeps
  // null distinct from false.
  @JsonProperty("oos_register_enabled")
  private Boolean oosRegisterEnabled = false;
  @JsonProperty("jump_url")
  private String jumpUrl;
  @JsonProperty("view_count")
  private Integer viewCount = 0;
  // Stored as the text received. No color parsing happens in this class.
  @JsonProperty("cover_dominant_color")
  private String coverDominantColor;
  @JsonProperty("business")
  @JsonPropertyDescription("The poi info")
  private Poi business;
  // Starts empty. When read from a Parcel, its elements are appended using the JumpAction class
  // loader.
  @JsonProperty("jump_actions")
  private List<JumpAction> jumpActions = new ArrayList<>();
  // Same element type as covers but a separate list. The two are parceled, compared and hashed
  // independently.
  @JsonProperty("post_covers")
  private List<Cover> postCovers = new ArrayList<>();
  @JsonProperty("remark")
  private String remark;
  // A stored number that defaults to 0. Nothing in this class counts it down over time.
  @JsonProperty("remain_seconds")
  private Integer remainSeconds = 0;
  @JsonProperty("poster_url")
  private String posterUrl;
  // Defaults to false, and goCardUrl beside it stays null until set. No code links the two.
  @JsonProperty("show_open_card_banner")
  private Boolean showOpenCardBanner = false;
  @JsonProperty("go_card_url")
  private String goCardUrl;
  // Collects JSON keys that match no annotated property, so a read-then-write keeps them.
  // @JsonIgnore stops the map from also being written as its own "additionalProperties" key. No
  // shown method replaces the map except the Parcel constructor, so it is non-null in every
  // instance created by the shown code.
  @JsonIgnore
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  // Rebuilds an instance from a Parcel written by writeToParcel. Parcel values carry no keys, so
  // every read must line up with the matching write. Reading one step out of place shifts all
  // later values into the wrong fields. The casts then throw ClassCastException, or, when the
  // types happen to match, quietly put a value in the wrong field. Field initializers run before
  // this body, so the list fields are already empty ArrayLists here.
  public FeedDetail(Parcel in) {
    // readValue returns the boxed type the value was written as. A null written by writeValue
    // comes back as null and replaces the 0 default. The class loader argument matters only for
    // values looked up by class name, such as Parcelable objects.
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.shareUrl = (String) in.readValue(String.class.getClassLoader());
    // readList appends into the existing covers list instead of assigning a new one. The result is
    // the empty list from the initializer plus the parceled elements. A list written as null (size
    // -1) adds nothing, so it comes back as an empty list rather than null.
    in.readList(this.covers, Cover.class.getClassLoader());
    this.actionUrl = (String) in.readValue(String.class.getClassLoader());
    this.staticIntroduction = (String) in.readValue(String.class.getClassLoader());
    this.staticSummary = (String) in.readValue(String.class.getClassLoader());
    this.priceDesc = (String) in.readValue(String.class.getClassLoader());
    this.price = (String) in.readValue(String.class.getClassLoader());
    // price1 was written as a Double and comes back as one. If the sequence were off by one and
    // landed on a String here, this cast would throw.
    this.price1 = (Double) in.readValue(Double.class.getClassLoader());
    this.price1Desc = (String) in.readValue(String.class.getClassLoader());
    this.price2 = (Double) in.readValue(Double.class.getClassLoader());
    this.price2Desc = (String) in.readValue(String.class.getClassLoader());
    this.shareDesc = (String) in.readValue(String.class.getClassLoader());
    this.title = (String) in.readValue(String.class.getClassLoader());
    this.tinyTitle = (String) in.readValue(String.class.getClassLoader());
    this.fGoText = (String) in.readValue(String.class.getClassLoader());
    this.isGoShow = (Integer) in.readValue(Integer.class.getClassLoader());
    this.followers = (Integer) in.readValue(Integer.class.getClassLoader());
    // The String class loader is enough for this list because string elements are read without any
    // class lookup.
    in.readList(this.subCategories, String.class.getClassLoader());
    this.subCategory = (String) in.readValue(String.class.getClassLoader());
    this.seatUrl = (String) in.readValue(String.class.getClassLoader());
    this.order = (Integer) in.readValue(Integer.class.getClassLoader());
    // Reads type after order, the same order writeToParcel uses. If this read moved, the default
    // of 1 would not be used here either way, since the parceled value always overwrites it.
    this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    this.introduction = (String) in.readValue(String.class.getClassLoader());
    this.feedType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.providerType = (String) in.readValue(String.class.getClassLoader());
    this.providerLogoUrl = (String) in.readValue(String.class.getClassLoader());
    this.providerTel = (String) in.readValue(String.class.getClassLoader());
    this.desc = (String) in.readValue(String.class.getClassLoader());
    this.name = (String) in.readValue(String.class.getClassLoader());
    this.createdAt = (String) in.readValue(String.class.getClassLoader());
    this.summary = (String) in.readValue(String.class.getClassLoader());
    this.priceType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.actionType2 = (Integer) in.readValue(Integer.class.getClassLoader());
    this.actionEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.actionText = (String) in.readValue(String.class.getClassLoader());
    this.time = (String) in.readValue(String.class.getClassLoader());
    this.categoryDesc = (String) in.readValue(String.class.getClassLoader());
    this.likes = (Integer) in.readValue(Integer.class.getClassLoader());
    // Appends into the initializer's empty likeAvatars list. Like the other list reads, it cannot
    // leave the field null.
    in.readList(this.likeAvatars, String.class.getClassLoader());
    this.fShowPrivilege = (Integer) in.readValue(Integer.class.getClassLoader());
    this.hasAmbassador = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.ambassadorUrl = (String) in.readValue(String.class.getClassLoader());
    this.briefInfo = (String) in.readValue(String.class.getClassLoader());
    in.readList(this.noticeItems, NoticeItem.class.getClassLoader());
    in.readList(this.notices, String.class.getClassLoader());
    this.reasonText = (String) in.readValue(String.class.getClassLoader());
    this.bannerType = (Integer) in.readValue(Integer.class.getClassLoader());
    // Each child was written as a Parcelable, so reading finds its class by name through this
    // loader and calls CREATOR. CREATOR runs this same constructor again, so nested feeds are
    // rebuilt depth first, in the order they were written.
    in.readList(this.childFeeds, FeedDetail.class.getClassLoader());
    this.topicCoverUrl = (String) in.readValue(String.class.getClassLoader());
    this.tagImageUrl = (String) in.readValue(String.class.getClassLoader());
    // The cast assumes the user value was written as a UserInfo or as null. readValue rebuilds it
    // in whatever form writeValue chose for that object, so UserInfo must be a type writeValue
    // accepts.
    this.user = (UserInfo) in.readValue(UserInfo.class.getClassLoader());
    this.childCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.distance = (String) in.readValue(String.class.getClassLoader());
    // Same pattern as user: an object or null, cast back to its declared type.
    this.addWeixinTroopInfo = (AddWeiXinTroopInfo) in.readValue(AddWeiXinTroopInfo.class.getClassLoader());
    in.readList(this.banners, Banner.class.getClassLoader());
    this.invitationCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.articlePostCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.postCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.videoPostCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.picCount = (Integer) in.readValue(Integer.class.getClassLoader());
    // Cast back to ShareInfo. A null written here comes back as null.
    this.shareInfo = (ShareInfo) in.readValue(ShareInfo.class.getClassLoader());
    in.readList(this.coupons, FeedCoupon.class.getClassLoader());
    this.gifCoverUrl = (String) in.readValue(String.class.getClassLoader());
    this.checkinCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.checkinSpotId = (String) in.readValue(String.class.getClassLoader());
    this.isCheckinActivity = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.groupPrice = (String) in.readValue(String.class.getClassLoader());
    this.groupPriceDesc = (String) in.readValue(String.class.getClassLoader());
    this.singlePrice = (String) in.readValue(String.class.getClassLoader());
    this.singlePriceDesc = (String) in.readValue(String.class.getClassLoader());
    this.goCardDiscount = (String) in.readValue(String.class.getClassLoader());
    this.goCardDiscountedPrice = (String) in.readValue(String.class.getClassLoader());
    this.oosRegisterEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.jumpUrl = (String) in.readValue(String.class.getClassLoader());
    this.viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
    this.coverDominantColor = (String) in.readValue(String.class.getClassLoader());
    // Cast back to Poi. The loader of Poi is passed so a class looked up by name can be found.
    this.business = (Poi) in.readValue(Poi.class.getClassLoader());
    in.readList(this.jumpActions, JumpAction.class.getClassLoader());
    in.readList(this.postCovers, Cover.class.getClassLoader());
    this.remark = (String) in.readValue(String.class.getClassLoader());
    this.remainSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
    this.posterUrl = (String) in.readValue(String.class.getClassLoader());
    this.showOpenCardBanner = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.goCardUrl = (String) in.readValue(String.class.getClassLoader());
    // The side map is replaced as a whole, not merged into the initial HashMap. readValue returns
    // a new HashMap holding the parceled entries, and the raw cast is unchecked, so its values are
    // whatever types were written.
    this.additionalProperties = (Map) in.readValue(Map.class.getClassLoader());
  }

  // Jackson creates instances through this no-argument constructor and then calls the annotated
  // setters. Every field therefore starts at its initializer default until JSON supplies a value.
  public FeedDetail() {
  }

  @JsonProperty("id")
  public Integer getId() {
    return id;
  }

  // Called by Jackson for the "id" key. A JSON null arrives here as null and overwrites the 0
  // default.
  @JsonProperty("id")
  public void setId(Integer id) {
    this.id = id;
  }

  // Changes this instance and returns it for chaining; no copy is made. For example, new
  // FeedDetail().withId(5).withLiked(true) leaves one object with id 5 and liked true.
  public FeedDetail withId(Integer id) {
    this.id = id;
    return this;
  }

  @JsonProperty("liked")
  public Boolean getLiked() {
    return liked;
  }

  @JsonProperty("liked")
  public void setLiked(Boolean liked) {
    this.liked = liked;
  }

  public FeedDetail withLiked(Boolean liked) {
    this.liked = liked;
    return this;
  }

  @JsonProperty("share_url")
  public String getShareUrl() {
    return shareUrl;
  }

  @JsonProperty("share_url")
  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public FeedDetail withShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
    return this;
  }

  // Returns the live list, not a copy. Adding to it changes this object's equals result, its
  // hashCode and what writeToParcel writes.
  @JsonProperty("covers")
  public List<Cover> getCovers() {
    return covers;
  }

  // Stores the caller's list by reference and accepts null. With null, covers is dropped from
  // written JSON, and writeList writes a null marker that the Parcel constructor turns back into
  // an empty list.
  @JsonProperty("covers")
  public void setCovers(List<Cover> covers) {
    this.covers = covers;
  }

  public FeedDetail withCovers(List<Cover> covers) {
    this.covers = covers;
    return this;
  }

  @JsonProperty("action_url")
  public String getActionUrl() {
    return actionUrl;
  }

  @JsonProperty("action_url")
  public void setActionUrl(String actionUrl) {
    this.actionUrl = actionUrl;
  }

  public FeedDetail withActionUrl(String actionUrl) {
    this.actionUrl = actionUrl;
    return this;
  }

  @JsonProperty("static_introduction")
  public String getStaticIntroduction() {
    return staticIntroduction;
  }

  @JsonProperty("static_introduction")
  public void setStaticIntroduction(String staticIntroduction) {
    this.staticIntroduction = staticIntroduction;
  }

  public FeedDetail withStaticIntroduction(String staticIntroduction) {
    this.staticIntroduction = staticIntroduction;
    return this;
  }

  @JsonProperty("static_summary")
  public String getStaticSummary() {
    return staticSummary;
  }

  @JsonProperty("static_summary")
  public void setStaticSummary(String staticSummary) {
    this.staticSummary = staticSummary;
  }

  public FeedDetail withStaticSummary(String staticSummary) {
    this.staticSummary = staticSummary;
    return this;
  }

  @JsonProperty("price_desc")
  public String getPriceDesc() {
    return priceDesc;
  }

  @JsonProperty("price_desc")
  public void setPriceDesc(String priceDesc) {
    this.priceDesc = priceDesc;
  }

  public FeedDetail withPriceDesc(String priceDesc) {
    this.priceDesc = priceDesc;
    return this;
  }

  @JsonProperty("price")
  public String getPrice() {
    return price;
  }

  @JsonProperty("price")
  public void setPrice(String price) {
    this.price = price;
  }

  public FeedDetail withPrice(String price) {
    this.price = price;
    return this;
  }

  @JsonProperty("price1")
  public Double getPrice1() {
    return price1;
  }

  // Accepts null, which overrides the 0.0 default. Written JSON then omits price1, and toString
  // prints <null> for it.
  @JsonProperty("price1")
  public void setPrice1(Double price1) {
    this.price1 = price1;
  }

  public FeedDetail withPrice1(Double price1) {
    this.price1 = price1;
    return this;
  }

  @JsonProperty("price1_desc")
  public String getPrice1Desc() {
    return price1Desc;
  }

  @JsonProperty("price1_desc")
  public void setPrice1Desc(String price1Desc) {
    this.price1Desc = price1Desc;
  }

  public FeedDetail withPrice1Desc(String price1Desc) {
    this.price1Desc = price1Desc;
    return this;
  }

  @JsonProperty("price2")
  public Double getPrice2() {
    return price2;
  }

  @JsonProperty("price2")
  public void setPrice2(Double price2) {
    this.price2 = price2;
  }

  public FeedDetail withPrice2(Double price2) {
    this.price2 = price2;
    return this;
  }

  @JsonProperty("price2_desc")
  public String getPrice2Desc() {
    return price2Desc;
  }

  @JsonProperty("price2_desc")
  public void setPrice2Desc(String price2Desc) {
    this.price2Desc = price2Desc;
  }

  public FeedDetail withPrice2Desc(String price2Desc) {
    this.price2Desc = price2Desc;
    return this;
  }

  @JsonProperty("share_desc")
  public String getShareDesc() {
    return shareDesc;
  }

  @JsonProperty("share_desc")
  public void setShareDesc(String shareDesc) {
    this.shareDesc = shareDesc;
  }

  public FeedDetail withShareDesc(String shareDesc) {
    this.shareDesc = shareDesc;
    return this;
  }

  @JsonProperty("title")
  public String getTitle() {
    return title;
  }

  @JsonProperty("title")
  public void setTitle(String title) {
    this.title = title;
  }

  public FeedDetail withTitle(String title) {
    this.title = title;
    return this;
  }

  @JsonProperty("tiny_title")
  public String getTinyTitle() {
    return tinyTitle;
  }

  @JsonProperty("tiny_title")
  public void setTinyTitle(String tinyTitle) {
    this.tinyTitle = tinyTitle;
  }

  public FeedDetail withTinyTitle(String tinyTitle) {
    this.tinyTitle = tinyTitle;
    return this;
  }

  @JsonProperty("f_go_text")
  public String getfGoText() {
    return fGoText;
  }

  // Setter for the f_go_text key. Jackson binds it through the annotation, not the method name.
  @JsonProperty("f_go_text")
  public void setfGoText(String fGoText) {
    this.fGoText = fGoText;
  }

  public FeedDetail withfGoText(String fGoText) {
    this.fGoText = fGoText;
    return this;
  }

  @JsonProperty("is_go_show")
  public Integer getIsGoShow() {
    return isGoShow;
  }

  @JsonProperty("is_go_show")
  public void setIsGoShow(Integer isGoShow) {
    this.isGoShow = isGoShow;
  }

  public FeedDetail withIsGoShow(Integer isGoShow) {
    this.isGoShow = isGoShow;
    return this;
  }

  @JsonProperty("followers")
  public Integer getFollowers() {
    return followers;
  }

  @JsonProperty("followers")
  public void setFollowers(Integer followers) {
    this.followers = followers;
  }

  public FeedDetail withFollowers(Integer followers) {
    this.followers = followers;
    return this;
  }

  @JsonProperty("sub_categories")
  public List<String> getSubCategories() {
    return subCategories;
  }

  @JsonProperty("sub_categories")
  public void setSubCategories(List<String> subCategories) {
    this.subCategories = subCategories;
  }

  public FeedDetail withSubCategories(List<String> subCategories) {
    this.subCategories = subCategories;
    return this;
  }

  @JsonProperty("sub_category")
  public String getSubCategory() {
    return subCategory;
  }

  // Accepts null. That is the only way to stop the empty-string default from being written as
  // "sub_category":"".
  @JsonProperty("sub_category")
  public void setSubCategory(String subCategory) {
    this.subCategory = subCategory;
  }

  public FeedDetail withSubCategory(String subCategory) {
    this.subCategory = subCategory;
    return this;
  }

  @JsonProperty("seat_url")
  public String getSeatUrl() {
    return seatUrl;
  }

  @JsonProperty("seat_url")
  public void setSeatUrl(String seatUrl) {
    this.seatUrl = seatUrl;
  }

  public FeedDetail withSeatUrl(String seatUrl) {
    this.seatUrl = seatUrl;
    return this;
  }

  @JsonProperty("order")
  public Integer getOrder() {
    return order;
  }

  @JsonProperty("order")
  public void setOrder(Integer order) {
    this.order = order;
  }

  public FeedDetail withOrder(Integer order) {
    this.order = order;
    return this;
  }

  @JsonProperty("type")
  public Integer getType() {
    return type;
  }

  // Passing null replaces the default of 1. A later serialization then omits "type" altogether.
  @JsonProperty("type")
  public void setType(Integer type) {
    this.type = type;
  }

  public FeedDetail withType(Integer type) {
    this.type = type;
    return this;
  }

  @JsonProperty("introduction")
  public String getIntroduction() {
    return introduction;
  }

  @JsonProperty("introduction")
  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public FeedDetail withIntroduction(String introduction) {
    this.introduction = introduction;
    return this;
  }

  @JsonProperty("feed_type")
  public Integer getFeedType() {
    return feedType;
  }

  @JsonProperty("feed_type")
  public void setFeedType(Integer feedType) {
    this.feedType = feedType;
  }

  public FeedDetail withFeedType(Integer feedType) {
    this.feedType = feedType;
    return this;
  }

  @JsonProperty("provider_type")
  public String getProviderType() {
    return providerType;
  }

  @JsonProperty("provider_type")
  public void setProviderType(String providerType) {
    this.providerType = providerType;
  }

  public FeedDetail withProviderType(String providerType) {
    this.providerType = providerType;
    return this;
  }

  @JsonProperty("provider_logo_url")
  public String getProviderLogoUrl() {
    return providerLogoUrl;
  }

  @JsonProperty("provider_logo_url")
  public void setProviderLogoUrl(String providerLogoUrl) {
    this.providerLogoUrl = providerLogoUrl;
  }

  public FeedDetail withProviderLogoUrl(String providerLogoUrl) {
    this.providerLogoUrl = providerLogoUrl;
    return this;
  }

  @JsonProperty("provider_tel")
  public String getProviderTel() {
    return providerTel;
  }

  @JsonProperty("provider_tel")
  public void setProviderTel(String providerTel) {
    this.providerTel = providerTel;
  }

  public FeedDetail withProviderTel(String providerTel) {
    this.providerTel = providerTel;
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

  public FeedDetail withDesc(String desc) {
    this.desc = desc;
    return this;
  }

  @JsonProperty("name")
  public String getName() {
    return name;
  }

  @JsonProperty("name")
  public void setName(String name) {
    this.name = name;
  }

  public FeedDetail withName(String name) {
    this.name = name;
    return this;
  }

  @JsonProperty("created_at")
  public String getCreatedAt() {
    return createdAt;
  }

  @JsonProperty("created_at")
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public FeedDetail withCreatedAt(String createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  @JsonProperty("summary")
  public String getSummary() {
    return summary;
  }

  @JsonProperty("summary")
  public void setSummary(String summary) {
    this.summary = summary;
  }

  public FeedDetail withSummary(String summary) {
    this.summary = summary;
    return this;
  }

  @JsonProperty("price_type")
  public Integer getPriceType() {
    return priceType;
  }

  @JsonProperty("price_type")
  public void setPriceType(Integer priceType) {
    this.priceType = priceType;
  }

  public FeedDetail withPriceType(Integer priceType) {
    this.priceType = priceType;
    return this;
  }

  @JsonProperty("action_type_2")
  public Integer getActionType2() {
    return actionType2;
  }

  @JsonProperty("action_type_2")
  public void setActionType2(Integer actionType2) {
    this.actionType2 = actionType2;
  }

  public FeedDetail withActionType2(Integer actionType2) {
    this.actionType2 = actionType2;
    return this;
  }

  @JsonProperty("action_enabled")
  public Boolean getActionEnabled() {
    return actionEnabled;
  }

  @JsonProperty("action_enabled")
  public void setActionEnabled(Boolean actionEnabled) {
    this.actionEnabled = actionEnabled;
  }

  public FeedDetail withActionEnabled(Boolean actionEnabled) {
    this.actionEnabled = actionEnabled;
    return this;
  }

  @JsonProperty("action_text")
  public String getActionText() {
    return actionText;
  }

  @JsonProperty("action_text")
  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  public FeedDetail withActionText(String actionText) {
    this.actionText = actionText;
    return this;
  }

  @JsonProperty("time")
  public String getTime() {
    return time;
  }

  @JsonProperty("time")
  public void setTime(String time) {
    this.time = time;
  }

  public FeedDetail withTime(String time) {
    this.time = time;
    return this;
  }

  @JsonProperty("category_desc")
  public String getCategoryDesc() {
    return categoryDesc;
  }

  @JsonProperty("category_desc")
  public void setCategoryDesc(String categoryDesc) {
    this.categoryDesc = categoryDesc;
  }

  public FeedDetail withCategoryDesc(String categoryDesc) {
    this.categoryDesc = categoryDesc;
    return this;
  }

  @JsonProperty("likes")
  public Integer getLikes() {
    return likes;
  }

  @JsonProperty("likes")
  public void setLikes(Integer likes) {
    this.likes = likes;
  }

  public FeedDetail withLikes(Integer likes) {
    this.likes = likes;
    return this;
  }

  @JsonProperty("like_avatars")
  public List<String> getLikeAvatars() {
    return likeAvatars;
  }

  @JsonProperty("like_avatars")
  public void setLikeAvatars(List<String> likeAvatars) {
    this.likeAvatars = likeAvatars;
  }

  public FeedDetail withLikeAvatars(List<String> likeAvatars) {
    this.likeAvatars = likeAvatars;
    return this;
  }

  @JsonProperty("f_show_privilege")
  public Integer getfShowPrivilege() {
    return fShowPrivilege;
  }

  @JsonProperty("f_show_privilege")
  public void setfShowPrivilege(Integer fShowPrivilege) {
    this.fShowPrivilege = fShowPrivilege;
  }

  public FeedDetail withfShowPrivilege(Integer fShowPrivilege) {
    this.fShowPrivilege = fShowPrivilege;
    return this;
  }

  @JsonProperty("has_ambassador")
  public Boolean getHasAmbassador() {
    return hasAmbassador;
  }

  @JsonProperty("has_ambassador")
  public void setHasAmbassador(Boolean hasAmbassador) {
    this.hasAmbassador = hasAmbassador;
  }

  public FeedDetail withHasAmbassador(Boolean hasAmbassador) {
    this.hasAmbassador = hasAmbassador;
    return this;
  }

  @JsonProperty("ambassador_url")
  public String getAmbassadorUrl() {
    return ambassadorUrl;
  }

  @JsonProperty("ambassador_url")
  public void setAmbassadorUrl(String ambassadorUrl) {
    this.ambassadorUrl = ambassadorUrl;
  }

  public FeedDetail withAmbassadorUrl(String ambassadorUrl) {
    this.ambassadorUrl = ambassadorUrl;
    return this;
  }

  @JsonProperty("brief_info")
  public String getBriefInfo() {
    return briefInfo;
  }

  @JsonProperty("brief_info")
  public void setBriefInfo(String briefInfo) {
    this.briefInfo = briefInfo;
  }

  public FeedDetail withBriefInfo(String briefInfo) {
    this.briefInfo = briefInfo;
    return this;
  }

  @JsonProperty("notice_items")
  public List<NoticeItem> getNoticeItems() {
    return noticeItems;
  }

  @JsonProperty("notice_items")
  public void setNoticeItems(List<NoticeItem> noticeItems) {
    this.noticeItems = noticeItems;
  }

  public FeedDetail withNoticeItems(List<NoticeItem> noticeItems) {
    this.noticeItems = noticeItems;
    return this;
  }

  @JsonProperty("notices")
  public List<String> getNotices() {
    return notices;
  }

  @JsonProperty("notices")
  public void setNotices(List<String> notices) {
    this.notices = notices;
  }

  public FeedDetail withNotices(List<String> notices) {
    this.notices = notices;
    return this;
  }

  @JsonProperty("reason_text")
  public String getReasonText() {
    return reasonText;
  }

  @JsonProperty("reason_text")
  public void setReasonText(String reasonText) {
    this.reasonText = reasonText;
  }

  public FeedDetail withReasonText(String reasonText) {
    this.reasonText = reasonText;
    return this;
  }

  @JsonProperty("banner_type")
  public Integer getBannerType() {
    return bannerType;
  }

  @JsonProperty("banner_type")
  public void setBannerType(Integer bannerType) {
    this.bannerType = bannerType;
  }

  public FeedDetail withBannerType(Integer bannerType) {
    this.bannerType = bannerType;
    return this;
  }

  // Returns the live list of nested instances. Changing a child through this list changes how this
  // parent compares and hashes.
  @JsonProperty("child_feeds")
  public List<FeedDetail> getChildFeeds() {
    return childFeeds;
  }

  // The list must not contain this instance or any of its ancestors. equals, hashCode, toString
  // and writeToParcel all descend into children without tracking which nodes they have visited.
  @JsonProperty("child_feeds")
  public void setChildFeeds(List<FeedDetail> childFeeds) {
    this.childFeeds = childFeeds;
  }

  // Stores the given list by reference and returns this instance. It does not update childCount.
  public FeedDetail withChildFeeds(List<FeedDetail> childFeeds) {
    this.childFeeds = childFeeds;
    return this;
  }

  @JsonProperty("topic_cover_url")
  public String getTopicCoverUrl() {
    return topicCoverUrl;
  }

  @JsonProperty("topic_cover_url")
  public void setTopicCoverUrl(String topicCoverUrl) {
    this.topicCoverUrl = topicCoverUrl;
  }

  public FeedDetail withTopicCoverUrl(String topicCoverUrl) {
    this.topicCoverUrl = topicCoverUrl;
    return this;
  }

  @JsonProperty("tag_image_url")
  public String getTagImageUrl() {
    return tagImageUrl;
  }

  @JsonProperty("tag_image_url")
  public void setTagImageUrl(String tagImageUrl) {
    this.tagImageUrl = tagImageUrl;
  }

  public FeedDetail withTagImageUrl(String tagImageUrl) {
    this.tagImageUrl = tagImageUrl;
    return this;
  }

  /**
   * the userinfo
   *
   */
  @JsonProperty("user")
  public UserInfo getUser() {
    return user;
  }

  /**
   * the userinfo
   *
   */
  @JsonProperty("user")
  public void setUser(UserInfo user) {
    this.user = user;
  }

  public FeedDetail withUser(UserInfo user) {
    this.user = user;
    return this;
  }

  @JsonProperty("child_count")
  public Integer getChildCount() {
    return childCount;
  }

  @JsonProperty("child_count")
  public void setChildCount(Integer childCount) {
    this.childCount = childCount;
  }

  public FeedDetail withChildCount(Integer childCount) {
    this.childCount = childCount;
    return this;
  }

  @JsonProperty("distance")
  public String getDistance() {
    return distance;
  }

  @JsonProperty("distance")
  public void setDistance(String distance) {
    this.distance = distance;
  }

  public FeedDetail withDistance(String distance) {
    this.distance = distance;
    return this;
  }

  /**
   * wechat troop info desc
   *
   */
  @JsonProperty("add_weixin_troop_info")
  public AddWeiXinTroopInfo getAddWeixinTroopInfo() {
    return addWeixinTroopInfo;
  }

  /**
   * wechat troop info desc
   *
   */
  @JsonProperty("add_weixin_troop_info")
  public void setAddWeixinTroopInfo(AddWeiXinTroopInfo addWeixinTroopInfo) {
    this.addWeixinTroopInfo = addWeixinTroopInfo;
  }

  public FeedDetail withAddWeixinTroopInfo(AddWeiXinTroopInfo addWeixinTroopInfo) {
    this.addWeixinTroopInfo = addWeixinTroopInfo;
    return this;
  }

  @JsonProperty("banners")
  public List<Banner> getBanners() {
    return banners;
  }

  @JsonProperty("banners")
  public void setBanners(List<Banner> banners) {
    this.banners = banners;
  }

  public FeedDetail withBanners(List<Banner> banners) {
    this.banners = banners;
    return this;
  }

  @JsonProperty("invitation_count")
  public Integer getInvitationCount() {
    return invitationCount;
  }

  @JsonProperty("invitation_count")
  public void setInvitationCount(Integer invitationCount) {
    this.invitationCount = invitationCount;
  }

  public FeedDetail withInvitationCount(Integer invitationCount) {
    this.invitationCount = invitationCount;
    return this;
  }

  @JsonProperty("article_post_count")
  public Integer getArticlePostCount() {
    return articlePostCount;
  }

  @JsonProperty("article_post_count")
  public void setArticlePostCount(Integer articlePostCount) {
    this.articlePostCount = articlePostCount;
  }

  public FeedDetail withArticlePostCount(Integer articlePostCount) {
    this.articlePostCount = articlePostCount;
    return this;
  }

  @JsonProperty("post_count")
  public Integer getPostCount() {
    return postCount;
  }

  @JsonProperty("post_count")
  public void setPostCount(Integer postCount) {
    this.postCount = postCount;
  }

  public FeedDetail withPostCount(Integer postCount) {
    this.postCount = postCount;
    return this;
  }

  @JsonProperty("video_post_count")
  public Integer getVideoPostCount() {
    return videoPostCount;
  }

  @JsonProperty("video_post_count")
  public void setVideoPostCount(Integer videoPostCount) {
    this.videoPostCount = videoPostCount;
  }

  public FeedDetail withVideoPostCount(Integer videoPostCount) {
    this.videoPostCount = videoPostCount;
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

  public FeedDetail withPicCount(Integer picCount) {
    this.picCount = picCount;
    return this;
  }

  @JsonProperty("share_info")
  public ShareInfo getShareInfo() {
    return shareInfo;
  }

  @JsonProperty("share_info")
  public void setShareInfo(ShareInfo shareInfo) {
    this.shareInfo = shareInfo;
  }

  public FeedDetail withShareInfo(ShareInfo shareInfo) {
    this.shareInfo = shareInfo;
    return this;
  }

  @JsonProperty("coupons")
  public List<FeedCoupon> getCoupons() {
    return coupons;
  }

  @JsonProperty("coupons")
  public void setCoupons(List<FeedCoupon> coupons) {
    this.coupons = coupons;
  }

  public FeedDetail withCoupons(List<FeedCoupon> coupons) {
    this.coupons = coupons;
    return this;
  }

  @JsonProperty("gif_cover_url")
  public String getGifCoverUrl() {
    return gifCoverUrl;
  }

  @JsonProperty("gif_cover_url")
  public void setGifCoverUrl(String gifCoverUrl) {
    this.gifCoverUrl = gifCoverUrl;
  }

  public FeedDetail withGifCoverUrl(String gifCoverUrl) {
    this.gifCoverUrl = gifCoverUrl;
    return this;
  }

  @JsonProperty("checkin_count")
  public Integer getCheckinCount() {
    return checkinCount;
  }

  @JsonProperty("checkin_count")
  public void setCheckinCount(Integer checkinCount) {
    this.checkinCount = checkinCount;
  }

  public FeedDetail withCheckinCount(Integer checkinCount) {
    this.checkinCount = checkinCount;
    return this;
  }

  @JsonProperty("checkin_spot_id")
  public String getCheckinSpotId() {
    return checkinSpotId;
  }

  @JsonProperty("checkin_spot_id")
  public void setCheckinSpotId(String checkinSpotId) {
    this.checkinSpotId = checkinSpotId;
  }

  public FeedDetail withCheckinSpotId(String checkinSpotId) {
    this.checkinSpotId = checkinSpotId;
    return this;
  }

  @JsonProperty("is_checkin_activity")
  public Boolean getIsCheckinActivity() {
    return isCheckinActivity;
  }

  @JsonProperty("is_checkin_activity")
  public void setIsCheckinActivity(Boolean isCheckinActivity) {
    this.isCheckinActivity = isCheckinActivity;
  }

  public FeedDetail withIsCheckinActivity(Boolean isCheckinActivity) {
    this.isCheckinActivity = isCheckinActivity;
    return this;
  }

  @JsonProperty("group_price")
  public String getGroupPrice() {
    return groupPrice;
  }

  @JsonProperty("group_price")
  public void setGroupPrice(String groupPrice) {
    this.groupPrice = groupPrice;
  }

  public FeedDetail withGroupPrice(String groupPrice) {
    this.groupPrice = groupPrice;
    return this;
  }

  @JsonProperty("group_price_desc")
  public String getGroupPriceDesc() {
    return groupPriceDesc;
  }

  @JsonProperty("group_price_desc")
  public void setGroupPriceDesc(String groupPriceDesc) {
    this.groupPriceDesc = groupPriceDesc;
  }

  public FeedDetail withGroupPriceDesc(String groupPriceDesc) {
    this.groupPriceDesc = groupPriceDesc;
    return this;
  }

  @JsonProperty("single_price")
  public String getSinglePrice() {
    return singlePrice;
  }

  @JsonProperty("single_price")
  public void setSinglePrice(String singlePrice) {
    this.singlePrice = singlePrice;
  }

  public FeedDetail withSinglePrice(String singlePrice) {
    this.singlePrice = singlePrice;
    return this;
  }

  @JsonProperty("single_price_desc")
  public String getSinglePriceDesc() {
    return singlePriceDesc;
  }

  @JsonProperty("single_price_desc")
  public void setSinglePriceDesc(String singlePriceDesc) {
    this.singlePriceDesc = singlePriceDesc;
  }

  public FeedDetail withSinglePriceDesc(String singlePriceDesc) {
    this.singlePriceDesc = singlePriceDesc;
    return this;
  }

  @JsonProperty("go_card_discount")
  public String getGoCardDiscount() {
    return goCardDiscount;
  }

  @JsonProperty("go_card_discount")
  public void setGoCardDiscount(String goCardDiscount) {
    this.goCardDiscount = goCardDiscount;
  }

  public FeedDetail withGoCardDiscount(String goCardDiscount) {
    this.goCardDiscount = goCardDiscount;
    return this;
  }

  @JsonProperty("go_card_discounted_price")
  public String getGoCardDiscountedPrice() {
    return goCardDiscountedPrice;
  }

  @JsonProperty("go_card_discounted_price")
  public void setGoCardDiscountedPrice(String goCardDiscountedPrice) {
    this.goCardDiscountedPrice = goCardDiscountedPrice;
  }

  public FeedDetail withGoCardDiscountedPrice(String goCardDiscountedPrice) {
    this.goCardDiscountedPrice = goCardDiscountedPrice;
    return this;
  }

  @JsonProperty("oos_register_enabled")
  public Boolean getOosRegisterEnabled() {
    return oosRegisterEnabled;
  }

  @JsonProperty("oos_register_enabled")
  public void setOosRegisterEnabled(Boolean oosRegisterEnabled) {
    this.oosRegisterEnabled = oosRegisterEnabled;
  }

  public FeedDetail withOosRegisterEnabled(Boolean oosRegisterEnabled) {
    this.oosRegisterEnabled = oosRegisterEnabled;
    return this;
  }

  @JsonProperty("jump_url")
  public String getJumpUrl() {
    return jumpUrl;
  }

  @JsonProperty("jump_url")
  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public FeedDetail withJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
    return this;
  }

  @JsonProperty("view_count")
  public Integer getViewCount() {
    return viewCount;
  }

  @JsonProperty("view_count")
  public void setViewCount(Integer viewCount) {
    this.viewCount = viewCount;
  }

  public FeedDetail withViewCount(Integer viewCount) {
    this.viewCount = viewCount;
    return this;
  }

  @JsonProperty("cover_dominant_color")
  public String getCoverDominantColor() {
    return coverDominantColor;
  }

  @JsonProperty("cover_dominant_color")
  public void setCoverDominantColor(String coverDominantColor) {
    this.coverDominantColor = coverDominantColor;
  }

  public FeedDetail withCoverDominantColor(String coverDominantColor) {
    this.coverDominantColor = coverDominantColor;
    return this;
  }

  /**
   * The poi info
   *
   */
  @JsonProperty("business")
  public Poi getBusiness() {
    return business;
  }

  /**
   * The poi info
   *
   */
  @JsonProperty("business")
  public void setBusiness(Poi business) {
    this.business = business;
  }

  public FeedDetail withBusiness(Poi business) {
    this.business = business;
    return this;
  }

  @JsonProperty("jump_actions")
  public List<JumpAction> getJumpActions() {
    return jumpActions;
  }

  @JsonProperty("jump_actions")
  public void setJumpActions(List<JumpAction> jumpActions) {
    this.jumpActions = jumpActions;
  }

  public FeedDetail withJumpActions(List<JumpAction> jumpActions) {
    this.jumpActions = jumpActions;
    return this;
  }

  @JsonProperty("post_covers")
  public List<Cover> getPostCovers() {
    return postCovers;
  }

  @JsonProperty("post_covers")
  public void setPostCovers(List<Cover> postCovers) {
    this.postCovers = postCovers;
  }

  public FeedDetail withPostCovers(List<Cover> postCovers) {
    this.postCovers = postCovers;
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

  public FeedDetail withRemark(String remark) {
    this.remark = remark;
    return this;
  }

  @JsonProperty("remain_seconds")
  public Integer getRemainSeconds() {
    return remainSeconds;
  }

  @JsonProperty("remain_seconds")
  public void setRemainSeconds(Integer remainSeconds) {
    this.remainSeconds = remainSeconds;
  }

  public FeedDetail withRemainSeconds(Integer remainSeconds) {
    this.remainSeconds = remainSeconds;
    return this;
  }

  @JsonProperty("poster_url")
  public String getPosterUrl() {
    return posterUrl;
  }

  @JsonProperty("poster_url")
  public void setPosterUrl(String posterUrl) {
    this.posterUrl = posterUrl;
  }

  public FeedDetail withPosterUrl(String posterUrl) {
    this.posterUrl = posterUrl;
    return this;
  }

  @JsonProperty("show_open_card_banner")
  public Boolean getShowOpenCardBanner() {
    return showOpenCardBanner;
  }

  @JsonProperty("show_open_card_banner")
  public void setShowOpenCardBanner(Boolean showOpenCardBanner) {
    this.showOpenCardBanner = showOpenCardBanner;
  }

  public FeedDetail withShowOpenCardBanner(Boolean showOpenCardBanner) {
    this.showOpenCardBanner = showOpenCardBanner;
    return this;
  }

  @JsonProperty("go_card_url")
  public String getGoCardUrl() {
    return goCardUrl;
  }

  @JsonProperty("go_card_url")
  public void setGoCardUrl(String goCardUrl) {
    this.goCardUrl = goCardUrl;
  }

  public FeedDetail withGoCardUrl(String goCardUrl) {
    this.goCardUrl = goCardUrl;
    return this;
  }

  // Jackson's any-getter. Each entry of the returned map is written as a top-level JSON key beside
  // the named properties, so a key captured on read is written back on the next serialization. The
  // live map is returned, so callers can add or remove entries directly.
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  // Jackson's any-setter, called once for each JSON key that matches no named property. A repeated
  // key overwrites the earlier value through Map.put. For example, reading {"id":3,"extra":"x"}
  // sets id to 3 and stores extra mapped to "x" here.
  @JsonAnySetter
  public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
  }

  // Same storage as the any-setter, in chaining form. Entries added here take part in equals and
  // hashCode, since the side map is compared and hashed with the fields.
  public FeedDetail withAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
    return this;
  }

  // Structural equality over the fields and the side map. Two instances built from the same JSON
  // compare equal even though they are different objects.
  @Override
  public boolean equals(java.lang.Object other) {
    // Identity short-cut: the same reference is equal without comparing any fields.
    if (other == this) {
      return true;
    }
    // instanceof is false for null, so null is never equal to an instance. It is true for
    // subclasses, so an instance of a subclass can compare equal to a plain FeedDetail.
    if ((other instanceof FeedDetail) == false) {
      return false;
    }
    FeedDetail rhs = ((FeedDetail) other);
    // Each field is compared null-safely. The == test covers the both-null and same-reference
    // cases; otherwise equals is called on this side's value. For boxed numbers, == compares
    // references, so two separately boxed ids of 1000 fail the first test and are then matched by
    // Integer.equals. Lists compare element by element in order, so the same covers in a different
    // order are unequal.
    return ((this.subCategory == rhs.subCategory) || ((this.subCategory != null) && this.subCategory.equals(rhs.subCategory)))
        && ((this.shareInfo == rhs.shareInfo) || ((this.shareInfo != null) && this.shareInfo.equals(rhs.shareInfo)))
        && ((this.price2Desc == rhs.price2Desc) || ((this.price2Desc != null) && this.price2Desc.equals(rhs.price2Desc)))
        && ((this.reasonText == rhs.reasonText) || ((this.reasonText != null) && this.reasonText.equals(rhs.reasonText)))
        && ((this.bannerType == rhs.bannerType) || ((this.bannerType != null) && this.bannerType.equals(rhs.bannerType)))
        && ((this.childFeeds == rhs.childFeeds) || ((this.childFeeds != null) && this.childFeeds.equals(rhs.childFeeds)))
        && ((this.actionUrl == rhs.actionUrl) || ((this.actionUrl != null) && this.actionUrl.equals(rhs.actionUrl)))
        && ((this.type == rhs.type) || ((this.type != null) && this.type.equals(rhs.type)))
        && ((this.jumpActions == rhs.jumpActions) || ((this.jumpActions != null) && this.jumpActions.equals(rhs.jumpActions)))
        && ((this.liked == rhs.liked) || ((this.liked != null) && this.liked.equals(rhs.liked)))
        && ((this.createdAt == rhs.createdAt) || ((this.createdAt != null) && this.createdAt.equals(rhs.createdAt)))
        && ((this.checkinSpotId == rhs.checkinSpotId) || ((this.checkinSpotId != null) && this.checkinSpotId.equals(rhs.checkinSpotId)))
        && ((this.price1Desc == rhs.price1Desc) || ((this.price1Desc != null) && this.price1Desc.equals(rhs.price1Desc)))
        && ((this.singlePrice == rhs.singlePrice) || ((this.singlePrice != null) && this.singlePrice.equals(rhs.singlePrice)))
        && ((this.coupons == rhs.coupons) || ((this.coupons != null) && this.coupons.equals(rhs.coupons)))
        && ((this.goCardDiscountedPrice == rhs.goCardDiscountedPrice) || ((this.goCardDiscountedPrice != null) && this.goCardDiscountedPrice.equals(rhs.goCardDiscountedPrice)))
        && ((this.price == rhs.price) || ((this.price != null) && this.price.equals(rhs.price)))
        && ((this.groupPrice == rhs.groupPrice) || ((this.groupPrice != null) && this.groupPrice.equals(rhs.groupPrice)))
        && ((this.postCount == rhs.postCount) || ((this.postCount != null) && this.postCount.equals(rhs.postCount)))
        && ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
        && ((this.fGoText == rhs.fGoText) || ((this.fGoText != null) && this.fGoText.equals(rhs.fGoText)))
        && ((this.price1 == rhs.price1) || ((this.price1 != null) && this.price1.equals(rhs.price1)))
        && ((this.ambassadorUrl == rhs.ambassadorUrl) || ((this.ambassadorUrl != null) && this.ambassadorUrl.equals(rhs.ambassadorUrl)))
        && ((this.price2 == rhs.price2) || ((this.price2 != null) && this.price2.equals(rhs.price2)))
        && ((this.order == rhs.order) || ((this.order != null) && this.order.equals(rhs.order)))
        && ((this.likes == rhs.likes) || ((this.likes != null) && this.likes.equals(rhs.likes)))
        && ((this.addWeixinTroopInfo == rhs.addWeixinTroopInfo) || ((this.addWeixinTroopInfo != null) && this.addWeixinTroopInfo.equals(rhs.addWeixinTroopInfo)))
        && ((this.videoPostCount == rhs.videoPostCount) || ((this.videoPostCount != null) && this.videoPostCount.equals(rhs.videoPostCount)))
        && ((this.banners == rhs.banners) || ((this.banners != null) && this.banners.equals(rhs.banners)))
        && ((this.tinyTitle == rhs.tinyTitle) || ((this.tinyTitle != null) && this.tinyTitle.equals(rhs.tinyTitle)))
        && ((this.isCheckinActivity == rhs.isCheckinActivity) || ((this.isCheckinActivity != null) && this.isCheckinActivity.equals(rhs.isCheckinActivity)))
        && ((this.followers == rhs.followers) || ((this.followers != null) && this.followers.equals(rhs.followers)))
        && ((this.postCovers == rhs.postCovers) || ((this.postCovers != null) && this.postCovers.equals(rhs.postCovers)))
        && ((this.hasAmbassador == rhs.hasAmbassador) || ((this.hasAmbassador != null) && this.hasAmbassador.equals(rhs.hasAmbassador)))
        && ((this.staticSummary == rhs.staticSummary) || ((this.staticSummary != null) && this.staticSummary.equals(rhs.staticSummary)))
        && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
        && ((this.shareUrl == rhs.shareUrl) || ((this.shareUrl != null) && this.shareUrl.equals(rhs.shareUrl)))
        && ((this.invitationCount == rhs.invitationCount) || ((this.invitationCount != null) && this.invitationCount.equals(rhs.invitationCount)))
        && ((this.additionalProperties == rhs.additionalProperties) || ((this.additionalProperties != null) && this.additionalProperties.equals(rhs.additionalProperties)))
        && ((this.shareDesc == rhs.shareDesc) || ((this.shareDesc != null) && this.shareDesc.equals(rhs.shareDesc)))
        && ((this.goCardDiscount == rhs.goCardDiscount) || ((this.goCardDiscount != null) && this.goCardDiscount.equals(rhs.goCardDiscount)))
        && ((this.priceDesc == rhs.priceDesc) || ((this.priceDesc != null) && this.priceDesc.equals(rhs.priceDesc)))
        && ((this.desc == rhs.desc) || ((this.desc != null) && this.desc.equals(rhs.desc)))
        && ((this.groupPriceDesc == rhs.groupPriceDesc) || ((this.groupPriceDesc != null) && this.groupPriceDesc.equals(rhs.groupPriceDesc)))
        && ((this.distance == rhs.distance) || ((this.distance != null) && this.distance.equals(rhs.distance)))
        && ((this.briefInfo == rhs.briefInfo) || ((this.briefInfo != null) && this.briefInfo.equals(rhs.briefInfo)))
        && ((this.providerLogoUrl == rhs.providerLogoUrl) || ((this.providerLogoUrl != null) && this.providerLogoUrl.equals(rhs.providerLogoUrl)))
        && ((this.likeAvatars == rhs.likeAvatars) || ((this.likeAvatars != null) && this.likeAvatars.equals(rhs.likeAvatars)))
        && ((this.remark == rhs.remark) || ((this.remark != null) && this.remark.equals(rhs.remark)))
        && ((this.title == rhs.title) || ((this.title != null) && this.title.equals(rhs.title)))
        && ((this.staticIntroduction == rhs.staticIntroduction) || ((this.staticIntroduction != null) && this.staticIntroduction.equals(rhs.staticIntroduction)))
        && ((this.subCategories == rhs.subCategories) || ((this.subCategories != null) && this.subCategories.equals(rhs.subCategories)))
        && ((this.providerType == rhs.providerType) || ((this.providerType != null) && this.providerType.equals(rhs.providerType)))
        && ((this.jumpUrl == rhs.jumpUrl) || ((this.jumpUrl != null) && this.jumpUrl.equals(rhs.jumpUrl)))
        && ((this.showOpenCardBanner == rhs.showOpenCardBanner) || ((this.showOpenCardBanner != null) && this.showOpenCardBanner.equals(rhs.showOpenCardBanner)))
        && ((this.categoryDesc == rhs.categoryDesc) || ((this.categoryDesc != null) && this.categoryDesc.equals(rhs.categoryDesc)))
        && ((this.fShowPrivilege == rhs.fShowPrivilege) || ((this.fShowPrivilege != null) && this.fShowPrivilege.equals(rhs.fShowPrivilege)))
        && ((this.goCardUrl == rhs.goCardUrl) || ((this.goCardUrl != null) && this.goCardUrl.equals(rhs.goCardUrl)))
        && ((this.checkinCount == rhs.checkinCount) || ((this.checkinCount != null) && this.checkinCount.equals(rhs.checkinCount)))
        && ((this.posterUrl == rhs.posterUrl) || ((this.posterUrl != null) && this.posterUrl.equals(rhs.posterUrl)))
        && ((this.tagImageUrl == rhs.tagImageUrl) || ((this.tagImageUrl != null) && this.tagImageUrl.equals(rhs.tagImageUrl)))
        && ((this.gifCoverUrl == rhs.gifCoverUrl) || ((this.gifCoverUrl != null) && this.gifCoverUrl.equals(rhs.gifCoverUrl)))
        && ((this.oosRegisterEnabled == rhs.oosRegisterEnabled) || ((this.oosRegisterEnabled != null) && this.oosRegisterEnabled.equals(rhs.oosRegisterEnabled)))
        && ((this.coverDominantColor == rhs.coverDominantColor) || ((this.coverDominantColor != null) && this.coverDominantColor.equals(rhs.coverDominantColor)))
        && ((this.viewCount == rhs.viewCount) || ((this.viewCount != null) && this.viewCount.equals(rhs.viewCount)))
        && ((this.introduction == rhs.introduction) || ((this.introduction != null) && this.introduction.equals(rhs.introduction)))
        && ((this.articlePostCount == rhs.articlePostCount) || ((this.articlePostCount != null) && this.articlePostCount.equals(rhs.articlePostCount)))
        && ((this.covers == rhs.covers) || ((this.covers != null) && this.covers.equals(rhs.covers)))
        && ((this.noticeItems == rhs.noticeItems) || ((this.noticeItems != null) && this.noticeItems.equals(rhs.noticeItems)))
        && ((this.summary == rhs.summary) || ((this.summary != null) && this.summary.equals(rhs.summary)))
        && ((this.actionText == rhs.actionText) || ((this.actionText != null) && this.actionText.equals(rhs.actionText)))
        && ((this.picCount == rhs.picCount) || ((this.picCount != null) && this.picCount.equals(rhs.picCount)))
        && ((this.business == rhs.business) || ((this.business != null) && this.business.equals(rhs.business)))
        && ((this.actionEnabled == rhs.actionEnabled) || ((this.actionEnabled != null) && this.actionEnabled.equals(rhs.actionEnabled)))
        && ((this.priceType == rhs.priceType) || ((this.priceType != null) && this.priceType.equals(rhs.priceType)))
        && ((this.singlePriceDesc == rhs.singlePriceDesc) || ((this.singlePriceDesc != null) && this.singlePriceDesc.equals(rhs.singlePriceDesc)))
        && ((this.remainSeconds == rhs.remainSeconds) || ((this.remainSeconds != null) && this.remainSeconds.equals(rhs.remainSeconds)))
        && ((this.childCount == rhs.childCount) || ((this.childCount != null) && this.childCount.equals(rhs.childCount)))
        && ((this.topicCoverUrl == rhs.topicCoverUrl) || ((this.topicCoverUrl != null) && this.topicCoverUrl.equals(rhs.topicCoverUrl)))
        && ((this.actionType2 == rhs.actionType2) || ((this.actionType2 != null) && this.actionType2.equals(rhs.actionType2)))
        && ((this.notices == rhs.notices) || ((this.notices != null) && this.notices.equals(rhs.notices)))
        && ((this.feedType == rhs.feedType) || ((this.feedType != null) && this.feedType.equals(rhs.feedType)))
        && ((this.seatUrl == rhs.seatUrl) || ((this.seatUrl != null) && this.seatUrl.equals(rhs.seatUrl)))
        && ((this.providerTel == rhs.providerTel) || ((this.providerTel != null) && this.providerTel.equals(rhs.providerTel)))
        && ((this.time == rhs.time) || ((this.time != null) && this.time.equals(rhs.time)))
        && ((this.isGoShow == rhs.isGoShow) || ((this.isGoShow != null) && this.isGoShow.equals(rhs.isGoShow)))
        && ((this.user == rhs.user) || ((this.user != null) && this.user.equals(rhs.user)));
  }

  // Built from the same fields as equals, so equal instances get equal hash codes. Because every
  // field is mutable, changing an instance after putting it in a HashSet or using it as a HashMap
  // key makes later lookups miss it.
  @Override
  public int hashCode() {
    // Starts at 1. Each step multiplies the running value by 31 and adds the next field's hash,
    // with 0 for null. Int overflow wraps silently, which the result tolerates.
    int result = 1;
    // Example for a default instance: the empty subCategory hashes to 0, giving 1*31+0=31. A null
    // shareInfo then gives 961, a null price2Desc gives 29791, bannerType 0 gives 923521, and the
    // empty childFeeds list (hash 1) gives 28629152.
    result = ((result * 31) + ((this.subCategory == null) ? 0 : this.subCategory.hashCode()));
    result = ((result * 31) + ((this.shareInfo == null) ? 0 : this.shareInfo.hashCode()));
    result = ((result * 31) + ((this.price2Desc == null) ? 0 : this.price2Desc.hashCode()));
    result = ((result * 31) + ((this.reasonText == null) ? 0 : this.reasonText.hashCode()));
    result = ((result * 31) + ((this.bannerType == null) ? 0 : this.bannerType.hashCode()));
    // A list's hash is built from its elements' hashes, so each child FeedDetail is hashed in
    // full. Deep child trees make this step expensive.
    result = ((result * 31) + ((this.childFeeds == null) ? 0 : this.childFeeds.hashCode()));
    result = ((result * 31) + ((this.actionUrl == null) ? 0 : this.actionUrl.hashCode()));
    result = ((result * 31) + ((this.type == null) ? 0 : this.type.hashCode()));
    result = ((result * 31) + ((this.jumpActions == null) ? 0 : this.jumpActions.hashCode()));
    result = ((result * 31) + ((this.liked == null) ? 0 : this.liked.hashCode()));
    result = ((result * 31) + ((this.createdAt == null) ? 0 : this.createdAt.hashCode()));
    result = ((result * 31) + ((this.checkinSpotId == null) ? 0 : this.checkinSpotId.hashCode()));
    result = ((result * 31) + ((this.price1Desc == null) ? 0 : this.price1Desc.hashCode()));
    result = ((result * 31) + ((this.singlePrice == null) ? 0 : this.singlePrice.hashCode()));
    result = ((result * 31) + ((this.coupons == null) ? 0 : this.coupons.hashCode()));
    result = ((result * 31) + ((this.goCardDiscountedPrice == null) ? 0 : this.goCardDiscountedPrice.hashCode()));
    result = ((result * 31) + ((this.price == null) ? 0 : this.price.hashCode()));
    result = ((result * 31) + ((this.groupPrice == null) ? 0 : this.groupPrice.hashCode()));
    result = ((result * 31) + ((this.postCount == null) ? 0 : this.postCount.hashCode()));
    result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
    result = ((result * 31) + ((this.fGoText == null) ? 0 : this.fGoText.hashCode()));
    result = ((result * 31) + ((this.price1 == null) ? 0 : this.price1.hashCode()));
    result = ((result * 31) + ((this.ambassadorUrl == null) ? 0 : this.ambassadorUrl.hashCode()));
    result = ((result * 31) + ((this.price2 == null) ? 0 : this.price2.hashCode()));
    result = ((result * 31) + ((this.order == null) ? 0 : this.order.hashCode()));
    result = ((result * 31) + ((this.likes == null) ? 0 : this.likes.hashCode()));
    result = ((result * 31) + ((this.addWeixinTroopInfo == null) ? 0 : this.addWeixinTroopInfo.hashCode()));
    result = ((result * 31) + ((this.videoPostCount == null) ? 0 : this.videoPostCount.hashCode()));
    result = ((result * 31) + ((this.banners == null) ? 0 : this.banners.hashCode()));
    result = ((result * 31) + ((this.tinyTitle == null) ? 0 : this.tinyTitle.hashCode()));
    result = ((result * 31) + ((this.isCheckinActivity == null) ? 0 : this.isCheckinActivity.hashCode()));
    result = ((result * 31) + ((this.followers == null) ? 0 : this.followers.hashCode()));
    result = ((result * 31) + ((this.postCovers == null) ? 0 : this.postCovers.hashCode()));
    result = ((result * 31) + ((this.hasAmbassador == null) ? 0 : this.hasAmbassador.hashCode()));
    result = ((result * 31) + ((this.staticSummary == null) ? 0 : this.staticSummary.hashCode()));
    result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
    result = ((result * 31) + ((this.shareUrl == null) ? 0 : this.shareUrl.hashCode()));
    result = ((result * 31) + ((this.invitationCount == null) ? 0 : this.invitationCount.hashCode()));
    // The side map is part of the hash. Two feeds that differ only in an unknown JSON key
    // therefore hash differently, matching equals.
    result = ((result * 31) + ((this.additionalProperties == null) ? 0 : this.additionalProperties.hashCode()));
    result = ((result * 31) + ((this.shareDesc == null) ? 0 : this.shareDesc.hashCode()));
    result = ((result * 31) + ((this.goCardDiscount == null) ? 0 : this.goCardDiscount.hashCode()));
    result = ((result * 31) + ((this.priceDesc == null) ? 0 : this.priceDesc.hashCode()));
    result = ((result * 31) + ((this.desc == null) ? 0 : this.desc.hashCode()));
    result = ((result * 31) + ((this.groupPriceDesc == null) ? 0 : this.groupPriceDesc.hashCode()));
    result = ((result * 31) + ((this.distance == null) ? 0 : this.distance.hashCode()));
    result = ((result * 31) + ((this.briefInfo == null) ? 0 : this.briefInfo.hashCode()));
    result = ((result * 31) + ((this.providerLogoUrl == null) ? 0 : this.providerLogoUrl.hashCode()));
    result = ((result * 31) + ((this.likeAvatars == null) ? 0 : this.likeAvatars.hashCode()));
    result = ((result * 31) + ((this.remark == null) ? 0 : this.remark.hashCode()));
    result = ((result * 31) + ((this.title == null) ? 0 : this.title.hashCode()));
    result = ((result * 31) + ((this.staticIntroduction == null) ? 0 : this.staticIntroduction.hashCode()));
    result = ((result * 31) + ((this.subCategories == null) ? 0 : this.subCategories.hashCode()));
    result = ((result * 31) + ((this.providerType == null) ? 0 : this.providerType.hashCode()));
    result = ((result * 31) + ((this.jumpUrl == null) ? 0 : this.jumpUrl.hashCode()));
    result = ((result * 31) + ((this.showOpenCardBanner == null) ? 0 : this.showOpenCardBanner.hashCode()));
    result = ((result * 31) + ((this.categoryDesc == null) ? 0 : this.categoryDesc.hashCode()));
    result = ((result * 31) + ((this.fShowPrivilege == null) ? 0 : this.fShowPrivilege.hashCode()));
    result = ((result * 31) + ((this.goCardUrl == null) ? 0 : this.goCardUrl.hashCode()));
    result = ((result * 31) + ((this.checkinCount == null) ? 0 : this.checkinCount.hashCode()));
    result = ((result * 31) + ((this.posterUrl == null) ? 0 : this.posterUrl.hashCode()));
    result = ((result * 31) + ((this.tagImageUrl == null) ? 0 : this.tagImageUrl.hashCode()));
    result = ((result * 31) + ((this.gifCoverUrl == null) ? 0 : this.gifCoverUrl.hashCode()));
    result = ((result * 31) + ((this.oosRegisterEnabled == null) ? 0 : this.oosRegisterEnabled.hashCode()));
    result = ((result * 31) + ((this.coverDominantColor == null) ? 0 : this.coverDominantColor.hashCode()));
    result = ((result * 31) + ((this.viewCount == null) ? 0 : this.viewCount.hashCode()));
    result = ((result * 31) + ((this.introduction == null) ? 0 : this.introduction.hashCode()));
    result = ((result * 31) + ((this.articlePostCount == null) ? 0 : this.articlePostCount.hashCode()));
    result = ((result * 31) + ((this.covers == null) ? 0 : this.covers.hashCode()));
    result = ((result * 31) + ((this.noticeItems == null) ? 0 : this.noticeItems.hashCode()));
    result = ((result * 31) + ((this.summary == null) ? 0 : this.summary.hashCode()));
    result = ((result * 31) + ((this.actionText == null) ? 0 : this.actionText.hashCode()));
    result = ((result * 31) + ((this.picCount == null) ? 0 : this.picCount.hashCode()));
    result = ((result * 31) + ((this.business == null) ? 0 : this.business.hashCode()));
    result = ((result * 31) + ((this.actionEnabled == null) ? 0 : this.actionEnabled.hashCode()));
    result = ((result * 31) + ((this.priceType == null) ? 0 : this.priceType.hashCode()));
    result = ((result * 31) + ((this.singlePriceDesc == null) ? 0 : this.singlePriceDesc.hashCode()));
    result = ((result * 31) + ((this.remainSeconds == null) ? 0 : this.remainSeconds.hashCode()));
    result = ((result * 31) + ((this.childCount == null) ? 0 : this.childCount.hashCode()));
    result = ((result * 31) + ((this.topicCoverUrl == null) ? 0 : this.topicCoverUrl.hashCode()));
    result = ((result * 31) + ((this.actionType2 == null) ? 0 : this.actionType2.hashCode()));
    result = ((result * 31) + ((this.notices == null) ? 0 : this.notices.hashCode()));
    result = ((result * 31) + ((this.feedType == null) ? 0 : this.feedType.hashCode()));
    result = ((result * 31) + ((this.seatUrl == null) ? 0 : this.seatUrl.hashCode()));
    result = ((result * 31) + ((this.providerTel == null) ? 0 : this.providerTel.hashCode()));
    result = ((result * 31) + ((this.time == null) ? 0 : this.time.hashCode()));
    result = ((result * 31) + ((this.isGoShow == null) ? 0 : this.isGoShow.hashCode()));
    result = ((result * 31) + ((this.user == null) ? 0 : this.user.hashCode()));
    return result;
  }

  // Produces a debug string with every field in declaration order as name=value, separated by
  // commas, after the class name and identity hash.
  @Override
  public String toString() {
    // A single builder is reused for every field. Nested objects add their own text through their
    // toString when appended.
    StringBuilder sb = new StringBuilder();
    // The prefix looks like com.zalletia.letsgo.pojo.proto.feed.FeedDetail@1b6d3586[ with the
    // identity hash in hexadecimal.
    sb.append(FeedDetail.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
    // Labels use the Java field names, not the JSON keys. The label here is shareUrl, not
    // share_url.
    sb.append("id");
    sb.append('=');
    // Null prints as the marker <null>. Any other value goes through StringBuilder.append(Object),
    // which uses the value's toString. So an empty list prints as [] and the default id as 0.
    sb.append(((this.id == null) ? "<null>" : this.id));
    sb.append(',');
    sb.append("liked");
    sb.append('=');
    sb.append(((this.liked == null) ? "<null>" : this.liked));
    sb.append(',');
    sb.append("shareUrl");
    sb.append('=');
    sb.append(((this.shareUrl == null) ? "<null>" : this.shareUrl));
    sb.append(',');
    sb.append("covers");
    sb.append('=');
    sb.append(((this.covers == null) ? "<null>" : this.covers));
    sb.append(',');
    sb.append("actionUrl");
    sb.append('=');
    sb.append(((this.actionUrl == null) ? "<null>" : this.actionUrl));
    sb.append(',');
    sb.append("staticIntroduction");
    sb.append('=');
    sb.append(((this.staticIntroduction == null) ? "<null>" : this.staticIntroduction));
    sb.append(',');
    sb.append("staticSummary");
    sb.append('=');
    sb.append(((this.staticSummary == null) ? "<null>" : this.staticSummary));
    sb.append(',');
    sb.append("priceDesc");
    sb.append('=');
    sb.append(((this.priceDesc == null) ? "<null>" : this.priceDesc));
    sb.append(',');
    sb.append("price");
    sb.append('=');
    sb.append(((this.price == null) ? "<null>" : this.price));
    sb.append(',');
    sb.append("price1");
    sb.append('=');
    sb.append(((this.price1 == null) ? "<null>" : this.price1));
    sb.append(',');
    sb.append("price1Desc");
    sb.append('=');
    sb.append(((this.price1Desc == null) ? "<null>" : this.price1Desc));
    sb.append(',');
    sb.append("price2");
    sb.append('=');
    sb.append(((this.price2 == null) ? "<null>" : this.price2));
    sb.append(',');
    sb.append("price2Desc");
    sb.append('=');
    sb.append(((this.price2Desc == null) ? "<null>" : this.price2Desc));
    sb.append(',');
    sb.append("shareDesc");
    sb.append('=');
    sb.append(((this.shareDesc == null) ? "<null>" : this.shareDesc));
    sb.append(',');
    sb.append("title");
    sb.append('=');
    sb.append(((this.title == null) ? "<null>" : this.title));
    sb.append(',');
    sb.append("tinyTitle");
    sb.append('=');
    sb.append(((this.tinyTitle == null) ? "<null>" : this.tinyTitle));
    sb.append(',');
    sb.append("fGoText");
    sb.append('=');
    sb.append(((this.fGoText == null) ? "<null>" : this.fGoText));
    sb.append(',');
    sb.append("isGoShow");
    sb.append('=');
    sb.append(((this.isGoShow == null) ? "<null>" : this.isGoShow));
    sb.append(',');
    sb.append("followers");
    sb.append('=');
    sb.append(((this.followers == null) ? "<null>" : this.followers));
    sb.append(',');
    sb.append("subCategories");
    sb.append('=');
    sb.append(((this.subCategories == null) ? "<null>" : this.subCategories));
    sb.append(',');
    sb.append("subCategory");
    sb.append('=');
    sb.append(((this.subCategory == null) ? "<null>" : this.subCategory));
    sb.append(',');
    sb.append("seatUrl");
    sb.append('=');
    sb.append(((this.seatUrl == null) ? "<null>" : this.seatUrl));
    sb.append(',');
    sb.append("order");
    sb.append('=');
    sb.append(((this.order == null) ? "<null>" : this.order));
    sb.append(',');
    sb.append("type");
    sb.append('=');
    sb.append(((this.type == null) ? "<null>" : this.type));
    sb.append(',');
    sb.append("introduction");
    sb.append('=');
    sb.append(((this.introduction == null) ? "<null>" : this.introduction));
    sb.append(',');
    sb.append("feedType");
    sb.append('=');
    sb.append(((this.feedType == null) ? "<null>" : this.feedType));
    sb.append(',');
    sb.append("providerType");
    sb.append('=');
    sb.append(((this.providerType == null) ? "<null>" : this.providerType));
    sb.append(',');
    sb.append("providerLogoUrl");
    sb.append('=');
    sb.append(((this.providerLogoUrl == null) ? "<null>" : this.providerLogoUrl));
    sb.append(',');
    sb.append("providerTel");
    sb.append('=');
    sb.append(((this.providerTel == null) ? "<null>" : this.providerTel));
    sb.append(',');
    sb.append("desc");
    sb.append('=');
    sb.append(((this.desc == null) ? "<null>" : this.desc));
    sb.append(',');
    sb.append("name");
    sb.append('=');
    sb.append(((this.name == null) ? "<null>" : this.name));
    sb.append(',');
    sb.append("createdAt");
    sb.append('=');
    sb.append(((this.createdAt == null) ? "<null>" : this.createdAt));
    sb.append(',');
    sb.append("summary");
    sb.append('=');
    sb.append(((this.summary == null) ? "<null>" : this.summary));
    sb.append(',');
    sb.append("priceType");
    sb.append('=');
    sb.append(((this.priceType == null) ? "<null>" : this.priceType));
    sb.append(',');
    sb.append("actionType2");
    sb.append('=');
    sb.append(((this.actionType2 == null) ? "<null>" : this.actionType2));
    sb.append(',');
    sb.append("actionEnabled");
    sb.append('=');
    sb.append(((this.actionEnabled == null) ? "<null>" : this.actionEnabled));
    sb.append(',');
    sb.append("actionText");
    sb.append('=');
    sb.append(((this.actionText == null) ? "<null>" : this.actionText));
    sb.append(',');
    sb.append("time");
    sb.append('=');
    sb.append(((this.time == null) ? "<null>" : this.time));
    sb.append(',');
    sb.append("categoryDesc");
    sb.append('=');
    sb.append(((this.categoryDesc == null) ? "<null>" : this.categoryDesc));
    sb.append(',');
    sb.append("likes");
    sb.append('=');
    sb.append(((this.likes == null) ? "<null>" : this.likes));
    sb.append(',');
    sb.append("likeAvatars");
    sb.append('=');
    sb.append(((this.likeAvatars == null) ? "<null>" : this.likeAvatars));
    sb.append(',');
    sb.append("fShowPrivilege");
    sb.append('=');
    sb.append(((this.fShowPrivilege == null) ? "<null>" : this.fShowPrivilege));
    sb.append(',');
    sb.append("hasAmbassador");
    sb.append('=');
    sb.append(((this.hasAmbassador == null) ? "<null>" : this.hasAmbassador));
    sb.append(',');
    sb.append("ambassadorUrl");
    sb.append('=');
    sb.append(((this.ambassadorUrl == null) ? "<null>" : this.ambassadorUrl));
    sb.append(',');
    sb.append("briefInfo");
    sb.append('=');
    sb.append(((this.briefInfo == null) ? "<null>" : this.briefInfo));
    sb.append(',');
    sb.append("noticeItems");
    sb.append('=');
    sb.append(((this.noticeItems == null) ? "<null>" : this.noticeItems));
    sb.append(',');
    sb.append("notices");
    sb.append('=');
    sb.append(((this.notices == null) ? "<null>" : this.notices));
    sb.append(',');
    sb.append("reasonText");
    sb.append('=');
    sb.append(((this.reasonText == null) ? "<null>" : this.reasonText));
    sb.append(',');
    sb.append("bannerType");
    sb.append('=');
    sb.append(((this.bannerType == null) ? "<null>" : this.bannerType));
    sb.append(',');
    sb.append("childFeeds");
    sb.append('=');
    // Each child FeedDetail prints its own full bracketed string here, so output length grows with
    // the whole child tree.
    sb.append(((this.childFeeds == null) ? "<null>" : this.childFeeds));
    sb.append(',');
    sb.append("topicCoverUrl");
    sb.append('=');
    sb.append(((this.topicCoverUrl == null) ? "<null>" : this.topicCoverUrl));
    sb.append(',');
    sb.append("tagImageUrl");
    sb.append('=');
    sb.append(((this.tagImageUrl == null) ? "<null>" : this.tagImageUrl));
    sb.append(',');
    sb.append("user");
    sb.append('=');
    sb.append(((this.user == null) ? "<null>" : this.user));
    sb.append(',');
    sb.append("childCount");
    sb.append('=');
    sb.append(((this.childCount == null) ? "<null>" : this.childCount));
    sb.append(',');
    sb.append("distance");
    sb.append('=');
    sb.append(((this.distance == null) ? "<null>" : this.distance));
    sb.append(',');
    sb.append("addWeixinTroopInfo");
    sb.append('=');
    sb.append(((this.addWeixinTroopInfo == null) ? "<null>" : this.addWeixinTroopInfo));
    sb.append(',');
    sb.append("banners");
    sb.append('=');
    sb.append(((this.banners == null) ? "<null>" : this.banners));
    sb.append(',');
    sb.append("invitationCount");
    sb.append('=');
    sb.append(((this.invitationCount == null) ? "<null>" : this.invitationCount));
    sb.append(',');
    sb.append("articlePostCount");
    sb.append('=');
    sb.append(((this.articlePostCount == null) ? "<null>" : this.articlePostCount));
    sb.append(',');
    sb.append("postCount");
    sb.append('=');
    sb.append(((this.postCount == null) ? "<null>" : this.postCount));
    sb.append(',');
    sb.append("videoPostCount");
    sb.append('=');
    sb.append(((this.videoPostCount == null) ? "<null>" : this.videoPostCount));
    sb.append(',');
    sb.append("picCount");
    sb.append('=');
    sb.append(((this.picCount == null) ? "<null>" : this.picCount));
    sb.append(',');
    sb.append("shareInfo");
    sb.append('=');
    sb.append(((this.shareInfo == null) ? "<null>" : this.shareInfo));
    sb.append(',');
    sb.append("coupons");
    sb.append('=');
    sb.append(((this.coupons == null) ? "<null>" : this.coupons));
    sb.append(',');
    sb.append("gifCoverUrl");
    sb.append('=');
    sb.append(((this.gifCoverUrl == null) ? "<null>" : this.gifCoverUrl));
    sb.append(',');
    sb.append("checkinCount");
    sb.append('=');
    sb.append(((this.checkinCount == null) ? "<null>" : this.checkinCount));
    sb.append(',');
    sb.append("checkinSpotId");
    sb.append('=');
    sb.append(((this.checkinSpotId == null) ? "<null>" : this.checkinSpotId));
    sb.append(',');
    sb.append("isCheckinActivity");
    sb.append('=');
    sb.append(((this.isCheckinActivity == null) ? "<null>" : this.isCheckinActivity));
    sb.append(',');
    sb.append("groupPrice");
    sb.append('=');
    sb.append(((this.groupPrice == null) ? "<null>" : this.groupPrice));
    sb.append(',');
    sb.append("groupPriceDesc");
    sb.append('=');
    sb.append(((this.groupPriceDesc == null) ? "<null>" : this.groupPriceDesc));
    sb.append(',');
    sb.append("singlePrice");
    sb.append('=');
    sb.append(((this.singlePrice == null) ? "<null>" : this.singlePrice));
    sb.append(',');
    sb.append("singlePriceDesc");
    sb.append('=');
    sb.append(((this.singlePriceDesc == null) ? "<null>" : this.singlePriceDesc));
    sb.append(',');
    sb.append("goCardDiscount");
    sb.append('=');
    sb.append(((this.goCardDiscount == null) ? "<null>" : this.goCardDiscount));
    sb.append(',');
    sb.append("goCardDiscountedPrice");
    sb.append('=');
    sb.append(((this.goCardDiscountedPrice == null) ? "<null>" : this.goCardDiscountedPrice));
    sb.append(',');
    sb.append("oosRegisterEnabled");
    sb.append('=');
    sb.append(((this.oosRegisterEnabled == null) ? "<null>" : this.oosRegisterEnabled));
    sb.append(',');
    sb.append("jumpUrl");
    sb.append('=');
    sb.append(((this.jumpUrl == null) ? "<null>" : this.jumpUrl));
    sb.append(',');
    sb.append("viewCount");
    sb.append('=');
    sb.append(((this.viewCount == null) ? "<null>" : this.viewCount));
    sb.append(',');
    sb.append("coverDominantColor");
    sb.append('=');
    sb.append(((this.coverDominantColor == null) ? "<null>" : this.coverDominantColor));
    sb.append(',');
    sb.append("business");
    sb.append('=');
    sb.append(((this.business == null) ? "<null>" : this.business));
    sb.append(',');
    sb.append("jumpActions");
    sb.append('=');
    sb.append(((this.jumpActions == null) ? "<null>" : this.jumpActions));
    sb.append(',');
    sb.append("postCovers");
    sb.append('=');
    sb.append(((this.postCovers == null) ? "<null>" : this.postCovers));
    sb.append(',');
    sb.append("remark");
    sb.append('=');
    sb.append(((this.remark == null) ? "<null>" : this.remark));
    sb.append(',');
    sb.append("remainSeconds");
    sb.append('=');
    sb.append(((this.remainSeconds == null) ? "<null>" : this.remainSeconds));
    sb.append(',');
    sb.append("posterUrl");
    sb.append('=');
    sb.append(((this.posterUrl == null) ? "<null>" : this.posterUrl));
    sb.append(',');
    sb.append("showOpenCardBanner");
    sb.append('=');
    sb.append(((this.showOpenCardBanner == null) ? "<null>" : this.showOpenCardBanner));
    sb.append(',');
    sb.append("goCardUrl");
    sb.append('=');
    sb.append(((this.goCardUrl == null) ? "<null>" : this.goCardUrl));
    sb.append(',');
    sb.append("additionalProperties");
    sb.append('=');
    // The side map prints in HashMap form, for example {extra=x}. Its entry order is not fixed.
    sb.append(((this.additionalProperties == null) ? "<null>" : this.additionalProperties));
    sb.append(',');
    // The last append is always the comma after additionalProperties, so that comma is overwritten
    // with the closing bracket. A default instance therefore ends with ",additionalProperties={}]"
    // rather than a dangling comma.
    if (sb.charAt((sb.length() - 1)) == ',') {
      sb.setCharAt((sb.length() - 1), ']');
    } else {
      sb.append(']');
    }
    // Returns the finished text. Because of the identity hash, the text differs between two equal
    // instances.
    return sb.toString();
  }

  // Returns 0, which declares that the parceled data holds no file descriptors that need special
  // handling.
  @Override
  public int describeContents() {
    return 0;
  }

  // Writes every field and then the side map in a fixed order that the Parcel constructor reads
  // back one to one. Any field added, removed or moved here must change the constructor the same
  // way at the same spot. The flags argument is not used.
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag before each value, which is why the constructor can read it
    // back with readValue and cast it. A null is written as its own tag and restored as null.
    dest.writeValue(id);
    dest.writeValue(liked);
    dest.writeValue(shareUrl);
    // writeList writes the size followed by each element through writeValue. A null list is
    // written as size -1, which the reading side treats as having no elements.
    dest.writeList(covers);
    dest.writeValue(actionUrl);
    dest.writeValue(staticIntroduction);
    dest.writeValue(staticSummary);
    dest.writeValue(priceDesc);
    dest.writeValue(price);
    dest.writeValue(price1);
    dest.writeValue(price1Desc);
    dest.writeValue(price2);
    dest.writeValue(price2Desc);
    dest.writeValue(shareDesc);
    dest.writeValue(title);
    dest.writeValue(tinyTitle);
    dest.writeValue(fGoText);
    dest.writeValue(isGoShow);
    dest.writeValue(followers);
    dest.writeList(subCategories);
    dest.writeValue(subCategory);
    dest.writeValue(seatUrl);
    dest.writeValue(order);
    dest.writeValue(type);
    dest.writeValue(introduction);
    dest.writeValue(feedType);
    dest.writeValue(providerType);
    dest.writeValue(providerLogoUrl);
    dest.writeValue(providerTel);
    dest.writeValue(desc);
    dest.writeValue(name);
    dest.writeValue(createdAt);
    dest.writeValue(summary);
    dest.writeValue(priceType);
    dest.writeValue(actionType2);
    dest.writeValue(actionEnabled);
    dest.writeValue(actionText);
    dest.writeValue(time);
    dest.writeValue(categoryDesc);
    dest.writeValue(likes);
    dest.writeList(likeAvatars);
    dest.writeValue(fShowPrivilege);
    dest.writeValue(hasAmbassador);
    dest.writeValue(ambassadorUrl);
    dest.writeValue(briefInfo);
    dest.writeList(noticeItems);
    dest.writeList(notices);
    dest.writeValue(reasonText);
    dest.writeValue(bannerType);
    // Each child is written as a Parcelable through its own writeToParcel, so the whole subtree is
    // placed in the Parcel at this point in the sequence.
    dest.writeList(childFeeds);
    dest.writeValue(topicCoverUrl);
    dest.writeValue(tagImageUrl);
    // writeValue chooses how to write the user object from its runtime type and throws if that
    // type is not one it supports. The same applies to the other object fields written with
    // writeValue.
    dest.writeValue(user);
    dest.writeValue(childCount);
    dest.writeValue(distance);
    dest.writeValue(addWeixinTroopInfo);
    dest.writeList(banners);
    dest.writeValue(invitationCount);
    dest.writeValue(articlePostCount);
    dest.writeValue(postCount);
    dest.writeValue(videoPostCount);
    dest.writeValue(picCount);
    dest.writeValue(shareInfo);
    dest.writeList(coupons);
    dest.writeValue(gifCoverUrl);
    dest.writeValue(checkinCount);
    dest.writeValue(checkinSpotId);
    dest.writeValue(isCheckinActivity);
    dest.writeValue(groupPrice);
    dest.writeValue(groupPriceDesc);
    dest.writeValue(singlePrice);
    dest.writeValue(singlePriceDesc);
    dest.writeValue(goCardDiscount);
    dest.writeValue(goCardDiscountedPrice);
    dest.writeValue(oosRegisterEnabled);
    dest.writeValue(jumpUrl);
    dest.writeValue(viewCount);
    dest.writeValue(coverDominantColor);
    dest.writeValue(business);
    dest.writeList(jumpActions);
    dest.writeList(postCovers);
    dest.writeValue(remark);
    dest.writeValue(remainSeconds);
    dest.writeValue(posterUrl);
    dest.writeValue(showOpenCardBanner);
    dest.writeValue(goCardUrl);
    // Written last to match the constructor's final read. Map keys and values go through
    // writeValue, so every value in the side map must be a type writeValue supports.
    dest.writeValue(additionalProperties);
  }

  // Android finds this static CREATOR field by name when it rebuilds parceled FeedDetail objects,
  // including each entry in a child list.
  public static final Creator<FeedDetail> CREATOR = new Creator<FeedDetail>() {
    @Override
    public FeedDetail createFromParcel(Parcel source) {
      // Hands the Parcel to the reading constructor, which consumes exactly the values
      // writeToParcel produced, in the same order.
      return new FeedDetail(source);
    }

    @Override
    public FeedDetail[] newArray(int size) {
      // Allocates an array of the requested size. Every slot starts as null for the caller to
      // fill.
      return new FeedDetail[size];
    }
  };
}
