/*
 * Describes one banner item: ids, titles, cover and GIF links, a jump link, two free params, a
 * size, two expiry values, and nested share info, feed, subject and post list. Jackson maps it
 * through annotated getters and setters, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor walk all eighteen values in one fixed order, so adding
 * or moving a field means editing both in the same way. Unmapped JSON keys are held in
 * additionalProperties and travel with the banner in both JSON and parcels.
 */
package com.zalletia.letsgo.pojo.proto.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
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
    "common_id",
    "title",
    "sub_title",
    "cover_url",
    "gif_url",
    "jump_url",
    "param1",
    "param2",
    "size",
    "expire_time",
    "expire_timestamp",
    "share_info",
    "feed",
    "subject",
    "posts"
})
public class Banner implements Parcelable {

    // CREATOR is the entry point Android uses to rebuild a Banner from a parcel; it forwards to
    // the protected constructor.
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("common_id")
    private Integer commonId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("sub_title")
    private String subTitle;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("gif_url")
    private String gifUrl;
    @JsonProperty("jump_url")
    private String jumpUrl;
    @JsonProperty("param1")
    private String param1;
    @JsonProperty("param2")
    private String param2;
    @JsonProperty("size")
    private Integer size;
    // expire_time is a Long while expire_timestamp is an Integer, and the parcel reads each back
    // with its own boxed type, so changing either type means changing its cast in the Parcel
    // constructor too.
    @JsonProperty("expire_time")
    private Long expireTime;
    @JsonProperty("expire_timestamp")
    private Integer expireTimestamp;
    // ShareInfo is itself Parcelable, so writeValue stores it as a nested parcelable, and
    // readValue rebuilds it with the class loader it is given.
    @JsonProperty("share_info")
    private ShareInfo shareInfo;
    @JsonProperty("feed")
    private FeedDetail feed;
    @JsonProperty("subject")
    private Subject subject;
    // Starts empty; the Parcel constructor relies on this because readList appends into the
    // existing list instead of creating a new one.
    @JsonProperty("posts")
    private List<XMPost> posts = new ArrayList<XMPost>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Banner() {
    }

    // Reads the eighteen values in the order writeToParcel wrote them and casts each to its field
    // type; a mismatch in order would put values into the wrong fields or fail the cast.
    protected Banner(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.commonId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.subTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.coverUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.gifUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.jumpUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.param1 = ((String) in.readValue((String.class.getClassLoader())));
        this.param2 = ((String) in.readValue((String.class.getClassLoader())));
        this.size = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.expireTime = ((Long) in.readValue((Long.class.getClassLoader())));
        this.expireTimestamp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.shareInfo = ((ShareInfo) in.readValue((ShareInfo.class.getClassLoader())));
        this.feed = ((FeedDetail) in.readValue((FeedDetail.class.getClassLoader())));
        this.subject = ((Subject) in.readValue((Subject.class.getClassLoader())));
        // posts is filled in place: readList adds the written elements to the list made by the
        // field initializer, so that list must not be null here.
        in.readList(this.posts, (XMPost.class.getClassLoader()));
        // The map is read last because it was written last, and it replaces the empty initial map.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    // Each getter and setter pair shares one JSON key, so Jackson reads and writes every property
    // through these methods rather than through the field.
    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("common_id")
    public Integer getCommonId() {
        return commonId;
    }

    @JsonProperty("common_id")
    public void setCommonId(Integer commonId) {
        this.commonId = commonId;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @JsonProperty("sub_title")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @JsonProperty("cover_url")
    public String getCoverUrl() {
        return coverUrl;
    }

    @JsonProperty("cover_url")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @JsonProperty("gif_url")
    public String getGifUrl() {
        return gifUrl;
    }

    @JsonProperty("gif_url")
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    @JsonProperty("jump_url")
    public String getJumpUrl() {
        return jumpUrl;
    }

    @JsonProperty("jump_url")
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @JsonProperty("param1")
    public String getParam1() {
        return param1;
    }

    @JsonProperty("param1")
    public void setParam1(String param1) {
        this.param1 = param1;
    }

    @JsonProperty("param2")
    public String getParam2() {
        return param2;
    }

    @JsonProperty("param2")
    public void setParam2(String param2) {
        this.param2 = param2;
    }

    @JsonProperty("size")
    public Integer getSize() {
        return size;
    }

    @JsonProperty("size")
    public void setSize(Integer size) {
        this.size = size;
    }

    @JsonProperty("expire_time")
    public Long getExpireTime() {
        return expireTime;
    }

    @JsonProperty("expire_time")
    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    @JsonProperty("expire_timestamp")
    public Integer getExpireTimestamp() {
        return expireTimestamp;
    }

    @JsonProperty("expire_timestamp")
    public void setExpireTimestamp(Integer expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    @JsonProperty("share_info")
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @JsonProperty("share_info")
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @JsonProperty("feed")
    public FeedDetail getFeed() {
        return feed;
    }

    @JsonProperty("feed")
    public void setFeed(FeedDetail feed) {
        this.feed = feed;
    }

    @JsonProperty("subject")
    public Subject getSubject() {
        return subject;
    }

    @JsonProperty("subject")
    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    @JsonProperty("posts")
    public List<XMPost> getPosts() {
        return posts;
    }

    // Replaces the list reference; passing null drops posts from JSON output.
    @JsonProperty("posts")
    public void setPosts(List<XMPost> posts) {
        this.posts = posts;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each unknown key is stored once; a repeated key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Scalars and nested objects are written with writeValue, which records a type tag for each so
    // readValue can restore it; posts is written with writeList to match readList on the reading
    // side.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(commonId);
        dest.writeValue(title);
        dest.writeValue(subTitle);
        dest.writeValue(coverUrl);
        dest.writeValue(gifUrl);
        dest.writeValue(jumpUrl);
        dest.writeValue(param1);
        dest.writeValue(param2);
        dest.writeValue(size);
        dest.writeValue(expireTime);
        dest.writeValue(expireTimestamp);
        dest.writeValue(shareInfo);
        dest.writeValue(feed);
        dest.writeValue(subject);
        dest.writeList(posts);
        dest.writeValue(additionalProperties);
    }

    // Returns 0 because nothing written here is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }
}
