/*
 * Holds one membership record that Jackson reads from and writes to JSON, and that Android passes
 * between components as a Parcelable. Each known snake_case JSON key is bound to one field through
 * its getter and setter. Any other key lands in additionalProperties and is written back out
 * beside the known ones. The Parcel constructor and writeToParcel must handle the same fifteen
 * values in the same order, because a Parcel stores only a sequence and no names. Setters and
 * with-methods change the object in place, and equals, hashCode and toString all cover every
 * field, the extra-key map included.
 */
package com.zalletia.letsgo.pojo.proto.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields holding null are skipped on output, so clearing a field with a null setter drops its key
 * from the JSON instead of writing a null value; the listed names fix the order in which the bound
 * keys are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "energy_value",
    "profile_jump_btn_bg_url",
    "badge_url",
    "detail_url",
    "introduction_url",
    "desc",
    "profile_left_btn_bg_url",
    "jump_url",
    "level",
    "level_desc",
    "upgrade_desc",
    "upgrade_progress",
    "active",
    "renew_count"
})
public class MembershipInfo implements Parcelable {

    // Defaults on this and several later fields apply to objects made by the no-argument
    // constructor, which Jackson uses, so a JSON document lacking the key keeps the default. An
    // explicit JSON null still replaces it through the setter.
    @JsonProperty("energy_value")
    private Integer energyValue = 0;
    @JsonProperty("profile_jump_btn_bg_url")
    private String profileJumpBtnBgUrl;
    @JsonProperty("badge_url")
    private String badgeUrl;
    @JsonProperty("detail_url")
    private String detailUrl;
    @JsonProperty("introduction_url")
    private String introductionUrl;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("profile_left_btn_bg_url")
    private String profileLeftBtnBgUrl;
    // jumpUrl, level, levelDesc and upgradeDesc start non-null, unlike the other String fields, so
    // their getters on a fresh object return a String rather than null.
    @JsonProperty("jump_url")
    private String jumpUrl = "";
    @JsonProperty("level")
    private String level = "";
    @JsonProperty("level_desc")
    private String levelDesc = "";
    @JsonProperty("upgrade_desc")
    private String upgradeDesc = "";
    // No range check is made here or in the setter; whatever number the JSON or a caller supplies
    // is stored as is.
    @JsonProperty("upgrade_progress")
    private Integer upgradeProgress = 0;
    @JsonProperty("active")
    private Boolean active = false;
    @JsonProperty("renew_count")
    private Integer renewCount = 0;
    // Catches every JSON key that matches no bound field. JsonIgnore keeps the map itself from
    // being written as a key named additionalProperties; the any-getter and any-setter below move
    // its entries in and out instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Android uses this factory to rebuild instances from a Parcel and to allocate arrays of them.
    // The framework finds it only because it is public, static and named CREATOR.
    public static final Parcelable.Creator<MembershipInfo> CREATOR = new Parcelable.Creator<MembershipInfo>()
    {
        @Override
        public MembershipInfo createFromParcel(Parcel in) {
            return new MembershipInfo(in);
        }

        @Override
        public MembershipInfo[] newArray(int size) {
            return new MembershipInfo[size];
        }
    };

