/*
 * Builds a JSON authentication request through with-methods. Each sets one field and returns this
 * so calls chain, for example new AuthReq().withType(t).withMobile(m).withCode(c). There are no
 * getters: Jackson reads the annotated fields directly and, under NON_NULL, writes only those that
 * were set. One class therefore serves requests that carry different subsets of the seven
 * credentials. Extra keys in additionalProperties are written alongside at top level.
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
    "type",
    "identifier",
    "code",
    "mobile",
    "openid",
    "unionid",
    "access_token"
})
public class AuthReq {

    @JsonProperty("type")
    private String type;
    @JsonProperty("identifier")
    private String identifier;
    @JsonProperty("code")
    private String code;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("openid")
    private String openid;
    @JsonProperty("unionid")
    private String unionid;
    @JsonProperty("access_token")
    private String accessToken;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public AuthReq() {
    }

    public AuthReq withType(String type) {
        this.type = type;
        return this;
    }

    public AuthReq withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public AuthReq withCode(String code) {
        this.code = code;
        return this;
    }

    public AuthReq withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public AuthReq withOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public AuthReq withUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    public AuthReq withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Fills the map of unknown keys when this class is read from JSON; a repeated name keeps the
    // last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
