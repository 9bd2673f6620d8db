/*
 * Holds a title, a cover image URL with its integer width and height, and a jump URL, parsed by
 * Jackson from snake_case keys with extra keys kept in additionalProperties. As a Parcelable, it
 * writes these five values and then the map, and the protected constructor reads them back in the
 * same order when CREATOR rebuilds an instance. The class has getters only, so values come from
 * JSON or from a Parcel.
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
    "cover_url",
    "cover_width",
    "cover_height",
    "jump_url"
})
public class PopUpDialog implements Parcelable {

    // createFromParcel delegates to the protected constructor; newArray returns an array whose
    // slots are all null.
    public static final Creator<PopUpDialog> CREATOR = new Creator<PopUpDialog>() {
        @Override
        public PopUpDialog createFromParcel(Parcel in) {
            return new PopUpDialog(in);
        }

        @Override
        public PopUpDialog[] newArray(int size) {
            return new PopUpDialog[size];
        }
    };

    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    // Integer rather than int, so a missing width stays null and is dropped by NON_NULL on output
    // instead of being written as 0.
    @JsonProperty("cover_width")
    private Integer coverWidth;
    @JsonProperty("cover_height")
    private Integer coverHeight;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public PopUpDialog() {
    }

    // The five reads follow writeToParcel's order. coverWidth and coverHeight are read back to
    // back, so swapping them would pass silently with the dimensions exchanged.
    protected PopUpDialog(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.coverUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.coverWidth = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.coverHeight = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // The map read here replaces the empty one from the field initializer.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_width")
    public Integer getCoverWidth() {
        return coverWidth;
    }

    @JsonProperty("cover_height")
    public Integer getCoverHeight() {
        return coverHeight;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(coverUrl);
        dest.writeValue(coverWidth);
        dest.writeValue(coverHeight);
        dest.writeValue(jumpUrl);
        // Each extra value must be a type writeValue accepts, or this call throws.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