    // Reads values back in exactly the order writeToParcel wrote them, energyValue first and
    // additionalProperties last. Adding, removing or reordering a field in one method but not the
    // other shifts later reads onto the wrong values, which typically fails one of these casts.
    // Each readValue returns whatever was written, null included, so these assignments override
    // the field defaults.
    public MembershipInfo(Parcel in) {
        energyValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        profileJumpBtnBgUrl = ((String) in.readValue((String.class.getClassLoader())));
        badgeUrl = ((String) in.readValue((String.class.getClassLoader())));
        detailUrl = ((String) in.readValue((String.class.getClassLoader())));
        introductionUrl = ((String) in.readValue((String.class.getClassLoader())));
        desc = ((String) in.readValue((String.class.getClassLoader())));
        profileLeftBtnBgUrl = ((String) in.readValue((String.class.getClassLoader())));
        jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        level = ((String) in.readValue((String.class.getClassLoader())));
        levelDesc = ((String) in.readValue((String.class.getClassLoader())));
        upgradeDesc = ((String) in.readValue((String.class.getClassLoader())));
        upgradeProgress = ((Integer) in.readValue((Integer.class.getClassLoader())));
        active = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        renewCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // The cast is unchecked; entries carry whatever value types the sending side had put in
        // the map.
        additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public MembershipInfo() {
    }

    /**
     * 
     * @return
     *     The energyValue
     */
    @JsonProperty("energy_value")
    public Integer getEnergyValue() {
        return energyValue;
    }

    /**
     * 
     * @param energyValue
     *     The energy_value
     */
    @JsonProperty("energy_value")
    public void setEnergyValue(Integer energyValue) {
        this.energyValue = energyValue;
    }

    // Fluent form of the setter: it changes this same object and returns it, so a chain such as
    // new MembershipInfo().withLevel(x).withActive(true) builds one instance rather than copies.
    public MembershipInfo withEnergyValue(Integer energyValue) {
        this.energyValue = energyValue;
        return this;
    }

    /**
     * 
     * @return
     *     The profileJumpBtnBgUrl
     */
    @JsonProperty("profile_jump_btn_bg_url")
    public String getProfileJumpBtnBgUrl() {
        return profileJumpBtnBgUrl;
    }

    /**
     * 
     * @param profileJumpBtnBgUrl
     *     The profile_jump_btn_bg_url
     */
    @JsonProperty("profile_jump_btn_bg_url")
    public void setProfileJumpBtnBgUrl(String profileJumpBtnBgUrl) {
        this.profileJumpBtnBgUrl = profileJumpBtnBgUrl;
    }

    public MembershipInfo withProfileJumpBtnBgUrl(String profileJumpBtnBgUrl) {
        this.profileJumpBtnBgUrl = profileJumpBtnBgUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The badgeUrl
     */
    @JsonProperty("badge_url")
    public String getBadgeUrl() {
        return badgeUrl;
    }

    /**
     * 
     * @param badgeUrl
     *     The badge_url
     */
    @JsonProperty("badge_url")
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public MembershipInfo withBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The detailUrl
     */
    @JsonProperty("detail_url")
    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     *
     * @param detailUrl
     *     The detail_url
     */
    @JsonProperty("detail_url")
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public MembershipInfo withDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
        return this;
    }

    /**
     *
     * @return
     *     The introductionUrl
     */
    @JsonProperty("introduction_url")
    public String getIntroductionUrl() {
        return introductionUrl;
    }

    /**
     *
     * @param introductionUrl
     *     The introduction_url
     */
    @JsonProperty("introduction_url")
    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public MembershipInfo withIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The desc
     */
    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    /**
     * 
     * @param desc
     *     The desc
     */
    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public MembershipInfo withDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * 
     * @return
     *     The profileLeftBtnBgUrl
     */
    @JsonProperty("profile_left_btn_bg_url")
    public String getProfileLeftBtnBgUrl() {
        return profileLeftBtnBgUrl;
    }

    /**
     * 
     * @param profileLeftBtnBgUrl
     *     The profile_left_btn_bg_url
     */
    @JsonProperty("profile_left_btn_bg_url")
    public void setProfileLeftBtnBgUrl(String profileLeftBtnBgUrl) {
        this.profileLeftBtnBgUrl = profileLeftBtnBgUrl;
    }

    public MembershipInfo withProfileLeftBtnBgUrl(String profileLeftBtnBgUrl) {
        this.profileLeftBtnBgUrl = profileLeftBtnBgUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The jumpUrl
     */
    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * 
     * @param jumpUrl
     *     The jump_url
     */
    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public MembershipInfo withJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The level
     */
    @JsonProperty("level")
    public String getLevel() {
        return level;
    }

    /**
     * 
     * @param level
     *     The level
     */
    @JsonProperty("level")
    public void setLevel(String level) {
        this.level = level;
    }

    public MembershipInfo withLevel(String level) {
        this.level = level;
        return this;
    }

    /**
     * 
     * @return
     *     The levelDesc
     */
    @JsonProperty("level_desc")
    public String getLevelDesc() {
        return levelDesc;
    }

    /**
     * 
     * @param levelDesc
     *     The level_desc
     */
    @JsonProperty("level_desc")
    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public MembershipInfo withLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
        return this;
    }

    /**
     * 
     * @return
     *     The upgradeDesc
     */
    @JsonProperty("upgrade_desc")
    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    /**
     * 
     * @param upgradeDesc
     *     The upgrade_desc
     */
    @JsonProperty("upgrade_desc")
    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public MembershipInfo withUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
        return this;
    }

