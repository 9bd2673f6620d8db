/*
 * Parcelable model of a post article: id, title, cover link, a list of ArticleComponent parts,
 * like, view and comment counts, and a timestamp, with a map for unknown JSON keys. Jackson uses
 * the annotated getters and setters for every named key. writeToParcel and the Parcel constructor
 * must keep their nine values in the same order.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "title",
    "cover_url",
    "components",
    "like_count",
    "view_count",
    "comment_count",
    "timestamp"
})
public class Article implements Parcelable {

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    // id and the three counts default to 0 when the JSON omits them; title, cover and timestamp
    // stay null and are left out on output.
    @JsonProperty("id")
    private Integer id = 0;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    // Starts empty, so getComponents returns null only after null is passed to setComponents,
    // which Jackson also does for an explicit JSON null.
    @JsonProperty("components")
    private List<ArticleComponent> components = new ArrayList<ArticleComponent>();
    @JsonProperty("like_count")
    private Integer likeCount = 0;
    @JsonProperty("view_count")
    private Integer viewCount = 0;
    @JsonProperty("comment_count")
    private Integer commentCount = 0;
    // Stored as an Integer, so Jackson rejects a JSON value outside the int range with a parse
    // error rather than truncating it.
    @JsonProperty("timestamp")
    private Integer timestamp;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Article() {
    }

    // Reads the nine values in writeToParcel's order: id, title, cover, components, the three
    // counts, timestamp, extras.
    protected Article(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.coverUrl = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the list from the field initializer, which is still empty here,
        // rebuilding each ArticleComponent with the given class loader.
        in.readList(this.components, (ArticleComponent.class.getClassLoader()));
        this.likeCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.viewCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.commentCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // A null written for any boxed field, including the counts that default to 0, reads back
        // as null.
        this.timestamp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_url")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @JsonProperty("components")
    public List<ArticleComponent> getComponents() {
        return components;
    }

    // Keeps the caller's list itself, so later changes to that list show up in this article and in
    // its Parcel output.
    @JsonProperty("components")
    public void setComponents(List<ArticleComponent> components) {
        this.components = components;
    }

    @JsonProperty("like_count")
    public Integer getLikeCount() {
        return likeCount;
    }

    // The count setters store values as given; nothing checks for negatives or relates the counts
    // to each other.
    @JsonProperty("like_count")
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    @JsonProperty("view_count")
    public Integer getViewCount() {
        return viewCount;
    }

    @JsonProperty("view_count")
    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    @JsonProperty("comment_count")
    public Integer getCommentCount() {
        return commentCount;
    }

    @JsonProperty("comment_count")
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    @JsonProperty("timestamp")
    public Integer getTimestamp() {
        return timestamp;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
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
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(coverUrl);
        // writeList writes the size, then each component through writeValue; a null list is
        // written as -1 and reads back as an empty list.
        dest.writeList(components);
        dest.writeValue(likeCount);
        dest.writeValue(viewCount);
        dest.writeValue(commentCount);
        dest.writeValue(timestamp);
        // Throws if any extra value is of a type the Parcel cannot marshal.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
