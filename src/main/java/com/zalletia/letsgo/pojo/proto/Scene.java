/*
 * Models one scene block from JSON: title and cover strings, a picture count, and five lists of
 * subjects, feed details, rank items, hot businesses and users. Only getters exist, so Jackson
 * fills the annotated fields directly. The count and the lists start as 0 and empty, so a reply
 * that omits them still gives callers a usable value with no null check. rankItems and
 * hotBusinesses both hold RankItem elements but sit under different keys. Unknown keys are kept in
 * additionalProperties and written back at top level.
 */
package com.zalletia.letsgo.pojo.proto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "title",
    "cover_url",
    "cover_from",
    "cover_jump_url",
    "pic_count",
    "subjects",
    "feeds",
    "rank_items",
    "hot_businesses",
    "users"
})
public class Scene {

    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("cover_from")
    private String coverFrom;
    @JsonProperty("cover_jump_url")
    private String coverJumpUrl;
    // Defaults to 0 when the key is absent; because that value is non-null, NON_NULL still writes
    // it on output.
    @JsonProperty("pic_count")
    private Integer picCount = 0;
    // Each list starts empty, not null, so a missing key yields an empty list that is serialized
    // as [] rather than left out.
    @JsonProperty("subjects")
    private List<Subject> subjects = new ArrayList<Subject>();
    @JsonProperty("feeds")
    private List<FeedDetail> feeds = new ArrayList<FeedDetail>();
    @JsonProperty("rank_items")
    private List<RankItem> rankItems = new ArrayList<RankItem>();
    @JsonProperty("hot_businesses")
    private List<RankItem> hotBusinesses = new ArrayList<RankItem>();
    @JsonProperty("users")
    private List<UserInfo> users = new ArrayList<UserInfo>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Scene() {
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_from")
    public String getCoverFrom() {
        return coverFrom;
    }

    @JsonProperty("cover_jump_url")
    public String getCoverJumpUrl() {
        return coverJumpUrl;
    }

    @JsonProperty("pic_count")
    public Integer getPicCount() {
        return picCount;
    }

    @JsonProperty("subjects")
    public List<Subject> getSubjects() {
        return subjects;
    }

    @JsonProperty("feeds")
    public List<FeedDetail> getFeeds() {
        return feeds;
    }

    @JsonProperty("rank_items")
    public List<RankItem> getRankItems() {
        return rankItems;
    }

    @JsonProperty("hot_businesses")
    public List<RankItem> getHotBusinesses() {
        return hotBusinesses;
    }

    @JsonProperty("users")
    public List<UserInfo> getUsers() {
        return users;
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
