/*
 * Model of an invitation read from JSON by Jackson, linking the sending user, an optional feed and
 * a business Poi with the invitation's own content, times, type codes and like state. Most fields
 * have only getters and are filled through their annotated private fields. content, liked,
 * likeCount and feed also have setters, so code can change them after parsing.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "send_user",
    "content",
    "timestamp",
    "invitation_time",
    "fee_type",
    "person_count_type",
    "sex_type",
    "liked",
    "like_count",
    "feed",
    "business"
})
public class Invitation {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("send_user")
    private UserInfo sendUser;
    @JsonProperty("content")
    private String content;
    // timestamp and invitationTime are Longs, so values beyond the int range parse without
    // overflow.
    @JsonProperty("timestamp")
    private Long timestamp;
    @JsonProperty("invitation_time")
    private Long invitationTime;
    // The three type codes are stored as the JSON gives them, with no range checks.
    @JsonProperty("fee_type")
    private Integer feeType;
    @JsonProperty("person_count_type")
    private Integer personCountType;
    @JsonProperty("sex_type")
    private Integer sexType;
    // Start as false and 0 when the JSON omits them; NON_NULL drops them from output only if a
    // setter sets them to null.
    @JsonProperty("liked")
    private Boolean liked = false;
    @JsonProperty("like_count")
    private Integer likeCount = 0;
    // Nested objects are parsed recursively by Jackson; a missing key leaves the field null, and
    // it is then omitted on output.
    @JsonProperty("feed")
    private FeedDetail feed;
    @JsonProperty("business")
    private Poi business;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Invitation() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("send_user")
    public UserInfo getSendUser() {
        return sendUser;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

    @JsonProperty("timestamp")
    public Long getTimestamp() {
        return timestamp;
    }

    @JsonProperty("invitation_time")
    public Long getInvitationTime() {
        return invitationTime;
    }

    @JsonProperty("fee_type")
    public Integer getFeeType() {
        return feeType;
    }

    @JsonProperty("person_count_type")
    public Integer getPersonCountType() {
        return personCountType;
    }

    @JsonProperty("sex_type")
    public Integer getSexType() {
        return sexType;
    }

    @JsonProperty("liked")
    public Boolean getLiked() {
        return liked;
    }

    // Accepts null, which replaces the false default and makes getLiked return null.
    @JsonProperty("liked")
    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    @JsonProperty("like_count")
    public Integer getLikeCount() {
        return likeCount;
    }

    // Stores the count as given; no check ties it to the liked flag.
    @JsonProperty("like_count")
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    @JsonProperty("feed")
    public void setFeed(FeedDetail feed) {
        this.feed = feed;
    }

    @JsonProperty("business")
    public Poi getBusiness() {
        return business;
    }

    // Returns the live map, so entries added by callers are written out with the other keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
