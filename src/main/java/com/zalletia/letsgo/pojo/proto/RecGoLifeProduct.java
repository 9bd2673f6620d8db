/*
 * Holds one recommended entry read from JSON: a LifeProduct, a FeedCoupon and a reason text. The
 * class has no setters, so Jackson fills each annotated private field directly. Any key not mapped
 * to a field goes into additionalProperties through the any-setter, and the any-getter writes it
 * back at top level, so unknown keys survive a read and rewrite. Null fields are left out on
 * output, and mapped keys are written in the listed order.
 */
package com.zalletia.letsgo.pojo.proto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "go_life_product",
    "coupon",
    "rec_reason_text"
})
public class RecGoLifeProduct {

    @JsonProperty("go_life_product")
    private LifeProduct goLifeProduct;
    @JsonProperty("coupon")
    private FeedCoupon coupon;
    @JsonProperty("rec_reason_text")
    private String recReasonText;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public RecGoLifeProduct() {
    }

    @JsonProperty("go_life_product")
    public LifeProduct getGoLifeProduct() {
        return goLifeProduct;
    }

    @JsonProperty("coupon")
    public FeedCoupon getCoupon() {
        return coupon;
    }

    @JsonProperty("rec_reason_text")
    public String getRecReasonText() {
        return recReasonText;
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
