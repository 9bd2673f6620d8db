/*
 * Wraps a single user_id value for JSON and Parcel transport. Any other JSON keys are kept in a
 * map through Jackson's any-setter and any-getter. The id is typed Object, so whatever JSON type
 * arrives (number, string, or nested structure) is stored as Jackson parsed it. The Parcel order
 * is the id first, then the extra map, and the Parcel constructor reads them back the same way.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Null fields, including an unset user_id, are left out of the JSON output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "user_id"
})
public class UserId implements Parcelable {

    // Declared as Object, so the same class accepts a numeric or a string id without conversion.
    @JsonProperty("user_id")
    private Object userId;
    // Kept out of normal property handling; its entries are serialized as top-level keys by the
    // any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public UserId() {
    }

    /**
     * 
     * @return
     *     The userId
     */
    @JsonProperty("user_id")
    public Object getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    @JsonProperty("user_id")
    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public UserId withUserId(Object userId) {
        this.userId = userId;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes by the caller affect equality and serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each key with no matching property; a duplicate key replaces the
        // earlier value.
        this.additionalProperties.put(name, value);
    }

    public UserId withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserId)) {
            return false;
        }
        UserId rhs = ((UserId) o);
        // Null-safe comparison of both fields; the final "&&true" has no effect on the result.
        return ((((this.userId == rhs.userId)||((this.userId!= null)&&this.userId.equals(rhs.userId)))&&((this.additionalProperties == rhs.additionalProperties)||((this.additionalProperties!= null)&&this.additionalProperties.equals(rhs.additionalProperties))))&&true);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is (0 + 31) * 31 + 0 = 961.
        return (((((this.userId == null)? 0 :this.userId.hashCode())+31)*31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()));
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(UserId.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer.append("userId");
        buffer.append('=');
        buffer.append(((this.userId == null)?"<null>":this.userId));
        buffer.append(',');
        buffer.append("additionalProperties");
        buffer.append('=');
        buffer.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
        buffer.append(',');
        // The last character is always the comma appended just above, so it becomes the closing
        // bracket.
        if (buffer.charAt((buffer.length()- 1)) == ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }

    public UserId(Parcel in) {
        // Parcel.readValue can only rebuild types that Parcel.writeValue supports, so
        // writeToParcel throws if userId holds some other kind of object.
        this.userId = in.readValue(Object.class.getClassLoader());
        // Read after userId because writeToParcel writes the map second; the cast is unchecked.
        this.additionalProperties = (Map<String, Object>) in.readValue(Map.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(additionalProperties);
    }

    // Used by Android to unmarshal UserId instances and typed arrays from a Parcel.
    public static final Parcelable.Creator<UserId> CREATOR = new Parcelable.Creator<UserId>() {
        @Override
        public UserId createFromParcel(Parcel source) {
            return new UserId(source);
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };
}
