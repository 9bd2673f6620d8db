/*
 * Maps a JSON response that holds a list of Price objects and a list of strings, with Jackson
 * building each Price from its nested object. Any other top-level keys are kept in a side map.
 */
package com.zalletia.letsgo.pojo.proto.ticket;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "price_list",
    "shipping_type_list"
})
public class GetPriceInfoResp {

    // Both lists start empty, so a response that lacks either key leaves an empty list rather than
    // null. NON_NULL does not drop empty lists, so they are written back as [].
    @JsonProperty("price_list")
    private List<Price> priceList = new ArrayList<Price>();
    @JsonProperty("shipping_type_list")
    private List<String> shippingTypeList = new ArrayList<String>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public GetPriceInfoResp() {
    }

    @JsonProperty("price_list")
    public List<Price> getPriceList() {
        return priceList;
    }

    @JsonProperty("shipping_type_list")
    public List<String> getShippingTypeList() {
        return shippingTypeList;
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
