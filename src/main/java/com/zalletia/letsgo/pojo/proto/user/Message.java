/*
 * Describes one message as read from JSON. It holds ids, the sender as a nested UserInfo, a title
 * and content, a time string, logo and cover image URLs, a jump type with a jump URL, and feed and
 * common ids. Jackson binds each key to its annotated field and serializes through the getters,
 * while unlisted keys go into the map. The named fields have no setters.
 */
package com.zalletia.letsgo.pojo.proto.user;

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
    "user_id",
    "user",
    "title",
    "content",
    "time",
    "logo_url",
    "cover_url",
    "jump_type",
    "jump_url",
    "feed_id",
    "common_id"
})
public class Message {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("user_id")
    private Integer userId;
    @JsonProperty("user")
    private UserInfo user;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    @JsonProperty("time")
    private String time;
    @JsonProperty("logo_url")
    private String logoUrl;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("jump_type")
    private Integer jumpType;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonProperty("feed_id")
    private Integer feedId;
    @JsonProperty("common_id")
    private Integer commonId;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Message() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("user_id")
    public Integer getUserId() {
        return userId;
    }

    @JsonProperty("user")
    public UserInfo getUser() {
        return user;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    @JsonProperty("logo_url")
    public String getLogoUrl() {
        return logoUrl;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("jump_type")
    public Integer getJumpType() {
        return jumpType;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("feed_id")
    public Integer getFeedId() {
        return feedId;
    }

    @JsonProperty("common_id")
    public Integer getCommonId() {
        return commonId;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
