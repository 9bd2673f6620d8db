/*
 * Holds an object whose every JSON key is unknown to the class: Jackson routes all keys through
 * the any-setter into one map and writes them back as top-level keys through the any-getter. The
 * same map also travels across Android Parcels as a single value, so the whole object survives
 * being passed between components.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddWeiXinTroopInfo implements Parcelable {

    public static final Creator<AddWeiXinTroopInfo> CREATOR = new Creator<AddWeiXinTroopInfo>() {
        @Override
        public AddWeiXinTroopInfo createFromParcel(Parcel in) {
            return new AddWeiXinTroopInfo(in);
        }

        @Override
        public AddWeiXinTroopInfo[] newArray(int size) {
            return new AddWeiXinTroopInfo[size];
        }
    };

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public AddWeiXinTroopInfo() {
    }

    protected AddWeiXinTroopInfo(Parcel in) {
        // Reads back the map that writeToParcel wrote, replacing the empty map made by the field
        // initializer.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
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
        // A value put through setAdditionalProperty that Parcel.writeValue cannot marshal makes
        // this call throw.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
