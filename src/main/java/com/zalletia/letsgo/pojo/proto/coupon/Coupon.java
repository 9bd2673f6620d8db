/*
 * Represents a coupon read from JSON, with twelve declared fields (ids, amounts, text, dates as
 * strings, a state code and a jump URL) plus a map of unknown keys. It is also Parcelable:
 * writeToParcel writes the twelve fields and then the map, and the protected constructor reads
 * them back one by one in that same order. The numeric fields are boxed Integers, so any of them
 * may be null when the JSON omits it, and null fields are dropped when the object is serialized
 * again.
 */
package com.zalletia.letsgo.pojo.proto.coupon;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "title",
    "amount",
    "amount_cents",
    "amount_desc",
    "unit",
    "discount_requirement",
    "scope_desc",
    "begin_date",
    "end_date",
    "state",
    "jump_url"
})
public class Coupon implements Parcelable {

    // Required by the Android framework to unparcel coupons. createFromParcel delegates to the
    // Parcel constructor, and newArray returns an array of nulls of the given size.
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    // Boxed Integer rather than int, so a missing id stays null instead of becoming 0. Unboxing it
    // without a check throws NullPointerException.
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("amount")
    private Integer amount;
    @JsonProperty("amount_cents")
    private Integer amountCents;
    @JsonProperty("amount_desc")
    private String amountDesc;
    @JsonProperty("unit")
    private String unit;
    @JsonProperty("discount_requirement")
    private Integer discountRequirement;
    @JsonProperty("scope_desc")
    private String scopeDesc;
    @JsonProperty("begin_date")
    private String beginDate;
    @JsonProperty("end_date")
    private String endDate;
    @JsonProperty("state")
    private Integer state;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // Holds keys outside the twelve declared ones. It is parceled as the final value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Coupon() {
    }

    // Each readValue consumes the next value in the parcel, so this sequence must match
    // writeToParcel entry for entry. With id, title and amount written in that order, reading
    // title first would cast an Integer to String and throw ClassCastException. Nulls written by
    // writeValue come back as null, so absent fields survive the round trip.
    protected Coupon(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.amount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.amountCents = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.amountDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.discountRequirement = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.scopeDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.beginDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.state = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // Read last to match the final writeValue. The cast is unchecked, so the entry types are
        // whatever was parceled.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("amount")
    public Integer getAmount() {
        return amount;
    }

    @JsonProperty("amount_cents")
    public Integer getAmountCents() {
        return amountCents;
    }

    @JsonProperty("amount_desc")
    public String getAmountDesc() {
        return amountDesc;
    }

    @JsonProperty("unit")
    public String getUnit() {
        return unit;
    }

    @JsonProperty("discount_requirement")
    public Integer getDiscountRequirement() {
        return discountRequirement;
    }

    @JsonProperty("scope_desc")
    public String getScopeDesc() {
        return scopeDesc;
    }

    @JsonProperty("begin_date")
    public String getBeginDate() {
        return beginDate;
    }

    @JsonProperty("end_date")
    public String getEndDate() {
        return endDate;
    }

    @JsonProperty("state")
    public Integer getState() {
        return state;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes the fields in declaration order and the map last, matching the Parcel constructor.
    // writeValue records a type tag for each value, which lets the reader recover both null and
    // the typed values. flags is ignored.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(amount);
        dest.writeValue(amountCents);
        dest.writeValue(amountDesc);
        dest.writeValue(unit);
        dest.writeValue(discountRequirement);
        dest.writeValue(scopeDesc);
        dest.writeValue(beginDate);
        dest.writeValue(endDate);
        dest.writeValue(state);
        dest.writeValue(jumpUrl);
        dest.writeValue(additionalProperties);
    }

    // Returns 0 because the coupon holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }
}