    /**
     * 
     * @return
     *     The upgradeProgress
     */
    @JsonProperty("upgrade_progress")
    public Integer getUpgradeProgress() {
        return upgradeProgress;
    }

    /**
     * 
     * @param upgradeProgress
     *     The upgrade_progress
     */
    @JsonProperty("upgrade_progress")
    public void setUpgradeProgress(Integer upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
    }

    public MembershipInfo withUpgradeProgress(Integer upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
        return this;
    }

    /**
     * 
     * @return
     *     The active
     */
    @JsonProperty("active")
    public Boolean getActive() {
        // Returns the boxed Boolean, which is null after setActive(null) or after a parcel that
        // carried null, so unboxing it in a condition needs a null check first.
        return active;
    }

    /**
     * 
     * @param active
     *     The active
     */
    @JsonProperty("active")
    public void setActive(Boolean active) {
        this.active = active;
    }

    public MembershipInfo withActive(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * 
     * @return
     *     The additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy. Callers that add or remove entries change this
        // object's JSON output and its equals and hashCode results. Jackson writes each entry as a
        // top-level key next to the bound fields.
        return this.additionalProperties;
    }

    // Jackson calls this once for each JSON key that matches no JsonProperty name. A repeated key
    // replaces the earlier value, because the map is keyed by name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Same as setAdditionalProperty but returns this for chaining. Putting a name that equals a
    // bound key only adds a map entry and leaves the field of that name unchanged.
    public MembershipInfo withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // renew_count is bound like the other keys even though its accessors sit after the extra-key
    // methods. In the parcel it is the last named field, written just before the map.
    @JsonProperty("renew_count")
    public Integer getRenewCount(){
    	return this.renewCount;
    }
    
    @JsonProperty("renew_count")
    public void setRenewCount(Integer renewCount){
    	this.renewCount = renewCount;
    }
    
    public MembershipInfo withRenewCount(Integer renewCount) {
        this.renewCount = renewCount;
        return this;
    }
    
    // Zero tells Android that the parcel carries no file descriptors or other special objects.
    @Override
    public int describeContents() {
        return  0;
    }

