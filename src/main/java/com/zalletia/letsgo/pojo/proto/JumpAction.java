/*
 * Holds five strings (a title, a description, a highlighted description, a URL and an app id)
 * filled by Jackson from JSON, with unknown keys gathered into additionalProperties. As a
 * Parcelable, the same five strings and the map travel through a Parcel. The Parcel constructor
 * must read in the order writeToParcel writes, and CREATOR ties the two together when Android
 * rebuilds the object.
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
    "title",
    "desc",
    "highlight_desc",
    "url",
    "app_id"
})
public class JumpAction implements Parcelable {

    // Android finds this field by name when unparceling. newArray only allocates an array of nulls
    // for typed array reads.
    public static final Creator<JumpAction> CREATOR = new Creator<JumpAction>() {
        @Override
        public JumpAction createFromParcel(Parcel in) {
            return new JumpAction(in);
        }

        @Override
        public JumpAction[] newArray(int size) {
            return new JumpAction[size];
        }
    };

    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("highlight_desc")
    private String highlightDesc;
    @JsonProperty("url")
    private String url;
    @JsonProperty("app_id")
    private String appId;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public JumpAction() {
    }

    // Each readValue returns null when null was written, since writeValue tags the value type, so
    // unset strings come back as null rather than empty.
    protected JumpAction(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.highlightDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.appId = ((String) in.readValue((String.class.getClassLoader())));
        // Replaces the field-initialized map with the one read from the Parcel, so the extra JSON
        // keys survive the trip.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("highlight_desc")
    public String getHighlightDesc() {
        return highlightDesc;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("app_id")
    public String getAppId() {
        return appId;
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
        dest.writeValue(title);
        dest.writeValue(desc);
        dest.writeValue(highlightDesc);
        dest.writeValue(url);
        dest.writeValue(appId);
        // Each map value must be a type writeValue accepts, or this call throws at runtime.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
