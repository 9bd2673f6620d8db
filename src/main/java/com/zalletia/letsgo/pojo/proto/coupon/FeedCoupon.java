/*
 * Represents a coupon shown in a feed, bound to JSON by Jackson and passed between Android
 * components as a Parcelable. Text and amount fields are strings, and hasFetched starts as false.
 * Code builds instances through with-methods that set one field and return this, while
 * deserialization fills the annotated fields directly. writeToParcel and the Parcel constructor
 * share one fixed order: the seven fields, then the extra map.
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
    "desc",
    "amount",
    "condition",
    "valid_date",
    "has_fetched"
})
public class FeedCoupon implements Parcelable {

    // Framework entry point for unparceling. createFromParcel delegates to the Parcel constructor,
    // and newArray only allocates the array.
    public static final Creator<FeedCoupon> CREATOR = new Creator<FeedCoupon>() {
        @Override
        public FeedCoupon createFromParcel(Parcel in) {
            return new FeedCoupon(in);
        }

        @Override
        public FeedCoupon[] newArray(int size) {
            return new FeedCoupon[size];
        }
    };

    // Has no getter, but the field annotation still makes Jackson read it and write it to JSON.
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("condition")
    private String condition;
    @JsonProperty("valid_date")
    private String validDate;
    // Defaults to false, so a feed coupon whose JSON lacks has_fetched reads as false. Under
    // NON_NULL the key is still written unless it has been set to null, for example through
    // withHasFetched(null).
    @JsonProperty("has_fetched")
    private Boolean hasFetched = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public FeedCoupon() {
    }

    // Reads in exactly the order writeToParcel writes: id, title, desc, amount, condition,
    // validDate, hasFetched, then the map. Any change to one list must be made to the other.
    protected FeedCoupon(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.amount = ((String) in.readValue((String.class.getClassLoader())));
        this.condition = ((String) in.readValue((String.class.getClassLoader())));
        this.validDate = ((String) in.readValue((String.class.getClassLoader())));
        // Can yield null if null was parceled, which overrides the false default for this
        // instance.
        this.hasFetched = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    public FeedCoupon withId(Integer id) {
        this.id = id;
        return this;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public FeedCoupon withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    public FeedCoupon withDesc(String desc) {
        this.desc = desc;
        return this;
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    public FeedCoupon withAmount(String amount) {
        this.amount = amount;
        return this;
    }

    @JsonProperty("condition")
    public String getCondition() {
        return condition;
    }

    public FeedCoupon withCondition(String condition) {
        this.condition = condition;
        return this;
    }

    @JsonProperty("valid_date")
    public String getValidDate() {
        return validDate;
    }

    public FeedCoupon withValidDate(String validDate) {
        this.validDate = validDate;
        return this;
    }

    @JsonProperty("has_fetched")
    public Boolean getHasFetched() {
        return hasFetched;
    }

    // Accepts null, which clears the default; getHasFetched then returns null, and unboxing it
    // would throw.
    public FeedCoupon withHasFetched(Boolean hasFetched) {
        this.hasFetched = hasFetched;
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

    // The map goes last so that the constructor can read the seven fields first. flags is not
    // used.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(desc);
        dest.writeValue(amount);
        dest.writeValue(condition);
        dest.writeValue(validDate);
        dest.writeValue(hasFetched);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
