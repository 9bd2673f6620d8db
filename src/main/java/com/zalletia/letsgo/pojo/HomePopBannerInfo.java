/*
 * Jackson model of a home pop-up banner with an id, cover width and height, cover URL and jump
 * URL, each read and written through @JsonProperty accessors. Any other JSON keys are kept in a
 * side map, so they survive a read-then-write round trip.
 */
package com.zalletia.letsgo.pojo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are left out on serialization, so a banner with no jump_url writes no such key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "cover_width",
    "cover_height",
    "cover_url",
    "jump_url"
})
public class HomePopBannerInfo {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("cover_width")
    private Integer coverWidth;
    @JsonProperty("cover_height")
    private Integer coverHeight;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // setAdditionalProperty fills this map during deserialization for keys not listed above, and
    // getAdditionalProperties emits them again as top-level keys when serialized.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public HomePopBannerInfo() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    // Only id has a chaining form; it sets the field and returns this, as in new
    // HomePopBannerInfo().withId(5).
    public HomePopBannerInfo withId(Integer id) {
        this.id = id;
        return this;
    }

    @JsonProperty("cover_width")
    public Integer getCoverWidth() {
        return coverWidth;
    }

    @JsonProperty("cover_width")
    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    @JsonProperty("cover_height")
    public Integer getCoverHeight() {
        return coverHeight;
    }

    @JsonProperty("cover_height")
    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_url")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    // The live map is returned, so changes made by the caller show up in later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
