/*
 * Holds a list of interest strings under the JSON key "interest", plus any unknown keys in a map.
 * Jackson reads and writes the list through the annotated field itself, while code sets it through
 * withInterest.
 */
package com.zalletia.letsgo.pojo.proto.user;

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
    "interest"
})
public class InterestTags {

    @JsonProperty("interest")
    private List<String> interest = new ArrayList<String>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public InterestTags() {
    }

    // Stores the given list itself rather than a copy and returns this for chaining. A null
    // argument leaves the field null, and the NON_NULL rule then omits the key from the output.
    public InterestTags withInterest(List<String> interest) {
        this.interest = interest;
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
