/*
 * Read-only model holding a has_checkin flag, a url and a post_id. Jackson fills them through
 * field annotations, and keys it does not match are kept in a side map.
 */
package com.zalletia.letsgo.pojo.proto;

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
    "has_checkin",
    "url",
    "post_id"
})
public class CheckInOperation {

    @JsonProperty("has_checkin")
    private Boolean hasCheckin = false;
    @JsonProperty("url")
    private String url;
    // Stays null when post_id is absent, so callers that unbox it need a check.
    @JsonProperty("post_id")
    private Integer postId;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CheckInOperation() {
    }

    @JsonProperty("has_checkin")
    public Boolean getHasCheckin() {
        return hasCheckin;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("post_id")
    public Integer getPostId() {
        return postId;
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
