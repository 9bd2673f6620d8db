/*
 * Describes a topic, with id, title, description, banner address and three counts, as Jackson maps
 * it from JSON and as it travels between Android components in a Parcel. Only id and title have
 * setters; Jackson fills the other named properties through their annotated private fields, so
 * only deserialization and unparcelling set them. Keys with no matching property are kept in the
 * additional-properties map and written back out on serialization. The parcel constructor reads
 * the eight values in exactly the order writeToParcel writes them.
 */
package com.zalletia.letsgo.pojo.proto.post;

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
    "title",
    "desc",
    "banner_url",
    "participant_count",
    "pic_count",
    "feed_count"
})
public class Topic implements Parcelable {

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("banner_url")
    private String bannerUrl;
    // Counts start at 0, so a topic built without them, or from JSON lacking them, still
    // serializes numbers rather than having NON_NULL drop the keys.
    @JsonProperty("participant_count")
    private Integer participantCount = 0;
    @JsonProperty("pic_count")
    private Integer picCount = 0;
    @JsonProperty("feed_count")
    private Integer feedCount = 0;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Topic() {
    }

    // Each readValue consumes the next value writeToParcel wrote; swapping the title and desc
    // reads would silently exchange them, while swapping id and title would fail the Integer cast.
    protected Topic(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.bannerUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.participantCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.picCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.feedCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    // No setter exists for desc; Jackson writes it straight into the annotated field.
    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("banner_url")
    public String getBannerUrl() {
        return bannerUrl;
    }

    @JsonProperty("participant_count")
    public Integer getParticipantCount() {
        return participantCount;
    }

    @JsonProperty("pic_count")
    public Integer getPicCount() {
        return picCount;
    }

    @JsonProperty("feed_count")
    public Integer getFeedCount() {
        return feedCount;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // The write order must mirror the protected constructor; any map value must be a type
    // Parcel.writeValue can marshal, or writing throws.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(desc);
        dest.writeValue(bannerUrl);
        dest.writeValue(participantCount);
        dest.writeValue(picCount);
        dest.writeValue(feedCount);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
