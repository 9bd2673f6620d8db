/*
 * Model of a check-in spot that Jackson reads and writes by the keys below and that Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor move the same
 * sixteen fields plus the extra-key map in one fixed order. The nested CheckInUser list is written
 * element by element through CheckInUser's own parcel code. The count, both flags and the list
 * start with defaults, so a spot read from JSON missing those keys still has a zero count, a false
 * flag and an empty list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null fields are skipped on output, so a spot with no qrcode_url writes no such key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "spot_id",
    "name",
    "address",
    "city_name",
    "map_url",
    "jump_url",
    "checkin_count",
    "lat",
    "lng",
    "checkin_users",
    "is_qrcode_checkin",
    "qrcode_url",
    "qrcode_title",
    "distance",
    "type_text",
    "icon_text"
})
public class CheckInSpot implements Parcelable {

    // Parcel reading goes through here: createFromParcel hands the parcel to the protected
    // constructor, and newArray sizes arrays for typed array reads.
    public static final Creator<CheckInSpot> CREATOR = new Creator<CheckInSpot>() {
        @Override
        public CheckInSpot createFromParcel(Parcel in) {
            return new CheckInSpot(in);
        }

        @Override
        public CheckInSpot[] newArray(int size) {
            return new CheckInSpot[size];
        }
    };

    @JsonProperty("spot_id")
    private String spotId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    @JsonProperty("city_name")
    private String cityName;
    @JsonProperty("map_url")
    private String mapUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // Starts at 0, so a missing checkin_count reads 0; a JSON null still overwrites it with null.
    @JsonProperty("checkin_count")
    private Integer checkinCount = 0;
    // Coordinates are kept as the strings received; nothing here parses them into numbers.
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;
    // The list made here is what the Parcel constructor reads into, since field initializers run
    // before the constructor body; setCheckinUsers can replace it with null.
    @JsonProperty("checkin_users")
    private List<CheckInUser> checkinUsers = new ArrayList<CheckInUser>();
    // Starts false, so a response lacking is_qrcode_checkin reads false rather than null.
    @JsonProperty("is_qrcode_checkin")
    private Boolean isQrcodeCheckin = false;
    @JsonProperty("qrcode_url")
    private String qrcodeUrl;
    @JsonProperty("qrcode_title")
    private String qrcodeTitle;
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("type_text")
    private String typeText;
    @JsonProperty("icon_text")
    private String iconText;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CheckInSpot() {
    }

    // Reads must follow writeToParcel's order exactly; swapping any two lines shifts every later
    // value and makes a cast fail or puts a value in the wrong field.
    protected CheckInSpot(Parcel in) {
        this.spotId = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.cityName = ((String) in.readValue((String.class.getClassLoader())));
        this.mapUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // readValue gives back null if null was written, so checkinCount can be null here despite
        // its default of 0.
        this.checkinCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lat = ((String) in.readValue((String.class.getClassLoader())));
        this.lng = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the existing list and uses the CheckInUser classloader to rebuild
        // each element.
        in.readList(this.checkinUsers, (CheckInUser.class.getClassLoader()));
        this.isQrcodeCheckin = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.qrcodeUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.qrcodeTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.distance = ((String) in.readValue((String.class.getClassLoader())));
        this.typeText = ((String) in.readValue((String.class.getClassLoader())));
        this.iconText = ((String) in.readValue((String.class.getClassLoader())));
        // The map read here replaces the empty one from the field initializer; its values must be
        // types that Parcel.writeValue handles, or writing throws.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("spot_id")
    public String getSpotId() {
        return spotId;
    }

    @JsonProperty("spot_id")
    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    // Returns this for chaining; the other fields have only plain setters.
    public CheckInSpot withSpotId(String spotId) {
        this.spotId = spotId;
        return this;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return cityName;
    }

    @JsonProperty("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("map_url")
    public String getMapUrl() {
        return mapUrl;
    }

    @JsonProperty("map_url")
    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @JsonProperty("checkin_count")
    public Integer getCheckinCount() {
        return checkinCount;
    }

    @JsonProperty("checkin_count")
    public void setCheckinCount(Integer checkinCount) {
        this.checkinCount = checkinCount;
    }

    @JsonProperty("lat")
    public String getLat() {
        return lat;
    }

    @JsonProperty("lat")
    public void setLat(String lat) {
        this.lat = lat;
    }

    @JsonProperty("lng")
    public String getLng() {
        return lng;
    }

    @JsonProperty("lng")
    public void setLng(String lng) {
        this.lng = lng;
    }

    // The live list is returned, so edits by the caller change what is serialized and parceled.
    @JsonProperty("checkin_users")
    public List<CheckInUser> getCheckinUsers() {
        return checkinUsers;
    }

    @JsonProperty("checkin_users")
    public void setCheckinUsers(List<CheckInUser> checkinUsers) {
        this.checkinUsers = checkinUsers;
    }

    @JsonProperty("is_qrcode_checkin")
    public Boolean getIsQrcodeCheckin() {
        return isQrcodeCheckin;
    }

    @JsonProperty("is_qrcode_checkin")
    public void setIsQrcodeCheckin(Boolean isQrcodeCheckin) {
        this.isQrcodeCheckin = isQrcodeCheckin;
    }

    @JsonProperty("qrcode_url")
    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    @JsonProperty("qrcode_url")
    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    @JsonProperty("qrcode_title")
    public String getQrcodeTitle() {
        return qrcodeTitle;
    }

    @JsonProperty("qrcode_title")
    public void setQrcodeTitle(String qrcodeTitle) {
        this.qrcodeTitle = qrcodeTitle;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JsonProperty("type_text")
    public String getTypeText() {
        return typeText;
    }

    @JsonProperty("type_text")
    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    @JsonProperty("icon_text")
    public String getIconText() {
        return iconText;
    }

    @JsonProperty("icon_text")
    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key not declared above; a repeated key overwrites the earlier
    // value in the HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Each writeValue tags its value with a type, so nulls and boxed numbers survive; this
    // sequence is the contract the Parcel constructor reads back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(spotId);
        dest.writeValue(name);
        dest.writeValue(address);
        dest.writeValue(cityName);
        dest.writeValue(mapUrl);
        dest.writeValue(jumpUrl);
        dest.writeValue(checkinCount);
        dest.writeValue(lat);
        dest.writeValue(lng);
        // writeList writes each CheckInUser as a Parcelable, invoking its writeToParcel.
        dest.writeList(checkinUsers);
        dest.writeValue(isQrcodeCheckin);
        dest.writeValue(qrcodeUrl);
        dest.writeValue(qrcodeTitle);
        dest.writeValue(distance);
        dest.writeValue(typeText);
        dest.writeValue(iconText);
        dest.writeValue(additionalProperties);
    }

    // Zero means the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
