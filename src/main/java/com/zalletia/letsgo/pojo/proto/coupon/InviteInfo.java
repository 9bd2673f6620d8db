/*
 * Describes invite results read from JSON: a description, an invite count, an earned amount kept
 * as a string, and a nested share-info object. Only getters are offered, so values come from
 * Jackson filling the annotated fields. Unknown keys are kept in the extra map, and null fields
 * are dropped on output.
 */
package com.zalletia.letsgo.pojo.proto.coupon;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.ShareInfo;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "desc",
    "invite_count",
    "earn_amount",
    "share_info"
})
public class InviteInfo {

    @JsonProperty("desc")
    private String desc;
    // Defaults to 0, so a response without invite_count still gives a non-null count. An explicit
    // JSON null would replace it with null.
    @JsonProperty("invite_count")
    private Integer inviteCount = 0;
    @JsonProperty("earn_amount")
    private String earnAmount;
    // Null when share_info is absent, so callers should check it before use.
    @JsonProperty("share_info")
    private ShareInfo shareInfo;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public InviteInfo() {
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("invite_count")
    public Integer getInviteCount() {
        return inviteCount;
    }

    @JsonProperty("earn_amount")
    public String getEarnAmount() {
        return earnAmount;
    }

    @JsonProperty("share_info")
    public ShareInfo getShareInfo() {
        return shareInfo;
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
