/*
 * Holds a name, a cover URL, a price description and a jump URL, all strings bound to snake_case
 * JSON keys, plus extra keys kept in additionalProperties. Each field has a getter and a setter
 * carrying the same @JsonProperty name, so Jackson reads and writes through them. Parcelable
 * support writes the four strings and then the map, and the protected constructor reads them in
 * the same order.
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

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "cover_url",
    "price_desc",
    "jump_url"
})
public class Product implements Parcelable {

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @JsonProperty("name")
    private String name;
    @JsonProperty("cover_url")
    private String coverUrl;
    // The price arrives as display text, so nothing here parses or compares it as a number.
    @JsonProperty("price_desc")
    private String priceDesc;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Product() {
    }

    // Four String reads in a row: swapping any two keeps working but exchanges their values, so
    // keep this order in step with writeToParcel.
    protected Product(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.coverUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.priceDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        // The cast is unchecked; it holds because writeToParcel writes the map last.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_url")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @JsonProperty("price_desc")
    public String getPriceDesc() {
        return priceDesc;
    }

    @JsonProperty("price_desc")
    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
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
        // Returns the live map, so entries a caller adds here are written by Jackson and to a
        // Parcel.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(coverUrl);
        dest.writeValue(priceDesc);
        dest.writeValue(jumpUrl);
        // Each value in the map must be a type writeValue accepts, or this throws.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
