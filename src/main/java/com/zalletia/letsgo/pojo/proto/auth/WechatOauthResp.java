/*
 * Maps a JSON response carrying access_token, openid and unionid onto three read-only string
 * fields and keeps any other keys in a side map. Jackson fills the private fields directly through
 * their annotations, so no setters are needed to read a response. On output, null fields are
 * dropped and the rest are written in the listed order, followed by the extra entries.
 */
package com.zalletia.letsgo.pojo.proto.auth;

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
    "access_token",
    "openid",
    "unionid"
})
public class WechatOauthResp {

    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("openid")
    private String openid;
    @JsonProperty("unionid")
    private String unionid;
    // Collects keys that match no declared field. It is marked ignored so the map itself never
    // shows up as a property; only its entries do, through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public WechatOauthResp() {
    }

    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    @JsonProperty("openid")
    public String getOpenid() {
        return openid;
    }

    @JsonProperty("unionid")
    public String getUnionid() {
        return unionid;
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
