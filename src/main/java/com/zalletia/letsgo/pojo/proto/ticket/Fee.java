/*
 * Holds two strings and a list of FeeItem entries, which Jackson reads from JSON and Android
 * components pass as a Parcelable. Parceling nests: writeList writes each FeeItem through its own
 * writeToParcel. The protected constructor rebuilds the items with FeeItem's class loader so the
 * Parcel can find FeeItem.CREATOR. The write and read orders must match: orderFee, payFee,
 * feeItems, then the extra-keys map.
 */
package com.zalletia.letsgo.pojo.proto.ticket;

import android.os.Parcel;
import android.os.Parcelable;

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
    "order_fee",
    "pay_fee",
    "fee_items"
})
public class Fee implements Parcelable {

    public static final Creator<Fee> CREATOR = new Creator<Fee>() {
        @Override
        public Fee createFromParcel(Parcel in) {
            return new Fee(in);
        }

        @Override
        public Fee[] newArray(int size) {
            return new Fee[size];
        }
    };

    @JsonProperty("order_fee")
    private String orderFee;
    @JsonProperty("pay_fee")
    private String payFee;
    // Starts as an empty list, so it is not null when the JSON has no fee_items key, and the
    // Parcel constructor has a list to fill.
    @JsonProperty("fee_items")
    private List<FeeItem> feeItems = new ArrayList<FeeItem>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Fee() {
    }

    protected Fee(Parcel in) {
        this.orderFee = ((String) in.readValue((String.class.getClassLoader())));
        this.payFee = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the list it is given rather than returning a new one. This works
        // because field initializers run before the constructor body, so feeItems is already an
        // empty ArrayList here.
        in.readList(this.feeItems, (FeeItem.class.getClassLoader()));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("order_fee")
    public String getOrderFee() {
        return orderFee;
    }

    @JsonProperty("pay_fee")
    public String getPayFee() {
        return payFee;
    }

    @JsonProperty("fee_items")
    public List<FeeItem> getFeeItems() {
        return feeItems;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderFee);
        dest.writeValue(payFee);
        dest.writeList(feeItems);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
