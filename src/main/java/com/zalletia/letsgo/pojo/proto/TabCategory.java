/*
 * Holds a tab's internal name and its display name, mapped to JSON by Jackson and also passed
 * through Android parcels. writeToParcel writes name, displayName and then the extra-property map,
 * and the Parcel constructor reads them in that order, so the two must stay in step. CREATOR lets
 * Android rebuild an instance from a parcel. The getters and setters are annotated with the same
 * JSON keys as the fields.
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
    "name",
    "display_name"
})
public class TabCategory implements Parcelable {

    public static final Creator<TabCategory> CREATOR = new Creator<TabCategory>() {
        @Override
        public TabCategory createFromParcel(Parcel in) {
            return new TabCategory(in);
        }

        @Override
        public TabCategory[] newArray(int size) {
            return new TabCategory[size];
        }
    };

    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public TabCategory() {
    }

    // The read order must match writeToParcel exactly; otherwise the display name would be taken
    // from the name slot and every later read would pick up the wrong value. The map read here
    // replaces the empty initial map.
    protected TabCategory(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("display_name")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Each value goes out through writeValue, which keeps nulls, so a tab with no display name
    // round-trips as null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(displayName);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
