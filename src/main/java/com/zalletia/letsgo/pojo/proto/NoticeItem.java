/*
 * Holds an icon URL, a title and a content string bound to the "icon_url", "title" and "content"
 * JSON keys, plus any other keys in additionalProperties. It implements Parcelable by writing the
 * three strings and then the map. The protected constructor reads them back in that order, and
 * CREATOR calls it when Android unparcels the object.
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
    "icon_url",
    "title",
    "content"
})
public class NoticeItem implements Parcelable {

    // Android reads this static field reflectively by name; renaming it breaks unparceling.
    public static final Creator<NoticeItem> CREATOR = new Creator<NoticeItem>() {
        @Override
        public NoticeItem createFromParcel(Parcel in) {
            return new NoticeItem(in);
        }

        @Override
        public NoticeItem[] newArray(int size) {
            return new NoticeItem[size];
        }
    };

    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public NoticeItem() {
    }

    // Read order must match writeToParcel: iconUrl, title, content, map. Reading two strings in
    // swapped order would not fail but would silently exchange their values.
    protected NoticeItem(Parcel in) {
        this.iconUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.content = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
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
        dest.writeValue(iconUrl);
        dest.writeValue(title);
        dest.writeValue(content);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors, the only content flag Parcelable
        // defines.
        return 0;
    }
}
