/*
 * Holds a handful of on/off flags, an icon URL and a nested GoCardConfig that Jackson reads from
 * and writes to JSON, and lets the same object be passed between Android components as a
 * Parcelable. Jackson maps the five snake_case keys to fields through the annotated getters and
 * setters, and sends every other key to a catch-all map through the any-setter; the any-getter
 * writes those entries back out. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must always be changed together.
 */
package com.zalletia.letsgo.pojo.proto.config;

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
 * NON_NULL leaves any null field out of the serialized JSON, and the property order fixes the
 * order of the known keys in that output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "e_commerce_disabled",
    "go_card",
    "go_card_disabled",
    "new_user_package_icon_url",
    "newbie_coupon_disabled"
})
public class XmConfig implements Parcelable {

    // Android needs this static CREATOR to rebuild the object from a Parcel; createFromParcel
    // hands off to the Parcel constructor, and newArray returns an array of the given size filled
    // with nulls.
    public static final Creator<XmConfig> CREATOR = new Creator<XmConfig>() {
        @Override
        public XmConfig createFromParcel(Parcel source) {
            return new XmConfig(source);
        }

        @Override
        public XmConfig[] newArray(int size) {
            return new XmConfig[size];
        }
    };

    // The three flags start as false, so a JSON document that omits a key leaves it false, while a
    // key sent as JSON null stores null.
    @JsonProperty("e_commerce_disabled")
    private Boolean eCommerceDisabled = false;
    @JsonProperty("go_card")
    private GoCardConfig goCard;
    @JsonProperty("go_card_disabled")
    private Boolean goCardDisabled = false;
    @JsonProperty("new_user_package_icon_url")
    private String newUserPackageIconUrl;
    @JsonProperty("newbie_coupon_disabled")
    private Boolean newbieCouponDisabled = false;
    // Ignored as a property so the map never appears under its own key; its entries are instead
    // emitted flat through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Field initializers run before this body, so the false defaults and the empty map are
    // replaced by whatever was written, including nulls; the read order must match writeToParcel
    // field for field, or values land in the wrong fields and the casts fail.
    public XmConfig(Parcel source){
        this.eCommerceDisabled = (Boolean)source.readValue(Boolean.class.getClassLoader());
        this.goCard = (GoCardConfig)source.readValue(GoCardConfig.class.getClassLoader());
        this.goCardDisabled = (Boolean)source.readValue(Boolean.class.getClassLoader());
        this.newUserPackageIconUrl = (String)source.readValue(String.class.getClassLoader());
        this.newbieCouponDisabled = (Boolean)source.readValue(Boolean.class.getClassLoader());
        // Unchecked cast: the result is only as typed as the map that was written, and every value
        // in it must be a type Parcel can write, or writeToParcel fails.
        this.additionalProperties = (Map<String, Object>)source.readValue(Map.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public XmConfig() {
    }

    /**
     *
     * @return
     *     The goCard
     */
    @JsonProperty("go_card")
    public GoCardConfig getGoCard() {
        return goCard;
    }

    /**
     *
     * @param goCard
     *     The go_card
     */
    @JsonProperty("go_card")
    public void setGoCard(GoCardConfig goCard) {
        this.goCard = goCard;
    }

    // Like the other with-methods, this changes this instance rather than a copy and returns it so
    // calls can be chained.
    public XmConfig withGoCard(GoCardConfig goCard) {
        this.goCard = goCard;
        return this;
    }

    /**
     *
     * @return
     *     The newUserPackageIconUrl
     */
    @JsonProperty("new_user_package_icon_url")
    public String getNewUserPackageIconUrl() {
        return newUserPackageIconUrl;
    }

    /**
     *
     * @param newUserPackageIconUrl
     *     The new_user_package_icon_url
     */
    @JsonProperty("new_user_package_icon_url")
    public void setNewUserPackageIconUrl(String newUserPackageIconUrl) {
        this.newUserPackageIconUrl = newUserPackageIconUrl;
    }

    public XmConfig withNewUserPackageIconUrl(String newUserPackageIconUrl) {
        this.newUserPackageIconUrl = newUserPackageIconUrl;
        return this;
    }

    /**
     *
     * @return
     *     The e_commerce_disabled
     */
    @JsonProperty("e_commerce_disabled")
    public Boolean geteCommerceDisabled() {
        return eCommerceDisabled;
    }

    /**
     *
     * @param eCommerceDisabled
     *     The e_commerce_disabled
     */
    @JsonProperty("e_commerce_disabled")
    public void seteCommerceDisabled(Boolean eCommerceDisabled) {
        this.eCommerceDisabled = eCommerceDisabled;
    }

    public XmConfig witheCommerceDisabled(Boolean eCommerceDisabled) {
        this.eCommerceDisabled = eCommerceDisabled;
        return this;
    }

    /**
     *
     * @return
     *     The goCardDisabled
     */
    @JsonProperty("go_card_disabled")
    public Boolean getGoCardDisabled() {
        return goCardDisabled;
    }

    /**
     *
     * @param goCardDisabled
     *     The go_card_disabled
     */
    @JsonProperty("go_card_disabled")
    public void setGoCardDisabled(Boolean goCardDisabled) {
        this.goCardDisabled = goCardDisabled;
    }

    public XmConfig withGoCardDisabled(Boolean goCardDisabled) {
        this.goCardDisabled = goCardDisabled;
        return this;
    }

    /**
     *
     * @return
     *     The newbieCouponDisabled
     */
    @JsonProperty("newbie_coupon_disabled")
    public Boolean getNewbieCouponDisabled() {
        return newbieCouponDisabled;
    }

    /**
     *
     * @param newbieCouponDisabled
     *     The newbie_coupon_disabled
     */
    @JsonProperty("newbie_coupon_disabled")
    public void setNewbieCouponDisabled(Boolean newbieCouponDisabled) {
        this.newbieCouponDisabled = newbieCouponDisabled;
    }

    public XmConfig withNewbieCouponDisabled(Boolean newbieCouponDisabled) {
        this.newbieCouponDisabled = newbieCouponDisabled;
        return this;
    }

    // Returns the live map, not a copy, so changes made through it show up in equals, hashCode and
    // later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each JSON key that has no matching property; a repeated key
    // overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes into the same map that the any-setter fills.
    public XmConfig withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof XmConfig) == false) {
            return false;
        }
        XmConfig rhs = ((XmConfig) other);
        // Compares all six fields null-safely: two nulls or the same reference count as equal,
        // otherwise the field's own equals decides, so goCard equality depends on
        // GoCardConfig.equals.
        return (((((((this.newUserPackageIconUrl == rhs.newUserPackageIconUrl) || ((this.newUserPackageIconUrl!= null)&&this.newUserPackageIconUrl.equals(rhs.newUserPackageIconUrl)))&&((this.goCardDisabled == rhs.goCardDisabled)||((this.goCardDisabled!= null)&&this.goCardDisabled.equals(rhs.goCardDisabled))))&&((this.goCard == rhs.goCard)||((this.goCard!= null)&&this.goCard.equals(rhs.goCard))))&&((this.newbieCouponDisabled == rhs.newbieCouponDisabled)||((this.newbieCouponDisabled!= null)&&this.newbieCouponDisabled.equals(rhs.newbieCouponDisabled))))&&((this.additionalProperties == rhs.additionalProperties)||((this.additionalProperties!= null)&&this.additionalProperties.equals(rhs.additionalProperties))))&&((this.eCommerceDisabled == rhs.eCommerceDisabled)||((this.eCommerceDisabled!= null)&&this.eCommerceDisabled.equals(rhs.eCommerceDisabled))));
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, so equal objects hash alike; with every field
        // null the result is 31 times 31, multiplied by 31 four more times, which is 887503681,
        // and larger field hashes simply wrap around in int arithmetic.
        return (((((((((((((this.newUserPackageIconUrl == null)? 0 :this.newUserPackageIconUrl.hashCode())+31)*31)+((this.goCardDisabled == null)? 0 :this.goCardDisabled.hashCode()))*31)+((this.goCard == null)? 0 :this.goCard.hashCode()))*31)+((this.newbieCouponDisabled == null)? 0 :this.newbieCouponDisabled.hashCode()))*31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()))*31)+((this.eCommerceDisabled == null)? 0 :this.eCommerceDisabled.hashCode()));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix uses the identity hash, so two objects that are equal still print
        // differently.
        sb.append(XmConfig.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("eCommerceDisabled");
        sb.append('=');
        sb.append(((this.eCommerceDisabled == null)?"<null>":this.eCommerceDisabled));
        sb.append(',');
        sb.append("goCard");
        sb.append('=');
        sb.append(((this.goCard == null)?"<null>":this.goCard));
        sb.append(',');
        sb.append("goCardDisabled");
        sb.append('=');
        sb.append(((this.goCardDisabled == null)?"<null>":this.goCardDisabled));
        sb.append(',');
        sb.append("newUserPackageIconUrl");
        sb.append('=');
        sb.append(((this.newUserPackageIconUrl == null)?"<null>":this.newUserPackageIconUrl));
        sb.append(',');
        sb.append("newbieCouponDisabled");
        sb.append('=');
        sb.append(((this.newbieCouponDisabled == null)?"<null>":this.newbieCouponDisabled));
        sb.append(',');
        sb.append("additionalProperties");
        sb.append('=');
        sb.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
        sb.append(',');
        // Swaps the comma left after the last field for the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is how null fields and the map come back
        // as written; this order is the one the Parcel constructor reads.
        dest.writeValue(this.eCommerceDisabled);
        dest.writeValue(this.goCard);
        dest.writeValue(this.goCardDisabled);
        dest.writeValue(this.newUserPackageIconUrl);
        dest.writeValue(this.newbieCouponDisabled);
        dest.writeValue(this.additionalProperties);
    }
}
