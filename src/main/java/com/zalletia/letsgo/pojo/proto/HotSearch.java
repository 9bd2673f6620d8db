/*
 * Holds a title and three URL strings parsed by Jackson, with unrecognized JSON keys kept in
 * additionalProperties and echoed back on serialization. withTitle and withJumpUrl set a field and
 * return the same instance so calls can be chained. iconUrl and bgUrl have no such method and are
 * set only by Jackson through their annotated fields.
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
    "title",
    "jump_url",
    "icon_url",
    "bg_url"
})
public class HotSearch {

    @JsonProperty("title")
    private String title;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("bg_url")
    private String bgUrl;
    // @JsonIgnore keeps the map from being written as its own nested key; the any-getter instead
    // spreads its entries at the top level. The any-setter overwrites an entry when a key repeats.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public HotSearch() {
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public HotSearch withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    public HotSearch withJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("bg_url")
    public String getBgUrl() {
        return bgUrl;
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
