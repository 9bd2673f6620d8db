/*
 * Holds one entry of a tree parsed by Jackson: a title, description, address, cover URL and jump
 * URL, plus a children list of the same type, so a JSON object nests to any depth. There are
 * getters only; Jackson fills the fields through their annotations and keeps unknown keys in
 * additionalProperties for the any-getter to write back.
 */
package com.zalletia.letsgo.pojo.proto;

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
    "title",
    "desc",
    "address",
    "cover_url",
    "jump_url",
    "children"
})
public class RankItem {

    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("address")
    private String address;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // Starts empty, so a leaf without a "children" key has an empty list rather than null, and
    // NON_NULL still writes it as []. An explicit JSON null makes it null.
    @JsonProperty("children")
    private List<RankItem> children = new ArrayList<RankItem>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public RankItem() {
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("children")
    public List<RankItem> getChildren() {
        // Returns the live list, so changes made through it alter this tree.
        return children;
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
