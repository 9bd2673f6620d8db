/*
 * Read-only model of a nearby hot point parsed by Jackson, carrying an id, a type code and up to
 * three nested objects: a FeedDetail, a business Poi and a life product. There are no setters, so
 * all five named fields are filled through their annotated private fields, and keys outside them
 * go to additionalProperties.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.post.Poi;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "type",
    "feed",
    "business",
    "go_life_product"
})
public class NearbyHotPoint {

    @JsonProperty("id")
    private Integer id;
    // Stored as given, with no check against which of the nested objects are present.
    @JsonProperty("type")
    private Integer type;
    // Each nested object stays null when its key is missing, and NON_NULL then leaves it out on
    // output.
    @JsonProperty("feed")
    private FeedDetail feed;
    @JsonProperty("business")
    private Poi business;
    @JsonProperty("go_life_product")
    private LifeProduct goLifeProduct;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public NearbyHotPoint() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    @JsonProperty("business")
    public Poi getBusiness() {
        return business;
    }

    @JsonProperty("go_life_product")
    public LifeProduct getGoLifeProduct() {
        return goLifeProduct;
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
