/*
 * Describes a place or business as found in post data. Jackson fills the typed fields from
 * snake_case JSON and keeps any other key in additionalProperties, and the object can also travel
 * through an Android Parcel. Counters and the collected flag start at 0 and false, and the three
 * lists start empty, so JSON that omits them still yields usable values that serialize back out.
 * writeToParcel and the Parcel constructor walk the same thirty-one values in one fixed order: the
 * three lists use writeList and readList, and everything else uses writeValue and readValue.
 * branches holds further Poi objects, so both JSON mapping and parceling recurse into them.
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

import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.Promotion;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL leaves out only nulls, so zero counters and empty lists are still written. For example,
 * a Poi read from {"id":1} serializes with "pic_count":0, "collected":false and "pics":[].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "name",
    "icon_text",
    "cover",
    "photo_url",
    "pics",
    "pic_count",
    "address",
    "city",
    "lat",
    "lng",
    "distance",
    "telephone",
    "hours",
    "avg_price",
    "rate_img_url",
    "recommend_reason",
    "business_url",
    "jump_url",
    "collected",
    "collect_count",
    "post_count",
    "video_post_count",
    "article_post_count",
    "feed_count",
    "invitation_count",
    "cover_user",
    "promotions",
    "branches",
    "share_info"
})
public class Poi implements Parcelable {

    // Android requires this for Parcelable. createFromParcel hands the parcel to the protected
    // constructor, which reads in writeToParcel's order.
    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            // Allocates a typed array of the requested size with every slot null.
            return new Poi[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("icon_text")
    private String iconText;
    @JsonProperty("cover")
    private Cover cover;
    @JsonProperty("photo_url")
    private String photoUrl;
    // Initialized so the Parcel constructor has a list for readList to fill, since readList adds
    // to an existing list instead of creating one.
    @JsonProperty("pics")
    private List<Cover> pics = new ArrayList<Cover>();
    // Defaults to 0, so a pic_count missing from the JSON reads as 0, not null. Only an explicit
    // JSON null or setPicCount(null) makes it null.
    @JsonProperty("pic_count")
    private Integer picCount = 0;
    @JsonProperty("address")
    private String address;
    @JsonProperty("city")
    private String city;
    // Latitude, longitude and distance are kept as the strings received; nothing in this class
    // parses or checks them.
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("telephone")
    private String telephone;
    @JsonProperty("hours")
    private String hours;
    @JsonProperty("avg_price")
    private Integer avgPrice;
    @JsonProperty("rate_img_url")
    private String rateImgUrl;
    @JsonProperty("recommend_reason")
    private String recommendReason;
    @JsonProperty("business_url")
    private String businessUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // Defaults to false when the key is missing. The getter returns a boxed Boolean, which is null
    // only if the JSON sent null or the setter was given null.
    @JsonProperty("collected")
    private Boolean collected = false;
    @JsonProperty("collect_count")
    private Integer collectCount = 0;
    @JsonProperty("post_count")
    private Integer postCount = 0;
    @JsonProperty("video_post_count")
    private Integer videoPostCount = 0;
    @JsonProperty("article_post_count")
    private Integer articlePostCount = 0;
    @JsonProperty("feed_count")
    private Integer feedCount = 0;
    @JsonProperty("invitation_count")
    private Integer invitationCount = 0;
    @JsonProperty("cover_user")
    private UserInfo coverUser;
    // As with pics, this starts empty so readList in the Parcel constructor has a list to fill.
    @JsonProperty("promotions")
    private List<Promotion> promotions = new ArrayList<Promotion>();
    // Nested places of this same type. Each one is written and read through the same Parcelable
    // path and JSON mapping as this object, one level per nesting.
    @JsonProperty("branches")
    private List<Poi> branches = new ArrayList<Poi>();
    @JsonProperty("share_info")
    private ShareInfo shareInfo;
    // Collects every JSON key not declared above. It is excluded from the declared properties and
    // re-emitted key by key by the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Poi() {
    }

    // Field initializers have already run, so the three lists are empty ArrayLists and the map is
    // an empty HashMap before these reads start.
    protected Poi(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.iconText = ((String) in.readValue((String.class.getClassLoader())));
        this.cover = ((Cover) in.readValue((Cover.class.getClassLoader())));
        this.photoUrl = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the existing list and adds nothing when the parcel holds a null
        // list. So pics set to null before parceling comes back as an empty list, not null.
        in.readList(this.pics, (Cover.class.getClassLoader()));
        this.picCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.lat = ((String) in.readValue((String.class.getClassLoader())));
        this.lng = ((String) in.readValue((String.class.getClassLoader())));
        this.distance = ((String) in.readValue((String.class.getClassLoader())));
        this.telephone = ((String) in.readValue((String.class.getClassLoader())));
        this.hours = ((String) in.readValue((String.class.getClassLoader())));
        this.avgPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.rateImgUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.recommendReason = ((String) in.readValue((String.class.getClassLoader())));
        this.businessUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // readValue returns null when null was written, so boxed fields such as collected or the
        // counters keep a null through the round trip instead of falling back to their defaults.
        this.collected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.collectCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.postCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.videoPostCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.articlePostCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.feedCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.invitationCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // cover, coverUser and shareInfo go through writeValue and readValue, so their types must
        // be ones Parcel can marshal. Each is rebuilt with its own type's class loader.
        this.coverUser = ((UserInfo) in.readValue((UserInfo.class.getClassLoader())));
        in.readList(this.promotions, (Promotion.class.getClassLoader()));
        // Each branch is rebuilt through Poi.CREATOR, so this call recurses once per nested level
        // of branches.
        in.readList(this.branches, (Poi.class.getClassLoader()));
        this.shareInfo = ((ShareInfo) in.readValue((ShareInfo.class.getClassLoader())));
        // Replaces the initializer's map with the map read back. The cast is unchecked, and the
        // entries are whatever the any-setter collected before parceling.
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

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("icon_text")
    public String getIconText() {
        return iconText;
    }

    @JsonProperty("icon_text")
    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    @JsonProperty("cover")
    public Cover getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(Cover cover) {
        this.cover = cover;
    }

    @JsonProperty("photo_url")
    public String getPhotoUrl() {
        return photoUrl;
    }

    @JsonProperty("photo_url")
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    // Returns the live list, so a caller that adds or removes entries changes this Poi directly.
    @JsonProperty("pics")
    public List<Cover> getPics() {
        return pics;
    }

    // Replaces the list reference and accepts null. With null, JSON output omits pics, and
    // parceling turns it into an empty list as the Parcel constructor shows.
    @JsonProperty("pics")
    public void setPics(List<Cover> pics) {
        this.pics = pics;
    }

    @JsonProperty("pic_count")
    public Integer getPicCount() {
        return picCount;
    }

    @JsonProperty("pic_count")
    public void setPicCount(Integer picCount) {
        this.picCount = picCount;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("lat")
    public String getLat() {
        return lat;
    }

    @JsonProperty("lat")
    public void setLat(String lat) {
        this.lat = lat;
    }

    @JsonProperty("lng")
    public String getLng() {
        return lng;
    }

    @JsonProperty("lng")
    public void setLng(String lng) {
        this.lng = lng;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JsonProperty("telephone")
    public String getTelephone() {
        return telephone;
    }

    @JsonProperty("telephone")
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @JsonProperty("hours")
    public String getHours() {
        return hours;
    }

    @JsonProperty("hours")
    public void setHours(String hours) {
        this.hours = hours;
    }

    @JsonProperty("avg_price")
    public Integer getAvgPrice() {
        return avgPrice;
    }

    @JsonProperty("avg_price")
    public void setAvgPrice(Integer avgPrice) {
        this.avgPrice = avgPrice;
    }

    @JsonProperty("rate_img_url")
    public String getRateImgUrl() {
        return rateImgUrl;
    }

    @JsonProperty("rate_img_url")
    public void setRateImgUrl(String rateImgUrl) {
        this.rateImgUrl = rateImgUrl;
    }

    @JsonProperty("recommend_reason")
    public String getRecommendReason() {
        return recommendReason;
    }

    @JsonProperty("recommend_reason")
    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    @JsonProperty("business_url")
    public String getBusinessUrl() {
        return businessUrl;
    }

    @JsonProperty("business_url")
    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @JsonProperty("collected")
    public Boolean getCollected() {
        return collected;
    }

    @JsonProperty("collected")
    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    @JsonProperty("collect_count")
    public Integer getCollectCount() {
        return collectCount;
    }

    @JsonProperty("collect_count")
    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    @JsonProperty("post_count")
    public Integer getPostCount() {
        return postCount;
    }

    @JsonProperty("post_count")
    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    @JsonProperty("video_post_count")
    public Integer getVideoPostCount() {
        return videoPostCount;
    }

    @JsonProperty("video_post_count")
    public void setVideoPostCount(Integer videoPostCount) {
        this.videoPostCount = videoPostCount;
    }

    @JsonProperty("article_post_count")
    public Integer getArticlePostCount() {
        return articlePostCount;
    }

    @JsonProperty("article_post_count")
    public void setArticlePostCount(Integer articlePostCount) {
        this.articlePostCount = articlePostCount;
    }

    @JsonProperty("feed_count")
    public Integer getFeedCount() {
        return feedCount;
    }

    @JsonProperty("feed_count")
    public void setFeedCount(Integer feedCount) {
        this.feedCount = feedCount;
    }

    @JsonProperty("invitation_count")
    public Integer getInvitationCount() {
        return invitationCount;
    }

    @JsonProperty("invitation_count")
    public void setInvitationCount(Integer invitationCount) {
        this.invitationCount = invitationCount;
    }

    @JsonProperty("cover_user")
    public UserInfo getCoverUser() {
        return coverUser;
    }

    @JsonProperty("cover_user")
    public void setCoverUser(UserInfo coverUser) {
        this.coverUser = coverUser;
    }

    @JsonProperty("promotions")
    public List<Promotion> getPromotions() {
        return promotions;
    }

    @JsonProperty("promotions")
    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    // Live list of nested Poi objects; changes made through it show up in the next serialization
    // or parcel.
    @JsonProperty("branches")
    public List<Poi> getBranches() {
        return branches;
    }

    @JsonProperty("branches")
    public void setBranches(List<Poi> branches) {
        this.branches = branches;
    }

    @JsonProperty("share_info")
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @JsonProperty("share_info")
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    // Jackson writes each entry as its own top-level key beside the declared ones; the live map is
    // returned, not a copy.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unrecognized JSON key; a repeated key overwrites the earlier
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes thirty-one values. The Parcel constructor reads them back in exactly this order, so a
    // new field must go in at the same position in both.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(iconText);
        dest.writeValue(cover);
        dest.writeValue(photoUrl);
        // writeList writes the size and then each element, or -1 for a null list, which readList
        // restores as an empty list.
        dest.writeList(pics);
        dest.writeValue(picCount);
        dest.writeValue(address);
        dest.writeValue(city);
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeValue(distance);
        dest.writeValue(telephone);
        dest.writeValue(hours);
        dest.writeValue(avgPrice);
        dest.writeValue(rateImgUrl);
        dest.writeValue(recommendReason);
        dest.writeValue(businessUrl);
        dest.writeValue(jumpUrl);
        dest.writeValue(collected);
        dest.writeValue(collectCount);
        dest.writeValue(postCount);
        dest.writeValue(videoPostCount);
        dest.writeValue(articlePostCount);
        dest.writeValue(feedCount);
        dest.writeValue(invitationCount);
        dest.writeValue(coverUser);
        dest.writeList(promotions);
        // Each branch is written as a Parcelable element, so nested branches are written
        // depth-first within this call.
        dest.writeList(branches);
        dest.writeValue(shareInfo);
        // Written last, matching the last read in the Parcel constructor. writeValue throws a
        // RuntimeException if an entry holds a type Parcel cannot marshal.
        dest.writeValue(additionalProperties);
    }

    // Returns 0, declaring no special contents such as file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
