/*
 * Pairs a Play and a Price with an Integer amount, which Jackson reads from JSON and Android
 * components pass as a Parcelable. Play and Price are themselves Parcelable, so writeValue writes
 * each one with its class name and its own writeToParcel. The protected constructor reads them
 * back using their class loaders. Unknown JSON keys are kept in a side map that is carried through
 * both JSON and the Parcel.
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

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "play",
    "price",
    "amount"
})
public class OrderItem implements Parcelable {

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    @JsonProperty("play")
    private Play play;
    @JsonProperty("price")
    private Price price;
    @JsonProperty("amount")
    private Integer amount;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public OrderItem() {
    }

    // Reads follow writeToParcel's order: play, price, amount, then the map. The class loader
    // passed for Play and Price is what lets readValue find their CREATOR fields, and a null
    // written for either comes back as null.
    protected OrderItem(Parcel in) {
        this.play = ((Play) in.readValue((Play.class.getClassLoader())));
        this.price = ((Price) in.readValue((Price.class.getClassLoader())));
        this.amount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("play")
    public Play getPlay() {
        return play;
    }

    @JsonProperty("price")
    public Price getPrice() {
        return price;
    }

    @JsonProperty("amount")
    public Integer getAmount() {
        return amount;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adding a field means adding its write here and its read at the same position in the
    // constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(play);
        dest.writeValue(price);
        dest.writeValue(amount);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
