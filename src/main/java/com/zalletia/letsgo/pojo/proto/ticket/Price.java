/*
 * Describes one price entry with an id, a title, a price kept as a string, a Boolean status and
 * several counts; Jackson reads it from JSON and it is carried as a Parcelable. It appears as list
 * entries in GetPriceInfoResp and as a nested object in OrderItem and OrderBody. The Parcel
 * constructor reads the eight fields and the extra-keys map in exactly the order that
 * writeToParcel writes them.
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
    "id",
    "title",
    "price",
    "status",
    "allow_num",
    "max_buy",
    "stock_desc",
    "remark"
})
public class Price implements Parcelable {

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    // Stored as the string the JSON supplies; nothing here parses it into a number, so formatting
    // and arithmetic are left to callers.
    @JsonProperty("price")
    private String price;
    // Defaults to false, so an object built without a status key reads as false rather than null.
    // A JSON null sets it to null, and the Parcel constructor then restores that null as written.
    @JsonProperty("status")
    private Boolean status = false;
    @JsonProperty("allow_num")
    private Integer allowNum;
    @JsonProperty("max_buy")
    private Integer maxBuy;
    @JsonProperty("stock_desc")
    private String stockDesc;
    @JsonProperty("remark")
    private String remark;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Price() {
    }

    // Nine reads in the same order as the nine writes in writeToParcel. Adding a field in one
    // place but not the other shifts every later value into the wrong field, and a type mismatch
    // fails at the cast.
    protected Price(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.price = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.allowNum = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.maxBuy = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.stockDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.remark = ((String) in.readValue((String.class.getClassLoader())));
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

    @JsonProperty("price")
    public String getPrice() {
        return price;
    }

    @JsonProperty("status")
    public Boolean getStatus() {
        return status;
    }

    @JsonProperty("allow_num")
    public Integer getAllowNum() {
        return allowNum;
    }

    @JsonProperty("max_buy")
    public Integer getMaxBuy() {
        return maxBuy;
    }

    @JsonProperty("stock_desc")
    public String getStockDesc() {
        return stockDesc;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes through writeValue, which tags each value with its type and records nulls, so the
    // constructor can restore them without separate null flags.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(price);
        dest.writeValue(status);
        dest.writeValue(allowNum);
        dest.writeValue(maxBuy);
        dest.writeValue(stockDesc);
        dest.writeValue(remark);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
