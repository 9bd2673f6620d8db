/*
 * Describes a city for both JSON and Android parceling. Jackson maps eight string fields and keeps
 * unknown keys in a map, while the Parcelable side lets an instance be passed between components.
 * writeToParcel writes the eight fields and then the map, and the Parcel constructor reads them
 * back in exactly that order, so the two lists must stay aligned. Fields can be changed through
 * setters or through with-methods that return this for chaining.
 */
package com.zalletia.letsgo.pojo.proto.config;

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
    "code",
    "name",
    "display_name",
    "h",
    "lat",
    "lng",
    "country_code",
    "county_name"
})
public class CityInfo implements Parcelable {

    // The Android framework uses this to rebuild instances from a parcel. createFromParcel
    // delegates to the protected constructor, and newArray only allocates an array of nulls of the
    // requested size.
    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel in) {
            return new CityInfo(in);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };

    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("h")
    private String h;
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("county_name")
    private String countyName;
    // Initialized empty for JSON use. After unparceling it is replaced by whatever map the parcel
    // held.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CityInfo() {
    }

    // Reads values by position, in the order writeToParcel wrote them, and each readValue takes
    // the next entry. Moving one line here without moving its partner would, for example, put the
    // display name string into name. A field that was null when written comes back as null.
    protected CityInfo(Parcel in) {
        this.code = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        this.h = ((String) in.readValue((String.class.getClassLoader())));
        this.lat = ((String) in.readValue((String.class.getClassLoader())));
        this.lng = ((String) in.readValue((String.class.getClassLoader())));
        this.countryCode = ((String) in.readValue((String.class.getClassLoader())));
        this.countyName = ((String) in.readValue((String.class.getClassLoader())));
        // Comes last because the map is written last. The cast is unchecked, so the entry value
        // types are whatever was parceled.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    // Chained form of setName. Because it returns this, new CityInfo().withName(a).withLat(b)
    // builds an instance in one expression.
    public CityInfo withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("display_name")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public CityInfo withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @JsonProperty("h")
    public String getH() {
        return h;
    }

    @JsonProperty("h")
    public void setH(String h) {
        this.h = h;
    }

    @JsonProperty("lat")
    public String getLat() {
        return lat;
    }

    @JsonProperty("lat")
    public void setLat(String lat) {
        this.lat = lat;
    }

    public CityInfo withLat(String lat) {
        this.lat = lat;
        return this;
    }

    @JsonProperty("lng")
    public String getLng() {
        return lng;
    }

    @JsonProperty("lng")
    public void setLng(String lng) {
        this.lng = lng;
    }

    public CityInfo withLng(String lng) {
        this.lng = lng;
        return this;
    }

    @JsonProperty("country_code")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("country_code")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty("county_name")
    public String getCountyName() {
        return countyName;
    }

    @JsonProperty("county_name")
    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public CityInfo withCountyName(String countyName) {
        this.countyName = countyName;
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

    // writeValue tags each value with its type, which lets the reader restore nulls and the map.
    // The flags argument is not consulted.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(name);
        dest.writeValue(displayName);
        dest.writeValue(h);
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeValue(countryCode);
        dest.writeValue(countyName);
        dest.writeValue(additionalProperties);
    }

    // Returns 0 because no field holds a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }
}
