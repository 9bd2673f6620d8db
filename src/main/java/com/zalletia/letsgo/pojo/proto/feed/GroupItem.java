/*
 * Parcelable model of one group item in a feed: text fields, links, counts and a liked flag, plus
 * a map of unknown JSON keys. Jackson fills and writes the fields through their @JsonProperty
 * annotations, and code builds instances through the chaining with-methods. writeToParcel and the
 * Parcel constructor handle the twelve values in one fixed order, so a field added to one must be
 * added at the same position in the other.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "title",
    "image_url",
    "jump_url",
    "time",
    "reason_text",
    "category_desc",
    "price_desc",
    "view_count",
    "like_count",
    "liked"
})
public class GroupItem implements Parcelable {

    public static final Creator<GroupItem> CREATOR = new Creator<GroupItem>() {
        @Override
        public GroupItem createFromParcel(Parcel in) {
            return new GroupItem(in);
        }

        @Override
        public GroupItem[] newArray(int size) {
            return new GroupItem[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonProperty("time")
    private String time;
    @JsonProperty("reason_text")
    private String reasonText;
    // categoryDesc, priceDesc, likeCount and liked have no annotated getters; Jackson still reads
    // and writes them through their annotated fields.
    @JsonProperty("category_desc")
    private String categoryDesc;
    @JsonProperty("price_desc")
    private String priceDesc;
    // Defaults of 0, 0 and false hold when the JSON lacks these keys, so a parsed item shows zero
    // counts rather than null.
    @JsonProperty("view_count")
    private Integer viewCount = 0;
    @JsonProperty("like_count")
    private Integer likeCount = 0;
    @JsonProperty("liked")
    private Boolean liked = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public GroupItem() {
    }

    // Reads the twelve values in writeToParcel's order. Each is read as a tagged value, so a null
    // written for any field, even the counts that default to 0, comes back as null.
    protected GroupItem(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.time = ((String) in.readValue((String.class.getClassLoader())));
        this.reasonText = ((String) in.readValue((String.class.getClassLoader())));
        this.categoryDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.priceDesc = ((String) in.readValue((String.class.getClassLoader())));
        // The casts assume the writer stored an Integer here; if the order drifted, the mismatch
        // would surface as a ClassCastException, e.g. reading the String priceDesc into viewCount.
        this.viewCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.likeCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.liked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    // Like the other with-methods, sets one field and returns this for chaining; the argument is
    // assigned as given, so null is stored too.
    public GroupItem withId(Integer id) {
        this.id = id;
        return this;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public GroupItem withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    public GroupItem withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    public GroupItem withJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    public GroupItem withTime(String time) {
        this.time = time;
        return this;
    }

    @JsonProperty("reason_text")
    public String getReasonText() {
        return reasonText;
    }

    public GroupItem withReasonText(String reasonText) {
        this.reasonText = reasonText;
        return this;
    }

    public GroupItem withCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
        return this;
    }

    public GroupItem withPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
        return this;
    }

    @JsonProperty("view_count")
    public Integer getViewCount() {
        return viewCount;
    }

    // Passing null replaces the default 0, so getViewCount can return null even though the field
    // starts at 0.
    public GroupItem withViewCount(Integer viewCount) {
        this.viewCount = viewCount;
        return this;
    }

    public GroupItem withLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public GroupItem withLiked(Boolean liked) {
        this.liked = liked;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes each field with writeValue, which tags its type, so nulls and the boxed Integer and
    // Boolean values round-trip unchanged.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(imageUrl);
        dest.writeValue(jumpUrl);
        dest.writeValue(time);
        dest.writeValue(reasonText);
        dest.writeValue(categoryDesc);
        dest.writeValue(priceDesc);
        dest.writeValue(viewCount);
        dest.writeValue(likeCount);
        dest.writeValue(liked);
        // Written last, matching the constructor; an extra value that writeValue cannot marshal
        // makes the whole write throw.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
