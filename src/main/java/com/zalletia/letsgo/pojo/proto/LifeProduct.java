/*
 * Holds a listing with a title, a list of Cover pictures, several integer price fields, stock and
 * locked counts, and display strings, all bound to snake_case JSON keys. Every field has a setter,
 * so callers can build or edit it after Jackson parses it. As a Parcelable, it writes the twelve
 * named fields and the extra-key map in one fixed order that the Parcel constructor reads back
 * step for step. pics goes through writeList and readList instead of writeValue.
 */
package com.zalletia.letsgo.pojo.proto;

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
    "title",
    "pics",
    "price",
    "high_price",
    "origin_price",
    "go_card_price",
    "stock",
    "locking_count",
    "reason_text",
    "tag_image_url",
    "distance",
    "jump_url"
})
public class LifeProduct implements Parcelable {

    // Required by Android under this exact name. createFromParcel delegates to the protected
    // constructor below.
    public static final Creator<LifeProduct> CREATOR = new Creator<LifeProduct>() {
        @Override
        public LifeProduct createFromParcel(Parcel in) {
            return new LifeProduct(in);
        }

        @Override
        public LifeProduct[] newArray(int size) {
            return new LifeProduct[size];
        }
    };

    @JsonProperty("title")
    private String title;
    // Starts as an empty ArrayList. The Parcel constructor relies on this, because readList
    // appends into the existing list instead of creating one.
    @JsonProperty("pics")
    private List<Cover> pics = new ArrayList<Cover>();
    @JsonProperty("price")
    private Integer price;
    @JsonProperty("high_price")
    private Integer highPrice;
    @JsonProperty("origin_price")
    private Integer originPrice;
    @JsonProperty("go_card_price")
    private Integer goCardPrice;
    @JsonProperty("stock")
    private Integer stock;
    // Defaults to 0, so JSON without "locking_count" gives 0 instead of null. An explicit null
    // still overrides it.
    @JsonProperty("locking_count")
    private Integer lockingCount = 0;
    @JsonProperty("reason_text")
    private String reasonText;
    @JsonProperty("tag_image_url")
    private String tagImageUrl;
    // Kept as text exactly as the JSON supplies it; nothing here parses or formats the distance.
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public LifeProduct() {
    }

    // The reads mirror writeToParcel one for one: title, pics, the five price and stock integers,
    // lockingCount, the four strings, then the map. Adding a field means adding it at the same
    // position in both methods.
    protected LifeProduct(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        // Field initializers run before this body, so pics is already an empty list when readList
        // appends to it, and Cover's class loader lets it rebuild the elements. A null list was
        // written with length -1 and comes back here as an empty list.
        in.readList(this.pics, (Cover.class.getClassLoader()));
        this.price = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.highPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.originPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.goCardPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.stock = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Overwrites the default of 0 with whatever was written, including null.
        this.lockingCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.reasonText = ((String) in.readValue((String.class.getClassLoader())));
        this.tagImageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.distance = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // Swaps in the map read from the Parcel, dropping the initializer's empty map.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("pics")
    public List<Cover> getPics() {
        return pics;
    }

    @JsonProperty("pics")
    public void setPics(List<Cover> pics) {
        // Stores the caller's list itself, so later changes to that list show here. Passing null
        // makes getPics return null until the next set.
        this.pics = pics;
    }

    @JsonProperty("price")
    public Integer getPrice() {
        return price;
    }

    @JsonProperty("price")
    public void setPrice(Integer price) {
        this.price = price;
    }

    @JsonProperty("high_price")
    public Integer getHighPrice() {
        return highPrice;
    }

    @JsonProperty("high_price")
    public void setHighPrice(Integer highPrice) {
        this.highPrice = highPrice;
    }

    @JsonProperty("origin_price")
    public Integer getOriginPrice() {
        return originPrice;
    }

    @JsonProperty("origin_price")
    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    @JsonProperty("go_card_price")
    public Integer getGoCardPrice() {
        return goCardPrice;
    }

    @JsonProperty("go_card_price")
    public void setGoCardPrice(Integer goCardPrice) {
        this.goCardPrice = goCardPrice;
    }

    @JsonProperty("stock")
    public Integer getStock() {
        return stock;
    }

    @JsonProperty("stock")
    public void setStock(Integer stock) {
        this.stock = stock;
    }

    @JsonProperty("locking_count")
    public Integer getLockingCount() {
        return lockingCount;
    }

    @JsonProperty("locking_count")
    public void setLockingCount(Integer lockingCount) {
        this.lockingCount = lockingCount;
    }

    @JsonProperty("reason_text")
    public String getReasonText() {
        return reasonText;
    }

    @JsonProperty("reason_text")
    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    @JsonProperty("tag_image_url")
    public String getTagImageUrl() {
        return tagImageUrl;
    }

    @JsonProperty("tag_image_url")
    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value, since this is a plain HashMap put.
        this.additionalProperties.put(name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        // writeList writes the size and then each element through writeValue, so every Cover must
        // be a type the Parcel can write.
        dest.writeList(pics);
        dest.writeValue(price);
        dest.writeValue(highPrice);
        dest.writeValue(originPrice);
        dest.writeValue(goCardPrice);
        dest.writeValue(stock);
        dest.writeValue(lockingCount);
        dest.writeValue(reasonText);
        dest.writeValue(tagImageUrl);
        dest.writeValue(distance);
        dest.writeValue(jumpUrl);
        // Written last, so it must also be read last in the constructor.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
