/*
 * Model of a media cover that Jackson maps by key and Android parcels for passing between
 * components. It holds a URL, width and height, thumbnails, and gif and video URLs. writeToParcel
 * and the Parcel constructor move the seven fields and then the extra-key map in the same order.
 * Only url, width and height also have chaining with-methods.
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

/**
 * Nulls are skipped on output, so a cover without video_url writes no such key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "url",
    "width",
    "height",
    "thumbnail",
    "medium_thumbnail_url",
    "gif_url",
    "video_url"
})
public class Cover implements Parcelable {

    // createFromParcel routes to the protected constructor, and newArray lets Android build typed
    // Cover arrays.
    public static final Creator<Cover> CREATOR = new Creator<Cover>() {
        @Override
        public Cover createFromParcel(Parcel in) {
            return new Cover(in);
        }

        @Override
        public Cover[] newArray(int size) {
            return new Cover[size];
        }
    };

    @JsonProperty("url")
    private String url;
    // Width and height are boxed and have no default, so either is null when its key is missing
    // and must be checked before unboxing for arithmetic.
    @JsonProperty("width")
    private Integer width;
    @JsonProperty("height")
    private Integer height;
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("medium_thumbnail_url")
    private String mediumThumbnailUrl;
    @JsonProperty("gif_url")
    private String gifUrl;
    @JsonProperty("video_url")
    private String videoUrl;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Cover() {
    }

    // The reads follow writeToParcel line for line; any added field must go in the same position
    // on both sides.
    protected Cover(Parcel in) {
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        // readValue returns an Integer, or null as written, so a null width survives the trip.
        this.width = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.height = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.thumbnail = ((String) in.readValue((String.class.getClassLoader())));
        this.mediumThumbnailUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.gifUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.videoUrl = ((String) in.readValue((String.class.getClassLoader())));
        // The map read here replaces the empty one from the field initializer.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    // Returns this so calls chain, as in new Cover().withUrl(u).withWidth(w).withHeight(h).
    public Cover withUrl(String url) {
        this.url = url;
        return this;
    }

    @JsonProperty("width")
    public Integer getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(Integer width) {
        this.width = width;
    }

    public Cover withWidth(Integer width) {
        this.width = width;
        return this;
    }

    @JsonProperty("height")
    public Integer getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(Integer height) {
        this.height = height;
    }

    public Cover withHeight(Integer height) {
        this.height = height;
        return this;
    }

    @JsonProperty("thumbnail")
    public String getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("medium_thumbnail_url")
    public String getMediumThumbnailUrl() {
        return mediumThumbnailUrl;
    }

    @JsonProperty("medium_thumbnail_url")
    public void setMediumThumbnailUrl(String mediumThumbnailUrl) {
        this.mediumThumbnailUrl = mediumThumbnailUrl;
    }

    @JsonProperty("gif_url")
    public String getGifUrl() {
        return gifUrl;
    }

    @JsonProperty("gif_url")
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    @JsonProperty("video_url")
    public String getVideoUrl() {
        return videoUrl;
    }

    @JsonProperty("video_url")
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // The live map is returned, so changes show up in later serialization and parceling.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // writeValue tags each value with its type, which is how nulls and boxed Integers are
    // restored; the map goes last, and its values must be types Parcel supports.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(thumbnail);
        dest.writeValue(mediumThumbnailUrl);
        dest.writeValue(gifUrl);
        dest.writeValue(videoUrl);
        dest.writeValue(additionalProperties);
    }

    // Zero means the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