    // Writes fifteen values in a fixed order that the Parcel constructor mirrors. writeValue tags
    // each value with its type, which is how nulls and the boxed Integer and Boolean fields
    // survive the trip. flags is not consulted.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(energyValue);
        dest.writeValue(profileJumpBtnBgUrl);
        dest.writeValue(badgeUrl);
        dest.writeValue(detailUrl);
        dest.writeValue(introductionUrl);
        dest.writeValue(desc);
        dest.writeValue(profileLeftBtnBgUrl);
        dest.writeValue(jumpUrl);
        dest.writeValue(level);
        dest.writeValue(levelDesc);
        dest.writeValue(upgradeDesc);
        dest.writeValue(upgradeProgress);
        dest.writeValue(active);
        dest.writeValue(renewCount);
        // Every value stored in additionalProperties must be a type that Parcel.writeValue
        // accepts, such as a String, a number, a boolean, a List or a nested Map. Otherwise this
        // call throws a RuntimeException and the whole write fails.
        dest.writeValue(additionalProperties);
    }


    // Two objects are equal only when all fifteen fields match, each compared null-safely. A field
    // passes if both references are the same, which covers both being null, or if this side is
    // non-null and its equals agrees. Because additionalProperties is included, two records with
    // identical bound fields but different unknown JSON keys are not equal. Instances of
    // subclasses also pass the instanceof check.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MembershipInfo) == false) {
            return false;
        }
        MembershipInfo rhs = ((MembershipInfo) other);
        // The terms are joined by &&, so evaluation stops at the first field that differs. The
        // fields are checked in an order unlike the declarations, which affects only how soon a
        // mismatch is found, not the result.
        return ((((((((((((((((this.profileJumpBtnBgUrl == rhs.profileJumpBtnBgUrl)||((this.profileJumpBtnBgUrl!= null)&&this.profileJumpBtnBgUrl.equals(rhs.profileJumpBtnBgUrl)))&&((this.upgradeProgress == rhs.upgradeProgress)||((this.upgradeProgress!= null)&&this.upgradeProgress.equals(rhs.upgradeProgress))))&&((this.badgeUrl == rhs.badgeUrl)||((this.badgeUrl!= null)&&this.badgeUrl.equals(rhs.badgeUrl))))&&((this.level == rhs.level)||((this.level!= null)&&this.level.equals(rhs.level))))&&((this.active == rhs.active)||((this.active!= null)&&this.active.equals(rhs.active))))&&((this.upgradeDesc == rhs.upgradeDesc)||((this.upgradeDesc!= null)&&this.upgradeDesc.equals(rhs.upgradeDesc))))&&((this.jumpUrl == rhs.jumpUrl)||((this.jumpUrl!= null)&&this.jumpUrl.equals(rhs.jumpUrl))))&&((this.profileLeftBtnBgUrl == rhs.profileLeftBtnBgUrl)||((this.profileLeftBtnBgUrl!= null)&&this.profileLeftBtnBgUrl.equals(rhs.profileLeftBtnBgUrl))))&&((this.levelDesc == rhs.levelDesc)||((this.levelDesc!= null)&&this.levelDesc.equals(rhs.levelDesc))))&&((this.detailUrl  == rhs.detailUrl)||((this.detailUrl!= null)&&this.detailUrl.equals(rhs.detailUrl))))&&((this.additionalProperties == rhs.additionalProperties)||((this.additionalProperties!= null)&&this.additionalProperties.equals(rhs.additionalProperties))))&&((this.introductionUrl == rhs.introductionUrl)||((this.introductionUrl!= null)&&this.introductionUrl.equals(rhs.introductionUrl))))&&((this.energyValue == rhs.energyValue)||((this.energyValue!= null)&&this.energyValue.equals(rhs.energyValue))))&&((this.renewCount == rhs.renewCount)||((this.renewCount!= null)&&this.renewCount.equals(rhs.renewCount))))&&((this.desc == rhs.desc)||((this.desc!= null)&&this.desc.equals(rhs.desc))));
    }

    // Folds the same fifteen fields as equals with a multiplier of 31, a null field adding 0, so
    // equal objects get equal hashes. With profileJumpBtnBgUrl null and upgradeProgress 5, the
    // first two steps give 1*31+0 = 31 and then 31*31+5 = 966. Later steps overflow and wrap
    // silently in int arithmetic. Changing a field or the live extra map after the object is
    // stored in a hash-based collection leaves it filed under its old hash.
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result* 31)+((this.profileJumpBtnBgUrl == null)? 0 :this.profileJumpBtnBgUrl.hashCode()));
        result = ((result* 31)+((this.upgradeProgress == null)? 0 :this.upgradeProgress.hashCode()));
        result = ((result* 31)+((this.badgeUrl == null)? 0 :this.badgeUrl.hashCode()));
        result = ((result* 31)+((this.level == null)? 0 :this.level.hashCode()));
        result = ((result* 31)+((this.active == null)? 0 :this.active.hashCode()));
        result = ((result* 31)+((this.upgradeDesc == null)? 0 :this.upgradeDesc.hashCode()));
        result = ((result* 31)+((this.jumpUrl == null)? 0 :this.jumpUrl.hashCode()));
        result = ((result* 31)+((this.profileLeftBtnBgUrl == null)? 0 :this.profileLeftBtnBgUrl.hashCode()));
        result = ((result* 31)+((this.levelDesc == null)? 0 :this.levelDesc.hashCode()));
        result = ((result* 31)+((this.detailUrl == null)? 0 :this.detailUrl.hashCode()));
        result = ((result* 31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()));
        result = ((result* 31)+((this.introductionUrl == null)? 0 :this.introductionUrl.hashCode()));
        result = ((result* 31)+((this.energyValue == null)? 0 :this.energyValue.hashCode()));
        result = ((result* 31)+((this.renewCount == null)? 0 :this.renewCount.hashCode()));
        result = ((result* 31)+((this.desc == null)? 0 :this.desc.hashCode()));
        return result;
    }

    // Builds a debug string of the form
    // fully.qualified.ClassName@hexIdentityHash[energyValue=...,profileJumpBtnBgUrl=...,...,additionalProperties=...].
    // The part after the @ is the identity hash, not hashCode, so two equal objects still print
    // differently.
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(MembershipInfo.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer.append("energyValue");
        buffer.append('=');
        // Routing the field through the conditional makes a null print as the <null> marker,
        // rather than as the word null that StringBuilder.append would produce for a null
        // reference.
        buffer.append(((this.energyValue == null)?"<null>":this.energyValue));
        buffer.append(',');
        buffer.append("profileJumpBtnBgUrl");
        buffer.append('=');
        buffer.append(((this.profileJumpBtnBgUrl == null)?"<null>":this.profileJumpBtnBgUrl));
        buffer.append(',');
        buffer.append("badgeUrl");
        buffer.append('=');
        buffer.append(((this.badgeUrl == null)?"<null>":this.badgeUrl));
        buffer.append(',');
        buffer.append("detailUrl");
        buffer.append('=');
        buffer.append(((this.detailUrl == null)?"<null>":this.detailUrl));
        buffer.append(',');
        buffer.append("introductionUrl");
        buffer.append('=');
        buffer.append(((this.introductionUrl == null)?"<null>":this.introductionUrl));
        buffer.append(',');
        buffer.append("desc");
        buffer.append('=');
        buffer.append(((this.desc == null)?"<null>":this.desc));
        buffer.append(',');
        buffer.append("profileLeftBtnBgUrl");
        buffer.append('=');
        buffer.append(((this.profileLeftBtnBgUrl == null)?"<null>":this.profileLeftBtnBgUrl));
        buffer.append(',');
        buffer.append("jumpUrl");
        buffer.append('=');
        buffer.append(((this.jumpUrl == null)?"<null>":this.jumpUrl));
        buffer.append(',');
        buffer.append("level");
        buffer.append('=');
        buffer.append(((this.level == null)?"<null>":this.level));
        buffer.append(',');
        buffer.append("levelDesc");
        buffer.append('=');
        buffer.append(((this.levelDesc == null)?"<null>":this.levelDesc));
        buffer.append(',');
        buffer.append("upgradeDesc");
        buffer.append('=');
        buffer.append(((this.upgradeDesc == null)?"<null>":this.upgradeDesc));
        buffer.append(',');
        buffer.append("upgradeProgress");
        buffer.append('=');
        buffer.append(((this.upgradeProgress == null)?"<null>":this.upgradeProgress));
        buffer.append(',');
        buffer.append("active");
        buffer.append('=');
        buffer.append(((this.active == null)?"<null>":this.active));
        buffer.append(',');
        buffer.append("renewCount");
        buffer.append('=');
        buffer.append(((this.renewCount == null)?"<null>":this.renewCount));
        buffer.append(',');
        buffer.append("additionalProperties");
        buffer.append('=');
        buffer.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
        buffer.append(',');
        // Every field is followed by a comma, so the last character here is that comma. It becomes
        // the closing bracket, which leaves no trailing separator before the end.
        if (buffer.charAt((buffer.length()- 1)) == ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }

}
