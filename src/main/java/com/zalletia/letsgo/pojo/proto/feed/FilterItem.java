/*
 * Parcelable model of one filter choice with a name, a display name and a selected name, filled by
 * Jackson from JSON or by the chaining with-methods. Filter nests a list of these and parcels each
 * one through CREATOR. Every field, including the map of unknown JSON keys, is written as a tagged
 * value, so nulls survive the round trip.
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
    "name",
    "display_name",
    "selected_name"
})
public class FilterItem implements Parcelable {

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("selected_name")
    private String selectedName;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public FilterItem() {
    }

    // Reads in the same order writeToParcel writes: name, display name, selected name, extras.
    // Swapping two of the string reads would put values into the wrong fields with no error
    // raised.
    protected FilterItem(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        this.selectedName = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public FilterItem withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    public FilterItem withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @JsonProperty("selected_name")
    public String getSelectedName() {
        return selectedName;
    }

    // Each with-method sets one field and returns this, so calls chain, e.g. new
    // FilterItem().withName(n).withDisplayName(d).
    public FilterItem withSelectedName(String selectedName) {
        this.selectedName = selectedName;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(displayName);
        dest.writeValue(selectedName);
        // A value added through setAdditionalProperty that Parcel.writeValue cannot marshal makes
        // this call throw.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
