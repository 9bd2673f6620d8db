/*
 * Models a subject with titles and descriptive texts, cover addresses and a Cover object, picture
 * and post counts, a rule address and a list of banners. Jackson maps it to and from JSON in the
 * declared key order, omitting nulls and keeping unknown keys in the additional-properties map. As
 * a Parcelable, it is written by writeToParcel and rebuilt by the protected constructor, which
 * must consume the 14 values in the same order; the banner list is the only value moved with
 * writeList and readList.
 */
package com.zalletia.letsgo.pojo.proto.subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "title",
    "sub_title",
    "desc",
    "icon_text",
    "recommend_reason",
    "cover_url",
    "cover_blur_url",
    "cover",
    "pic_count",
    "post_count",
    "rule_url",
    "banners"
})
public class Subject implements Parcelable {

    // Android looks up this public static field to recreate a Subject; createFromParcel passes the
    // parcel to the protected constructor, and newArray returns null-filled slots.
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("sub_title")
    private String subTitle;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("icon_text")
    private String iconText;
    @JsonProperty("recommend_reason")
    private String recommendReason;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("cover_blur_url")
    private String coverBlurUrl;
    @JsonProperty("cover")
    private Cover cover;
    // Both counts start at 0, so they are serialized even when the JSON that produced the object
    // lacked them; an explicit null replaces the default, and the key is then omitted.
    @JsonProperty("pic_count")
    private Integer picCount = 0;
    @JsonProperty("post_count")
    private Integer postCount = 0;
    @JsonProperty("rule_url")
    private String ruleUrl;
    // Initialized empty so iteration needs no null check and so the parcel constructor has a list
    // to append into.
    @JsonProperty("banners")
    private List<Banner> banners = new ArrayList<Banner>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Subject() {
    }

    // The field initializer has already created an empty banners list when this body runs, so
    // readList adds the parcelled banners into it, while every other read replaces its field. A
    // misaligned read can silently swap two strings, or fail a cast, as when cover is read where
    // picCount was written.
    protected Subject(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.subTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.iconText = ((String) in.readValue((String.class.getClassLoader())));
        this.recommendReason = ((String) in.readValue((String.class.getClassLoader())));
        this.coverUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.coverBlurUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.cover = ((Cover) in.readValue((Cover.class.getClassLoader())));
        this.picCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.postCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ruleUrl = ((String) in.readValue((String.class.getClassLoader())));
        in.readList(this.banners, (Banner.class.getClassLoader()));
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

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    // Sets the title and returns this, so it can start a chain such as new
    // Subject().withTitle("t"); it is the only chaining method here.
    public Subject withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @JsonProperty("sub_title")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @JsonProperty("icon_text")
    public String getIconText() {
        return iconText;
    }

    @JsonProperty("icon_text")
    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    @JsonProperty("recommend_reason")
    public String getRecommendReason() {
        return recommendReason;
    }

    @JsonProperty("recommend_reason")
    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_url")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @JsonProperty("cover_blur_url")
    public String getCoverBlurUrl() {
        return coverBlurUrl;
    }

    @JsonProperty("cover_blur_url")
    public void setCoverBlurUrl(String coverBlurUrl) {
        this.coverBlurUrl = coverBlurUrl;
    }

    @JsonProperty("cover")
    public Cover getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(Cover cover) {
        this.cover = cover;
    }

    @JsonProperty("pic_count")
    public Integer getPicCount() {
        return picCount;
    }

    @JsonProperty("pic_count")
    public void setPicCount(Integer picCount) {
        this.picCount = picCount;
    }

    @JsonProperty("post_count")
    public Integer getPostCount() {
        return postCount;
    }

    @JsonProperty("post_count")
    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    @JsonProperty("rule_url")
    public String getRuleUrl() {
        return ruleUrl;
    }

    @JsonProperty("rule_url")
    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    @JsonProperty("banners")
    public List<Banner> getBanners() {
        return banners;
    }

    // Stores the given list itself, not a copy; a null list is dropped from JSON by NON_NULL.
    @JsonProperty("banners")
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    // Hands out the live map; Jackson emits each entry as a top-level key, so an unknown "tag":"x"
    // read earlier is written back as "tag":"x".
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson for every key with no declared property; a repeated key keeps the last
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Emits the 14 values in constructor order: eleven scalars and the Cover object via
    // writeValue, then banners via writeList, then the extra map. Cover, and each map value, must
    // be a type writeValue can marshal, or writing throws.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(subTitle);
        dest.writeValue(desc);
        dest.writeValue(iconText);
        dest.writeValue(recommendReason);
        dest.writeValue(coverUrl);
        dest.writeValue(coverBlurUrl);
        dest.writeValue(cover);
        dest.writeValue(picCount);
        dest.writeValue(postCount);
        dest.writeValue(ruleUrl);
        // writeList here pairs with readList; writing banners with writeValue would add a type tag
        // the reader does not expect.
        dest.writeList(banners);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
