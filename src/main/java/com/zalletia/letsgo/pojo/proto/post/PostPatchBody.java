/*
 * Builds the JSON body that sets a post's is_topping flag. Extra keys can be added through the
 * any-setter and are written out by the any-getter.
 */
package com.zalletia.letsgo.pojo.proto.post;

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
    "is_topping"
})
public class PostPatchBody {

    // Defaults to false, so a fresh body serializes as {"is_topping":false}. withIsTopping(null)
    // drops the key because of NON_NULL, which gives {}.
    @JsonProperty("is_topping")
    private Boolean isTopping = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public PostPatchBody() {
    }

    public PostPatchBody withIsTopping(Boolean isTopping) {
        this.isTopping = isTopping;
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
