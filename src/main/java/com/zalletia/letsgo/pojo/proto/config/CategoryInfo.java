/*
 * Carries one category entry (name, display name, two icon URLs and a URL) that Jackson reads and
 * writes through the annotated fields. Code builds or adjusts instances through chained
 * with-methods, each of which sets one field and returns the same object, and through a plain
 * setter for url. Unknown keys go into the extra-properties map and are written back beside the
 * declared ones, while null fields are omitted.
 */
package com.zalletia.letsgo.pojo.proto.config;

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
    "name",
    "display_name",
    "icon_url",
    "map_icon_url",
    "url"
})
public class CategoryInfo {

    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("map_icon_url")
    private String mapIconUrl;
    @JsonProperty("url")
    private String url;
    // Starts empty rather than null, so the any-setter can put into it without a check.
    // getAdditionalProperties hands out this same map, so a caller's changes show up in later
    // serialization.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CategoryInfo() {
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public CategoryInfo withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    public CategoryInfo withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public CategoryInfo withMapIconUrl(String mapIconUrl) {
        this.mapIconUrl = mapIconUrl;
        return this;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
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
