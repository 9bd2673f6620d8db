/*
 * Carries the look of a banner's jump button: its title text, title color, button background and
 * bottom margin, mapped to and from JSON by Jackson. Each property has a getter and a setter bound
 * to the same key, so Jackson goes through them. Keys Jackson does not know are held in
 * additionalProperties and written back at top level. Null properties are left out on output, so a
 * partly filled action serializes only what was set.
 */
package com.zalletia.letsgo.pojo.proto.advertisement;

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
    "jump_action_title",
    "jump_action_title_color",
    "jump_action_btn_bg",
    "jump_action_bottom_margin"
})
public class BannerJumpAction {

    @JsonProperty("jump_action_title")
    private String jumpActionTitle;
    // Color and background are kept as raw strings; nothing here parses or checks their format.
    @JsonProperty("jump_action_title_color")
    private String jumpActionTitleColor;
    @JsonProperty("jump_action_btn_bg")
    private String jumpActionBtnBg;
    // A boxed Float, so a missing margin stays null and is omitted on output instead of becoming
    // 0.
    @JsonProperty("jump_action_bottom_margin")
    private Float jumpActionBottomMargin;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public BannerJumpAction() {
    }

    @JsonProperty("jump_action_title")
    public String getJumpActionTitle() {
        return jumpActionTitle;
    }

    @JsonProperty("jump_action_title")
    public void setJumpActionTitle(String jumpActionTitle) {
        this.jumpActionTitle = jumpActionTitle;
    }

    @JsonProperty("jump_action_title_color")
    public String getJumpActionTitleColor() {
        return jumpActionTitleColor;
    }

    @JsonProperty("jump_action_title_color")
    public void setJumpActionTitleColor(String jumpActionTitleColor) {
        this.jumpActionTitleColor = jumpActionTitleColor;
    }

    @JsonProperty("jump_action_btn_bg")
    public String getJumpActionBtnBg() {
        return jumpActionBtnBg;
    }

    @JsonProperty("jump_action_btn_bg")
    public void setJumpActionBtnBg(String jumpActionBtnBg) {
        this.jumpActionBtnBg = jumpActionBtnBg;
    }

    @JsonProperty("jump_action_bottom_margin")
    public Float getJumpActionBottomMargin() {
        return jumpActionBottomMargin;
    }

    @JsonProperty("jump_action_bottom_margin")
    public void setJumpActionBottomMargin(Float jumpActionBottomMargin) {
        this.jumpActionBottomMargin = jumpActionBottomMargin;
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
