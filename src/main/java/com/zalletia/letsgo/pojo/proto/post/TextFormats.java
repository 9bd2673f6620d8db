/*
 * Carries text display settings (a size, an alignment and a centering flag) that Jackson maps to
 * and from JSON and that Android passes between components as a Parcelable. Unrecognized JSON keys
 * land in the additional-properties map, which is parcelled too, so they survive both kinds of
 * round trip. The parcel constructor and writeToParcel handle the same four values in the same
 * order.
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

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "text_size",
    "text_alignment",
    "is_centered"
})
public class TextFormats implements Parcelable {

    // Android requires this public static field to rebuild instances; createFromParcel delegates
    // to the protected constructor and newArray returns an array of null slots.
    public static final Creator<TextFormats> CREATOR = new Creator<TextFormats>() {
        @Override
        public TextFormats createFromParcel(Parcel in) {
            return new TextFormats(in);
        }

        @Override
        public TextFormats[] newArray(int size) {
            return new TextFormats[size];
        }
    };

    // Defaults of 0, 0 and false remain when JSON omits a key, so a new object serializes all
    // three; an explicit JSON null replaces the default, and NON_NULL then drops the key.
    @JsonProperty("text_size")
    private Integer textSize = 0;
    @JsonProperty("text_alignment")
    private Integer textAlignment = 0;
    @JsonProperty("is_centered")
    private Boolean isCentered = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public TextFormats() {
    }

    // Reading size before alignment matters: both are Integers, so a swapped order would silently
    // exchange them rather than fail a cast.
    protected TextFormats(Parcel in) {
        this.textSize = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.textAlignment = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isCentered = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("text_size")
    public Integer getTextSize() {
        return textSize;
    }

    @JsonProperty("text_size")
    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    @JsonProperty("text_alignment")
    public Integer getTextAlignment() {
        return textAlignment;
    }

    @JsonProperty("text_alignment")
    public void setTextAlignment(Integer textAlignment) {
        this.textAlignment = textAlignment;
    }

    @JsonProperty("is_centered")
    public Boolean getIsCentered() {
        return isCentered;
    }

    @JsonProperty("is_centered")
    public void setIsCentered(Boolean isCentered) {
        this.isCentered = isCentered;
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
        dest.writeValue(textSize);
        dest.writeValue(textAlignment);
        dest.writeValue(isCentered);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
