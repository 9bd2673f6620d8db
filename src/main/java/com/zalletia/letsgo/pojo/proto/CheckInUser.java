/*
 * Small model of a check-in user entry, an avatar string and a count, that Jackson maps by key and
 * Android parcels as an element of CheckInSpot's user list. writeToParcel and the Parcel
 * constructor move avatar, count and the extra-key map in the same order.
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
    "avatar",
    "count"
})
public class CheckInUser implements Parcelable {

    public static final Creator<CheckInUser> CREATOR = new Creator<CheckInUser>() {
        @Override
        public CheckInUser createFromParcel(Parcel in) {
            return new CheckInUser(in);
        }

        @Override
        public CheckInUser[] newArray(int size) {
            return new CheckInUser[size];
        }
    };

    @JsonProperty("avatar")
    private String avatar;
    // Starts at 0, so a missing count reads 0; a JSON null or a null read from a parcel replaces
    // it.
    @JsonProperty("count")
    private Integer count = 0;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CheckInUser() {
    }

    // Reads must mirror writeToParcel's order; a mismatch puts a value in the wrong field or fails
    // the cast.
    protected CheckInUser(Parcel in) {
        this.avatar = ((String) in.readValue((String.class.getClassLoader())));
        this.count = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Replaces the initial empty map with the parceled one.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("avatar")
    public String getAvatar() {
        return avatar;
    }

    @JsonProperty("avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JsonProperty("count")
    public Integer getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(Integer count) {
        this.count = count;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // The extra-key map is written last, as a single value, so its entries travel with the object;
    // each entry must be a type that Parcel.writeValue supports.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(avatar);
        dest.writeValue(count);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
