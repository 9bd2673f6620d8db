/*
 * Pairs a string key with a post so the two can be saved as JSON or passed between Android
 * components as a Parcelable. Jackson maps key and post, and any other key lands in
 * additionalProperties. The Parcel constructor reads the same three values writeToParcel writes,
 * in the same order.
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
    "key",
    "post"
})
public class PostDraft implements Parcelable {

    // Android uses this to rebuild a PostDraft from a parcel; newArray returns an array whose
    // slots are all null.
    public static final Creator<PostDraft> CREATOR = new Creator<PostDraft>() {
        @Override
        public PostDraft createFromParcel(Parcel in) {
            return new PostDraft(in);
        }

        @Override
        public PostDraft[] newArray(int size) {
            return new PostDraft[size];
        }
    };

    @JsonProperty("key")
    private String key;
    @JsonProperty("post")
    private XMPost post;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public PostDraft() {
    }

    // Reads key, post and the extra map in writeToParcel's order. The post is rebuilt through
    // readValue with XMPost's class loader, and the map cast is unchecked.
    protected PostDraft(Parcel in) {
        this.key = ((String) in.readValue((String.class.getClassLoader())));
        this.post = ((XMPost) in.readValue((XMPost.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @JsonProperty("key")
    public void setKey(String key) {
        this.key = key;
    }

    // Sets the key on this object and returns it, so new PostDraft().withKey(k).withPost(p) builds
    // a draft in one expression.
    public PostDraft withKey(String key) {
        this.key = key;
        return this;
    }

    @JsonProperty("post")
    public XMPost getPost() {
        return post;
    }

    @JsonProperty("post")
    public void setPost(XMPost post) {
        this.post = post;
    }

    public PostDraft withPost(XMPost post) {
        this.post = post;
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

    // The order here must match the Parcel constructor. writeValue on post throws a
    // RuntimeException if its type is one Parcel cannot marshal.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(post);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
