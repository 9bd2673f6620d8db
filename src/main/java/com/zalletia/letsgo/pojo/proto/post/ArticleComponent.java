/*
 * Holds one piece of an article post as a mutable bean that Jackson maps to and from snake_case
 * JSON and that Android can pass between components as a Parcelable. Declared keys go into typed
 * fields. Any key without a field is caught by the any-setter into additionalProperties and
 * written back by the any-getter, so unknown server fields survive a read-modify-write.
 * writeToParcel and the Parcel constructor move the same eleven values in the same fixed order,
 * and that order is the one contract the two must keep.
 */
package com.zalletia.letsgo.pojo.proto.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops every null field from the JSON output, so an unset image_width is left out rather
 * than sent as null. The order list fixes the sequence of the declared keys in that output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "text",
    "formats",
    "image_url",
    "image_local_path",
    "image_width",
    "image_height",
    "business",
    "feed",
    "product"
})
public class ArticleComponent implements Parcelable {

    // Android calls createFromParcel to rebuild an instance from the bytes writeToParcel produced;
    // newArray only allocates a typed array whose slots are all null.
    public static final Creator<ArticleComponent> CREATOR = new Creator<ArticleComponent>() {
        @Override
        public ArticleComponent createFromParcel(Parcel in) {
            return new ArticleComponent(in);
        }

        @Override
        public ArticleComponent[] newArray(int size) {
            return new ArticleComponent[size];
        }
    };

    @JsonProperty("type")
    private Integer type;
    @JsonProperty("text")
    private String text;
    @JsonProperty("formats")
    private TextFormats formats;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("image_local_path")
    private String imageLocalPath;
    @JsonProperty("image_width")
    private Integer imageWidth;
    @JsonProperty("image_height")
    private Integer imageHeight;
    @JsonProperty("business")
    private Poi business;
    @JsonProperty("feed")
    private FeedDetail feed;
    @JsonProperty("product")
    private Product product;
    // Receives every JSON key that has no field of its own. JsonIgnore keeps it from appearing as
    // a key named after the field. It starts empty, and a repeated key overwrites the earlier
    // value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ArticleComponent() {
    }

    // Reads values back in exactly the order writeToParcel wrote them. Parcel values carry no
    // names, so adding, removing or reordering a field on one side only shifts every later value
    // and breaks the casts below.
    protected ArticleComponent(Parcel in) {
        // readValue returns null when null was written, so nullable boxed fields such as type come
        // back as null rather than 0.
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.formats = ((TextFormats) in.readValue((TextFormats.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.imageLocalPath = ((String) in.readValue((String.class.getClassLoader())));
        this.imageWidth = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.imageHeight = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.business = ((Poi) in.readValue((Poi.class.getClassLoader())));
        this.feed = ((FeedDetail) in.readValue((FeedDetail.class.getClassLoader())));
        this.product = ((Product) in.readValue((Product.class.getClassLoader())));
        // Replaces the empty map from the field initializer with the map read back. The cast is
        // unchecked, and the entries are whatever the any-setter collected before parceling.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(Integer type) {
        this.type = type;
    }

    // Like every with* method here, this changes the current object and returns it for chaining;
    // it makes no copy.
    public ArticleComponent withType(Integer type) {
        this.type = type;
        return this;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    public ArticleComponent withText(String text) {
        this.text = text;
        return this;
    }

    @JsonProperty("formats")
    public TextFormats getFormats() {
        return formats;
    }

    @JsonProperty("formats")
    public void setFormats(TextFormats formats) {
        this.formats = formats;
    }

    public ArticleComponent withFormats(TextFormats formats) {
        this.formats = formats;
        return this;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("image_local_path")
    public String getImageLocalPath() {
        return imageLocalPath;
    }

    @JsonProperty("image_local_path")
    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public ArticleComponent withImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
        return this;
    }

    @JsonProperty("image_width")
    public Integer getImageWidth() {
        return imageWidth;
    }

    @JsonProperty("image_width")
    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public ArticleComponent withImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    @JsonProperty("image_height")
    public Integer getImageHeight() {
        return imageHeight;
    }

    @JsonProperty("image_height")
    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public ArticleComponent withImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    @JsonProperty("business")
    public Poi getBusiness() {
        return business;
    }

    @JsonProperty("business")
    public void setBusiness(Poi business) {
        this.business = business;
    }

    public ArticleComponent withBusiness(Poi business) {
        this.business = business;
        return this;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    @JsonProperty("feed")
    public void setFeed(FeedDetail feed) {
        this.feed = feed;
    }

    public ArticleComponent withFeed(FeedDetail feed) {
        this.feed = feed;
        return this;
    }

    @JsonProperty("product")
    public Product getProduct() {
        return product;
    }

    @JsonProperty("product")
    public void setProduct(Product product) {
        this.product = product;
    }

    public ArticleComponent withProduct(Product product) {
        this.product = product;
        return this;
    }

    // Returns the live map, not a copy. Jackson writes each entry as a top-level key beside the
    // declared ones, so an input key "extra": 1 is echoed back as "extra": 1.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unrecognized key during deserialization; a repeated key
    // replaces the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes the eleven values in the order the Parcel constructor reads them. Nested objects and
    // the map go through writeValue, which throws a RuntimeException if a value is of a type
    // Parcel cannot marshal.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(text);
        dest.writeValue(formats);
        dest.writeValue(imageUrl);
        dest.writeValue(imageLocalPath);
        dest.writeValue(imageWidth);
        dest.writeValue(imageHeight);
        dest.writeValue(business);
        dest.writeValue(feed);
        dest.writeValue(product);
        dest.writeValue(additionalProperties);
    }

    // Returns 0, declaring no special contents such as file descriptors for this object.
    @Override
    public int describeContents() {
        return 0;
    }
}
