/*
 * Builds a request body for Jackson to serialize. Callers chain the with* methods, each of which
 * sets one field and returns the same instance, and Jackson reads the annotated private fields
 * directly because there are no getters. Fields never set stay null and NON_NULL drops them from
 * the output, so a body carries only what was supplied. Play and Price are nested as whole JSON
 * objects, and entries added with setAdditionalProperty are written as extra top-level keys.
 */
package com.zalletia.letsgo.pojo.proto.ticket;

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
    "feed_id",
    "play",
    "price",
    "amount",
    "mobile",
    "extra",
    "web_extra",
    "coupon_id",
    "incentive_fund",
    "shipping_type",
    "provider_type"
})
public class OrderBody {

    // For example, new OrderBody().withFeedId(7).withAmount(2) serializes to
    // {"feed_id":7,"amount":2}, because every other key is null and is omitted.
    @JsonProperty("feed_id")
    private Integer feedId;
    @JsonProperty("play")
    private Play play;
    @JsonProperty("price")
    private Price price;
    @JsonProperty("amount")
    private Integer amount;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("extra")
    private String extra;
    // Typed as Object, so Jackson serializes whatever value is given according to its runtime
    // type; for example, a Map becomes a nested object.
    @JsonProperty("web_extra")
    private Object webExtra;
    @JsonProperty("coupon_id")
    private Integer couponId;
    @JsonProperty("incentive_fund")
    private Integer incentiveFund;
    @JsonProperty("shipping_type")
    private Integer shippingType;
    @JsonProperty("provider_type")
    private String providerType;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public OrderBody() {
    }

    // Calling the same with* method twice keeps the last value, and passing null removes that key
    // from the output.
    public OrderBody withFeedId(Integer feedId) {
        this.feedId = feedId;
        return this;
    }

    public OrderBody withPlay(Play play) {
        this.play = play;
        return this;
    }

    public OrderBody withPrice(Price price) {
        this.price = price;
        return this;
    }

    public OrderBody withAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    public OrderBody withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public OrderBody withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public OrderBody withWebExtra(Object webExtra) {
        this.webExtra = webExtra;
        return this;
    }

    public OrderBody withCouponId(Integer couponId) {
        this.couponId = couponId;
        return this;
    }

    public OrderBody withIncentiveFund(Integer incentiveFund) {
        this.incentiveFund = incentiveFund;
        return this;
    }

    public OrderBody withShippingType(Integer shippingType) {
        this.shippingType = shippingType;
        return this;
    }

    public OrderBody withProviderType(String providerType) {
        this.providerType = providerType;
        return this;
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
