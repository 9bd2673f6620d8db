/*
 * Holds a typed, titled group of Banner entries parsed by Jackson, with any other JSON keys kept
 * in additionalProperties so they are written back when the object is serialized again. The class
 * has getters only, so Jackson fills the private fields through their @JsonProperty annotations.
 */
package com.zalletia.letsgo.pojo.proto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "title",
    "banners"
})
public class HomeOperation {

    @JsonProperty("type")
    private Integer type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("banners")
    private List<Banner> banners = new ArrayList<Banner>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public HomeOperation() {
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("banners")
    public List<Banner> getBanners() {
        return banners;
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
