/*
 * Holds a user's badges as two lists, earned and not earned, which Jackson maps to the JSON keys
 * acquired_badges and not_acquired_badges. Any other JSON key is kept in a side map through the
 * any-setter and written back through the any-getter. The same three fields go into an Android
 * Parcel in a fixed order: earned list, then unearned list, then the extra-properties map, and the
 * Parcel constructor reads them back in that order. equals and hashCode use all three fields, so
 * equal badge lists with different unknown keys still compare unequal.
 */
package com.zalletia.letsgo.pojo.proto.user;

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

/**
 * NON_NULL drops any field whose value is null when this object is written to JSON, instead of
 * emitting an explicit null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "acquired_badges",
    "not_acquired_badges"
})
public class UserBadges implements Parcelable {

    // Starts as an empty list rather than null, so the getter returns an empty list when the JSON
    // has no such key. The Parcel constructor also appends into this list, so it must be non-null
    // there.
    @JsonProperty("acquired_badges")
    private List<Badge> acquiredBadges = new ArrayList<Badge>();
    @JsonProperty("not_acquired_badges")
    private List<Badge> notAcquiredBadges = new ArrayList<Badge>();
    // Ignored as a property so that it is not written as its own "additionalProperties" key; its
    // entries are flattened into the top level by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public UserBadges() {

    }

    /**
     * 
     * @return
     *     The acquiredBadges
     */
    @JsonProperty("acquired_badges")
    public List<Badge> getAcquiredBadges() {
        // Returns the live list, so a caller that adds to it changes this object and its equals
        // and hashCode.
        return acquiredBadges;
    }

    /**
     * 
     * @param acquiredBadges
     *     The acquired_badges
     */
    @JsonProperty("acquired_badges")
    public void setAcquiredBadges(List<Badge> acquiredBadges) {
        this.acquiredBadges = acquiredBadges;
    }

    // Fluent form of the setter that returns this so calls can be chained.
    public UserBadges withAcquiredBadges(List<Badge> acquiredBadges) {
        this.acquiredBadges = acquiredBadges;
        return this;
    }

    /**
     * 
     * @return
     *     The notAcquiredBadges
     */
    @JsonProperty("not_acquired_badges")
    public List<Badge> getNotAcquiredBadges() {
        return notAcquiredBadges;
    }

    /**
     * 
     * @param notAcquiredBadges
     *     The not_acquired_badges
     */
    @JsonProperty("not_acquired_badges")
    public void setNotAcquiredBadges(List<Badge> notAcquiredBadges) {
        this.notAcquiredBadges = notAcquiredBadges;
    }

    public UserBadges withNotAcquiredBadges(List<Badge> notAcquiredBadges) {
        this.notAcquiredBadges = notAcquiredBadges;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once for each incoming key that matches no declared property; a
        // repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    public UserBadges withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserBadges)) {
            return false;
        }
        UserBadges rhs = ((UserBadges) o);
        // Each field is compared null-safely: both null or identical counts as equal, otherwise
        // equals decides. The trailing "&&true" terms do not change the result.
        return ((((((this.notAcquiredBadges == rhs.notAcquiredBadges)||((this.notAcquiredBadges!= null)&&this.notAcquiredBadges.equals(rhs.notAcquiredBadges)))&&((this.additionalProperties == rhs.additionalProperties)||((this.additionalProperties!= null)&&this.additionalProperties.equals(rhs.additionalProperties))))&&((this.acquiredBadges == rhs.acquiredBadges)||((this.acquiredBadges!= null)&&this.acquiredBadges.equals(rhs.acquiredBadges))))&&true)&&true);
    }

    @Override
    public int hashCode() {
        // With all three fields null this gives ((0 + 31) * 31 + 0) * 31 + 0 = 29791.
        return (((((this.notAcquiredBadges == null)? 0 :this.notAcquiredBadges.hashCode())+31)*31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()))*31+((this.acquiredBadges == null)? 0 :this.acquiredBadges.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Uses the identity hash rather than hashCode, so two equal objects print different
        // prefixes.
        buffer.append(UserBadges.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer.append("acquiredBadges");
        buffer.append('=');
        buffer.append(((this.acquiredBadges == null)?"<null>":this.acquiredBadges));
        buffer.append(',');
        buffer.append("notAcquiredBadges");
        buffer.append('=');
        buffer.append(((this.notAcquiredBadges == null)?"<null>":this.notAcquiredBadges));
        buffer.append(',');
        buffer.append("additionalProperties");
        buffer.append('=');
        buffer.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
        buffer.append(',');
        // A comma is always appended last above, so this branch always turns it into the closing
        // bracket, giving for example
        // "...UserBadges@1b2c[acquiredBadges=[],notAcquiredBadges=[],additionalProperties={}]".
        if (buffer.charAt((buffer.length()- 1)) == ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }

    // Must read in exactly the order writeToParcel writes. readList appends into the field lists
    // that were already created empty.
    public UserBadges(Parcel in) {
        in.readList(acquiredBadges, Badge.class.getClassLoader());
        in.readList(notAcquiredBadges, Badge.class.getClassLoader());
        // The cast is unchecked; the map's values can only be ones Parcel.writeValue was able to
        // write.
        this.additionalProperties = (Map<String, Object>) in.readValue(Map.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(acquiredBadges);
        dest.writeList(notAcquiredBadges);
        dest.writeValue(additionalProperties);
    }

    // Android finds this static CREATOR field by reflection to rebuild instances from a Parcel.
    public static final Parcelable.Creator<UserBadges> CREATOR = new Parcelable.Creator<UserBadges>() {
        @Override
        public UserBadges createFromParcel(Parcel source) {
            return new UserBadges(source);
        }

        @Override
        public UserBadges[] newArray(int size) {
            return new UserBadges[size];
        }
    };
}
