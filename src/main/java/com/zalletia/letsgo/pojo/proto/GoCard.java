/*
 * Holds a card record with an integer id and a validity flag, filled by Jackson from JSON and
 * passed between Android components as a Parcelable. Keys other than "id" and "is_valid" land in
 * additionalProperties through the any-setter, and the any-getter writes them back out.
 * writeToParcel and the Parcel constructor move the same three values in the same order, so the
 * extra keys survive a round trip.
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
    "id",
    "is_valid"
})
public class GoCard implements Parcelable {

    public static final Creator<GoCard> CREATOR = new Creator<GoCard>() {
        @Override
        public GoCard createFromParcel(Parcel in) {
            return new GoCard(in);
        }

        @Override
        public GoCard[] newArray(int size) {
            return new GoCard[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("is_valid")
    private Boolean isValid = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public GoCard() {
    }

    protected GoCard(Parcel in) {
        // Reads must follow the exact order writeToParcel writes: id, isValid, then the map.
        // Swapping two reads would cast a value of the wrong type.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isValid = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("is_valid")
    public Boolean getIsValid() {
        return isValid;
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
        dest.writeValue(id);
        dest.writeValue(isValid);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
