/*
 * Maps a profile JSON object with a nickname, a head image URL, sex, province and city, all as
 * strings, and keeps every other key in a map that is written back on serialization. Apart from
 * that map, values arrive only through Jackson binding the annotated fields, because there are no
 * setters.
 */
package com.zalletia.letsgo.pojo.proto.user;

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
    "nickname",
    "headimgurl",
    "sex",
    "province",
    "city"
})
public class WechatOauthUserInfo {

    @JsonProperty("nickname")
    private String nickname;
    @JsonProperty("headimgurl")
    private String headimgurl;
    @JsonProperty("sex")
    private String sex;
    @JsonProperty("province")
    private String province;
    @JsonProperty("city")
    private String city;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public WechatOauthUserInfo() {
    }

    @JsonProperty("nickname")
    public String getNickname() {
        return nickname;
    }

    @JsonProperty("headimgurl")
    public String getHeadimgurl() {
        return headimgurl;
    }

    @JsonProperty("sex")
    public String getSex() {
        return sex;
    }

    @JsonProperty("province")
    public String getProvince() {
        return province;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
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
