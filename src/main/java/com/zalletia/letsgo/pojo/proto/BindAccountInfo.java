/*
 * Request body of three strings, check_code, value and type, built by chaining the with-methods.
 * With no getters, Jackson writes the private fields through their @JsonProperty annotations.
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

/**
 * Fields that were never set stay null and are omitted, so only chained values reach the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "check_code",
    "value",
    "type"
})
public class BindAccountInfo {

    @JsonProperty("check_code")
    private String checkCode;
    @JsonProperty("value")
    private String value;
    @JsonProperty("type")
    private String type;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public BindAccountInfo() {
    }

    // Each with-method returns this, as in new
    // BindAccountInfo().withType(t).withValue(v).withCheckCode(c).
    public BindAccountInfo withCheckCode(String checkCode) {
        this.checkCode = checkCode;
        return this;
    }

    public BindAccountInfo withValue(String value) {
        this.value = value;
        return this;
    }

    public BindAccountInfo withType(String type) {
        this.type = type;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Unknown keys read in are kept here and written back out by the any-getter.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
