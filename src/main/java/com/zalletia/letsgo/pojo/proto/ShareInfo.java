/*
 * Holds share content (a title, a description, a page link, an image link and a thumbnail link)
 * that Jackson maps to JSON and Android passes between components as a Parcelable. writeToParcel
 * writes the five strings and then the extra-property map, and the Parcel constructor reads them
 * back in that same order, so the two must change together. Setters, with-methods and getters all
 * work on the same fields, and unknown JSON keys are held in additionalProperties.
 */
package com.zalletia.letsgo.pojo.proto;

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
    "title",
    "desc",
    "url",
    "image_url",
    "thumbnail_url"
})
public class ShareInfo implements Parcelable {

    // Android rebuilds instances through this static CREATOR, which hands each Parcel to the
    // protected constructor; newArray only allocates an array of nulls.
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("url")
    private String url;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("thumbnail_url")
    private String thumbnailUrl;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ShareInfo() {
    }

    // Reads values in the exact order writeToParcel wrote them; a reordered or skipped read would
    // shift every later field onto the wrong value. The map read last replaces the empty one made
    // by the field initializer.
    protected ShareInfo(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.thumbnailUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public ShareInfo withTitle(String title) {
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

    public ShareInfo withDesc(String desc) {
        this.desc = desc;
        return this;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    public ShareInfo withUrl(String url) {
        this.url = url;
        return this;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShareInfo withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @JsonProperty("thumbnail_url")
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @JsonProperty("thumbnail_url")
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Adds or overwrites one unmapped JSON key; when a name repeats, only the last value is kept.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // The order here is the contract with the Parcel constructor: five strings, then the map. Each
    // is written with writeValue, so a null field is restored as null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(desc);
        dest.writeValue(url);
        dest.writeValue(imageUrl);
        dest.writeValue(thumbnailUrl);
        dest.writeValue(additionalProperties);
    }

    // Returns 0 because no file descriptors are written into the parcel.
    @Override
    public int describeContents() {
        return 0;
    }
}
