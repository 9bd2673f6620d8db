/*
 * Model of one main-feed entry parsed by Jackson: identifying fields, a single FeedDetail, and
 * lists of activities, posts, banners and subjects. Only id and type can be changed in code,
 * through withId, withType and setType. Every other field is filled from JSON through its
 * annotated private field.
 */
package com.zalletia.letsgo.pojo.proto.feed;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "type",
    "title",
    "cover_url",
    "jump_url",
    "feed",
    "activities",
    "posts",
    "banners",
    "subjects"
})
public class MainFeed {

    @JsonProperty("id")
    private Integer id;
    // Stored as given, with no check against which of the content fields are filled.
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    // Null when the JSON has no feed key, and then left out of the output.
    @JsonProperty("feed")
    private FeedDetail feed;
    // The lists start empty, so a key missing from the JSON gives an empty list; because they are
    // not null, NON_NULL still writes them as [].
    @JsonProperty("activities")
    private List<FeedDetail> activities = new ArrayList<FeedDetail>();
    @JsonProperty("posts")
    private List<XMPost> posts = new ArrayList<XMPost>();
    @JsonProperty("banners")
    private List<Banner> banners = new ArrayList<Banner>();
    @JsonProperty("subjects")
    private List<Subject> subjects = new ArrayList<Subject>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public MainFeed() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    public MainFeed withId(Integer id) {
        this.id = id;
        return this;
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    // setType and withType both assign the field; only withType returns this for chaining.
    @JsonProperty("type")
    public void setType(Integer type) {
        this.type = type;
    }

    public MainFeed withType(Integer type) {
        this.type = type;
        return this;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    // The getters return the live lists, so a caller that adds to them changes what this object
    // serializes.
    @JsonProperty("activities")
    public List<FeedDetail> getActivities() {
        return activities;
    }

    @JsonProperty("posts")
    public List<XMPost> getPosts() {
        return posts;
    }

    @JsonProperty("banners")
    public List<Banner> getBanners() {
        return banners;
    }

    @JsonProperty("subjects")
    public List<Subject> getSubjects() {
        return subjects;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
