/*
 * Holds one comment on a post as a Jackson JSON bean. Reading goes through the annotated private
 * fields, so id and timestamp are filled from JSON even without setters. post_id, content and the
 * two users can also be set in a chain through the with* methods before the object is serialized.
 * Any key without a field is kept in additionalProperties.
 */
package com.zalletia.letsgo.pojo.proto.post;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "post_id",
    "content",
    "from_user",
    "to_user",
    "timestamp"
})
public class Comment {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("post_id")
    private Integer postId;
    @JsonProperty("content")
    private String content;
    @JsonProperty("from_user")
    private UserInfo fromUser;
    @JsonProperty("to_user")
    private UserInfo toUser;
    @JsonProperty("timestamp")
    private Integer timestamp;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Comment() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    // Changes this comment and returns it, so calls chain, e.g. new
    // Comment().withPostId(7).withContent(text). post_id has no getter but is still written out
    // through its annotated field.
    public Comment withPostId(Integer postId) {
        this.postId = postId;
        return this;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    public Comment withContent(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty("from_user")
    public UserInfo getFromUser() {
        return fromUser;
    }

    public Comment withFromUser(UserInfo fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    @JsonProperty("to_user")
    public UserInfo getToUser() {
        return toUser;
    }

    public Comment withToUser(UserInfo toUser) {
        this.toUser = toUser;
        return this;
    }

    // The timestamp is kept as the boxed Integer read from JSON; no unit or conversion is applied
    // here.
    @JsonProperty("timestamp")
    public Integer getTimestamp() {
        return timestamp;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key without a field; a later duplicate key overwrites the
    // earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
