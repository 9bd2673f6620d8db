/*
 * Holds the header data of a place topic as read from JSON: title, subtitle, description, cover
 * image URL and share data. Code can only read it, because the only public accessors are getters;
 * Jackson fills the annotated private fields directly. Any extra key is kept by the any-setter and
 * written back by the any-getter.
 */
package com.zalletia.letsgo.pojo.proto.post;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.ShareInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL leaves any of the five keys out of serialized output when its field is null, for
 * example when the source JSON lacked that key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "title",
    "sub_title",
    "desc",
    "cover_url",
    "share_info"
})
public class PoiTopicDetail {

    @JsonProperty("title")
    private String title;
    @JsonProperty("sub_title")
    private String subTitle;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("share_info")
    private ShareInfo shareInfo;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public PoiTopicDetail() {
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("share_info")
    public ShareInfo getShareInfo() {
        return shareInfo;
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
