/*
 * Parcelable filter model holding a name, a display name and a list of FilterItem entries, read
 * from JSON by Jackson or built in code through the chaining with-methods. The Parcel constructor
 * reads values back in exactly the order writeToParcel writes them (name, display name, items,
 * extras), so the two must change together. Items are parcelled as a list of FilterItem
 * Parcelables, each rebuilt through its own CREATOR.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "display_name",
    "items"
})
public class Filter implements Parcelable {

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    // Starts empty, so a parse without an items key, or a newly built filter, returns an empty
    // list rather than null.
    @JsonProperty("items")
    private ArrayList<FilterItem> items = new ArrayList<FilterItem>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Filter() {
    }

    protected Filter(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends to the existing list, which at this point is still the empty one from
        // the field initializer; the class loader lets each FilterItem be rebuilt.
        in.readList(this.items, (FilterItem.class.getClassLoader()));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public Filter withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    public Filter withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @JsonProperty("items")
    public ArrayList<FilterItem> getItems() {
        return items;
    }

    // Stores the given list rather than a copy; a null list is written to a Parcel as a length of
    // -1 and comes back as an empty list.
    public Filter withItems(ArrayList<FilterItem> items) {
        this.items = items;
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
        dest.writeList(items);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
