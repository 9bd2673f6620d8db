/*
 * Holds a promotion record of nine fields plus a map; Jackson reads it from JSON and Android
 * components pass it as a Parcelable. Jackson fills the annotated private fields directly and
 * sends unknown keys to the side map. On output, NON_NULL drops null fields and the keys follow
 * the declared order from id to has_fetched. The Parcel form writes the nine fields and then the
 * map, and the protected constructor reads them back in the same order, with CREATOR as the entry
 * point Android uses to rebuild instances and arrays.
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
    "promotion_type",
    "shop_name",
    "title",
    "sub_title",
    "content",
    "begin_date",
    "end_date",
    "has_fetched"
})
public class Promotion implements Parcelable {

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("promotion_type")
    private Integer promotionType;
    @JsonProperty("shop_name")
    private String shopName;
    @JsonProperty("title")
    private String title;
    @JsonProperty("sub_title")
    private String subTitle;
    @JsonProperty("content")
    private String content;
    // Both dates stay as the raw strings from JSON; nothing here parses or compares them, so an
    // unparseable value passes through unchanged and a missing one stays null.
    @JsonProperty("begin_date")
    private String beginDate;
    @JsonProperty("end_date")
    private String endDate;
    // Starts false, so a record without has_fetched reads as false. A JSON null or a Parcel that
    // recorded null can still leave it null, so callers that unbox it need a null check.
    @JsonProperty("has_fetched")
    private Boolean hasFetched = false;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Promotion() {
    }

    // Reads follow writeToParcel: id, promotionType, shopName, title, subTitle, content,
    // beginDate, endDate, hasFetched, then the map. Several neighbouring fields are strings, so a
    // misordered read would not fail but would quietly swap text between fields.
    protected Promotion(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.promotionType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.shopName = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.subTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.content = ((String) in.readValue((String.class.getClassLoader())));
        this.beginDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.hasFetched = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("promotion_type")
    public Integer getPromotionType() {
        return promotionType;
    }

    @JsonProperty("shop_name")
    public String getShopName() {
        return shopName;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("begin_date")
    public String getBeginDate() {
        return beginDate;
    }

    @JsonProperty("end_date")
    public String getEndDate() {
        return endDate;
    }

    @JsonProperty("has_fetched")
    public Boolean getHasFetched() {
        return hasFetched;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Map values must be types that Parcel.writeValue accepts, such as the strings, numbers,
    // booleans, lists and nested maps that Jackson produces for untyped values, or this call
    // throws.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(promotionType);
        dest.writeValue(shopName);
        dest.writeValue(title);
        dest.writeValue(subTitle);
        dest.writeValue(content);
        dest.writeValue(beginDate);
        dest.writeValue(endDate);
        dest.writeValue(hasFetched);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
