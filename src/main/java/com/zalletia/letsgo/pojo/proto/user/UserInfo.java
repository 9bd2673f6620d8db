/*
 * Holds one user's profile and account data as a mutable bean that travels between JSON and
 * Android Parcels. Jackson fills the fields through the annotated setters. Keys with no matching
 * field go into the additionalProperties map, and they are written back out beside the named keys.
 * Nulls are left out of JSON output. writeToParcel and the Parcel constructor carry the same 51
 * values in one fixed order, and CREATOR lets the framework rebuild instances from that stream.
 * equals, hashCode and toString each cover all 51 fields, and every with method sets one value on
 * this instance and returns it so calls can be chained.
 */
package com.zalletia.letsgo.pojo.proto.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.GoCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL skips only null fields on output. Fields with initializers (0, false, empty lists) are
 * not null, so a fresh instance still writes keys such as "id":0, "follower_count":0 and
 * "expresses":[]. The order list below fixes the key order of the written JSON, not the order keys
 * are accepted on input.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "type",
    "name",
    "avatar",
    "avatar_thumbnail",
    "introduction",
    "account_type",
    "account_icon_url",
    "conversation_id",
    "invite_code",
    "mobile",
    "sex",
    "birthday",
    "push_flag",
    "state",
    "openid",
    "district",
    "follower_count",
    "following_count",
    "post_count",
    "checkin_count",
    "post_collection_count",
    "post_view_count",
    "gender",
    "global_id",
    "union_id",
    "is_following",
    "is_blocked",
    "liked_count",
    "badge_count",
    "login_device",
    "auth_token",
    "device_token",
    "expresses",
    "key_string",
    "is_new",
    "has_selected_interest",
    "membership_info",
    "interests",
    "bg_img_url",
    "incentive_fund",
    "incentive_fund_url",
    "incentive_desc",
    "coupon_count",
    "go_card",
    "scene_covers",
    "unread_message_count",
    "tags",
    "video_post_count",
    "is_paying_user"
})
public class UserInfo implements Parcelable
{

    // Starts at 0, so a bean built with the no-arg constructor, or from JSON with no id key,
    // reports 0 rather than null. An explicit JSON null, a setId(null) or a null read from a
    // Parcel still replaces it with null, so callers that unbox it must allow for that.
    @JsonProperty("id")
    private Integer id = 0;
    @JsonProperty("type")
    private String type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("avatar")
    private String avatar;
    @JsonProperty("avatar_thumbnail")
    private String avatarThumbnail;
    @JsonProperty("introduction")
    private String introduction;
    // Unlike the counters further down, this Integer has no initializer. It stays null when the
    // JSON omits account_type, and unboxing it into an int then throws NullPointerException.
    @JsonProperty("account_type")
    private Integer accountType;
    @JsonProperty("account_icon_url")
    private String accountIconUrl;
    @JsonProperty("conversation_id")
    private String conversationId;
    @JsonProperty("invite_code")
    private String inviteCode;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("sex")
    private String sex;
    @JsonProperty("birthday")
    private String birthday;
    // Defaults to 0 like the counters, so an absent push_flag key reads as 0 rather than null.
    @JsonProperty("push_flag")
    private Integer pushFlag = 0;
    // No initializer, so this is null unless the JSON or a setter supplies a value.
    @JsonProperty("state")
    private Integer state;
    @JsonProperty("openid")
    private String openid;
    @JsonProperty("district")
    private String district;
    // The counters from here through post_view_count all start at 0. Jackson overwrites a counter
    // only when its key is present, so a response that omits follower_count leaves 0 here rather
    // than null.
    @JsonProperty("follower_count")
    private Integer followerCount = 0;
    @JsonProperty("following_count")
    private Integer followingCount = 0;
    @JsonProperty("post_count")
    private Integer postCount = 0;
    @JsonProperty("checkin_count")
    private Integer checkinCount = 0;
    @JsonProperty("post_collection_count")
    private Integer postCollectionCount = 0;
    @JsonProperty("post_view_count")
    private Integer postViewCount = 0;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("global_id")
    private String globalId;
    @JsonProperty("union_id")
    private String unionId;
    // The Boolean flags default to false instead of null. They are stored as wrappers, so a JSON
    // null or a null from a Parcel still lands here and must be checked before unboxing.
    @JsonProperty("is_following")
    private Boolean isFollowing = false;
    @JsonProperty("is_blocked")
    private Boolean isBlocked = false;
    @JsonProperty("liked_count")
    private Integer likedCount = 0;
    @JsonProperty("badge_count")
    private Integer badgeCount = 0;
    @JsonProperty("login_device")
    private String loginDevice;
    // Stored as a plain String like the other fields. Like them, it is written by writeToParcel,
    // printed by toString and compared in equals.
    @JsonProperty("auth_token")
    private String authToken;
    @JsonProperty("device_token")
    private String deviceToken;
    // Starts as an empty ArrayList. The Parcel constructor relies on this, because readList
    // appends into an existing list rather than creating one, and a null here at that point would
    // throw.
    @JsonProperty("expresses")
    private List<Express> expresses = new ArrayList<Express>();
    @JsonProperty("key_string")
    private String keyString;
    @JsonProperty("is_new")
    private Boolean isNew = false;
    @JsonProperty("has_selected_interest")
    private Boolean hasSelectedInterest = false;
    // @JsonPropertyDescription only feeds schema tools and does not change how this field is read
    // or written. There is no initializer, so the field is null, and left out of output, unless
    // membership_info is present.
    @JsonProperty("membership_info")
    @JsonPropertyDescription("membership info")
    private MembershipInfo membershipInfo;
    // The empty-list default is written as [] rather than omitted, because NON_NULL only drops
    // nulls.
    @JsonProperty("interests")
    private List<String> interests = new ArrayList<String>();
    @JsonProperty("bg_img_url")
    private String bgImgUrl;
    @JsonProperty("incentive_fund")
    private String incentiveFund;
    @JsonProperty("incentive_fund_url")
    private String incentiveFundUrl;
    @JsonProperty("incentive_desc")
    private String incentiveDesc;
    @JsonProperty("coupon_count")
    private Integer couponCount = 0;
    // As with membershipInfo, the description annotation has no effect on reading or writing.
    // There is no default, so the field is null until go_card arrives.
    @JsonProperty("go_card")
    @JsonPropertyDescription("The V2 API return result")
    private GoCard goCard;
    // Also starts empty, for the same reason as expresses: the Parcel constructor fills it in
    // place with readList.
    @JsonProperty("scene_covers")
    private List<Cover> sceneCovers = new ArrayList<Cover>();
    // Unlike the other counts, this has no initializer, so it is null, not 0, when
    // unread_message_count is absent.
    @JsonProperty("unread_message_count")
    private Integer unreadMessageCount;
    // Empty by default and filled in place by readList when unparcelling, like the other three
    // lists.
    @JsonProperty("tags")
    private List<String> tags = new ArrayList<String>();
    // Defaults to 0 like the other counters and is read from the 49th parcel slot.
    @JsonProperty("video_post_count")
    private Integer videoPostCount = 0;

    // The last named property: it matches the last entry of the order list and fills the 50th of
    // the 51 parcel slots.
    @JsonProperty("is_paying_user")
    private Boolean isPayingUser = false;

    // @JsonIgnore keeps the map itself from being written as a property called
    // additionalProperties. The any-getter and any-setter below spread its entries as ordinary
    // keys instead. It starts as an empty HashMap so setAdditionalProperty can put into it without
    // a null check.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Rebuilds a bean from a Parcel written by writeToParcel, reading the 51 values in exactly the
    // order they were written. Parcel values carry no names, so position is the only link between
    // a slot and a field, and any field added to one method must be added at the same place in the
    // other.
    public UserInfo(Parcel in) {
        // Field initializers run right after this call and before the reads below. The four lists
        // and the map therefore already exist, and the 0 and false defaults hold until each read
        // overwrites them.
        super();
        // readValue returns Object and each cast must match what was written in that slot. If a
        // new Integer were written between id and type but not read here, the next read would cast
        // that Integer to String and throw ClassCastException. A null that was written comes back
        // as null and replaces the 0 default.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.avatar = (String) in.readValue(String.class.getClassLoader());
        this.avatarThumbnail = (String) in.readValue(String.class.getClassLoader());
        this.introduction = (String) in.readValue(String.class.getClassLoader());
        // Slot 7. accountType has no default, so a null written for it simply comes back null.
        this.accountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountIconUrl = (String) in.readValue(String.class.getClassLoader());
        this.conversationId = (String) in.readValue(String.class.getClassLoader());
        this.inviteCode = (String) in.readValue(String.class.getClassLoader());
        this.mobile = (String) in.readValue(String.class.getClassLoader());
        this.sex = (String) in.readValue(String.class.getClassLoader());
        this.birthday = (String) in.readValue(String.class.getClassLoader());
        // Slot 14. Whatever writeToParcel stored is returned, including null after
        // setPushFlag(null), so the 0 initializer is not guaranteed after a round trip.
        this.pushFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.openid = (String) in.readValue(String.class.getClassLoader());
        this.district = (String) in.readValue(String.class.getClassLoader());
        // Slots 18 through 23 are the six counters in declaration order. Swapping two of these
        // reads would not fail, because all six are Integers, but it would silently exchange their
        // values.
        this.followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkinCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postCollectionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postViewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gender = (String) in.readValue(String.class.getClassLoader());
        this.globalId = (String) in.readValue(String.class.getClassLoader());
        this.unionId = (String) in.readValue(String.class.getClassLoader());
        // Boolean slots are cast to Boolean. A mismatch with a neighbouring String slot, such as
        // unionId, would fail the cast here rather than pass silently.
        this.isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.likedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.badgeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loginDevice = (String) in.readValue(String.class.getClassLoader());
        this.authToken = (String) in.readValue(String.class.getClassLoader());
        this.deviceToken = (String) in.readValue(String.class.getClassLoader());
        // readList fills the existing list in place, appending each element. A null list written
        // by writeList carries a negative size and adds nothing, so it comes back as the empty
        // list from the initializer, not as null.
        in.readList(this.expresses, Express.class.getClassLoader());
        this.keyString = (String) in.readValue(String.class.getClassLoader());
        this.isNew = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasSelectedInterest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Slot 38. MembershipInfo's class loader is passed so Parcel can resolve the stored
        // object's class. The cast fails if the slot holds any other type.
        this.membershipInfo = (MembershipInfo) in.readValue(MembershipInfo.class.getClassLoader());
        // Slot 39. The String elements are appended to the initialized interests list.
        in.readList(this.interests, String.class.getClassLoader());
        this.bgImgUrl = (String) in.readValue(String.class.getClassLoader());
        this.incentiveFund = (String) in.readValue(String.class.getClassLoader());
        this.incentiveFundUrl = (String) in.readValue(String.class.getClassLoader());
        this.incentiveDesc = (String) in.readValue(String.class.getClassLoader());
        this.couponCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Slot 45, read with GoCard's class loader. A null written for goCard reads back as null.
        this.goCard = (GoCard) in.readValue(GoCard.class.getClassLoader());
        // Slot 46. Elements are appended to the empty sceneCovers list and resolved with Cover's
        // class loader.
        in.readList(this.sceneCovers, Cover.class.getClassLoader());
        this.unreadMessageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Slot 48, the last of the four list reads, again appending into the initialized list.
        in.readList(this.tags, String.class.getClassLoader());
        this.videoPostCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Slot 50. It must stay directly before the map read, matching the write order.
        this.isPayingUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read last because it was written last. The generic cast is unchecked: it trusts that the
        // slot holds a Map with String keys, which is what writeToParcel produced.
        this.additionalProperties = (java.util.Map<java.lang.String, java.lang.Object>) in.readValue(java.util.Map.class.getClassLoader());
    }

    // Android looks up this public static field by name to unparcel UserInfo values, including
    // ones nested inside other parcels. Renaming it or making it non-public breaks that lookup at
    // runtime rather than at compile time.
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            // Delegates all reading to the Parcel constructor, so the slot order lives in one
            // place on the read side.
            return new UserInfo(in);
        }

        public UserInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // reads typed arrays of UserInfo.
            return (new UserInfo[size]);
        }
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public UserInfo() {
    }

    /**
     * @return The id
     */
    @JsonProperty("id")
    public Integer getId() {
        // Returns the stored wrapper as is. The result can be null after setId(null), even though
        // the field starts at 0.
        return id;
    }

    /**
     * @param id The id
     */
    @JsonProperty("id")
    public void setId(Integer id) {
        // Jackson calls this for the id key. Unlike a missing key, a JSON null reaches here and
        // stores null.
        this.id = id;
    }

    // This is the fluent form of setId. It changes this instance and returns it, not a copy, so
    // new UserInfo().withId(7).withName("a") builds one object in place.
    public UserInfo withId(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * @return The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    public UserInfo withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * @return The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public UserInfo withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @return The avatar
     */
    @JsonProperty("avatar")
    public String getAvatar() {
        return avatar;
    }

    /**
     * @param avatar The avatar
     */
    @JsonProperty("avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public UserInfo withAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * @return The avatarThumbnail
     */
    @JsonProperty("avatar_thumbnail")
    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    /**
     * @param avatarThumbnail The avatar_thumbnail
     */
    @JsonProperty("avatar_thumbnail")
    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public UserInfo withAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
        return this;
    }

    /**
     * @return The introduction
     */
    @JsonProperty("introduction")
    public String getIntroduction() {
        return introduction;
    }

    /**
     * @param introduction The introduction
     */
    @JsonProperty("introduction")
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public UserInfo withIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    /**
     * @return The accountType
     */
    @JsonProperty("account_type")
    public Integer getAccountType() {
        // Null when account_type was never supplied, because the field has no default.
        return accountType;
    }

    /**
     * @param accountType The account_type
     */
    @JsonProperty("account_type")
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public UserInfo withAccountType(Integer accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * @return The accountIconUrl
     */
    @JsonProperty("account_icon_url")
    public String getAccountIconUrl() {
        return accountIconUrl;
    }

    /**
     * @param accountIconUrl The account_icon_url
     */
    @JsonProperty("account_icon_url")
    public void setAccountIconUrl(String accountIconUrl) {
        this.accountIconUrl = accountIconUrl;
    }

    // Like every with method here, this mutates the receiver. Holding two references to the result
    // means both see the change.
    public UserInfo withAccountIconUrl(String accountIconUrl) {
        this.accountIconUrl = accountIconUrl;
        return this;
    }

    /**
     * @return The conversationId
     */
    @JsonProperty("conversation_id")
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @param conversationId The conversation_id
     */
    @JsonProperty("conversation_id")
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public UserInfo withConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    /**
     * @return The inviteCode
     */
    @JsonProperty("invite_code")
    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * @param inviteCode The invite_code
     */
    @JsonProperty("invite_code")
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public UserInfo withInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    /**
     * @return The mobile
     */
    @JsonProperty("mobile")
    public String getMobile() {
        return mobile;
    }

    /**
     * @param mobile The mobile
     */
    @JsonProperty("mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public UserInfo withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * @return The sex
     */
    @JsonProperty("sex")
    public String getSex() {
        return sex;
    }

    /**
     * @param sex The sex
     */
    @JsonProperty("sex")
    public void setSex(String sex) {
        this.sex = sex;
    }

    public UserInfo withSex(String sex) {
        this.sex = sex;
        return this;
    }

    /**
     * @return The birthday
     */
    @JsonProperty("birthday")
    public String getBirthday() {
        return birthday;
    }

    /**
     * @param birthday The birthday
     */
    @JsonProperty("birthday")
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public UserInfo withBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * @return The pushFlag
     */
    @JsonProperty("push_flag")
    public Integer getPushFlag() {
        // Returns 0 for a bean that never received push_flag, but null if null was explicitly set
        // or parcelled.
        return pushFlag;
    }

    /**
     * @param pushFlag The push_flag
     */
    @JsonProperty("push_flag")
    public void setPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
    }

    public UserInfo withPushFlag(Integer pushFlag) {
        this.pushFlag = pushFlag;
        return this;
    }

    /**
     * @return The state
     */
    @JsonProperty("state")
    public Integer getState() {
        // Null unless state was supplied, since there is no initializer.
        return state;
    }

    /**
     * @param state The state
     */
    @JsonProperty("state")
    public void setState(Integer state) {
        this.state = state;
    }

    public UserInfo withState(Integer state) {
        this.state = state;
        return this;
    }

    /**
     * @return The openid
     */
    @JsonProperty("openid")
    public String getOpenid() {
        return openid;
    }

    /**
     * @param openid The openid
     */
    @JsonProperty("openid")
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public UserInfo withOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    /**
     * @return The district
     */
    @JsonProperty("district")
    public String getDistrict() {
        return district;
    }

    /**
     * @param district The district
     */
    @JsonProperty("district")
    public void setDistrict(String district) {
        this.district = district;
    }

    public UserInfo withDistrict(String district) {
        this.district = district;
        return this;
    }

    /**
     * @return The followerCount
     */
    @JsonProperty("follower_count")
    public Integer getFollowerCount() {
        // No range or sign check is applied to any counter. A negative value from JSON or a setter
        // is stored and returned unchanged.
        return followerCount;
    }

    /**
     * @param followerCount The follower_count
     */
    @JsonProperty("follower_count")
    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public UserInfo withFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
        return this;
    }

    /**
     * @return The followingCount
     */
    @JsonProperty("following_count")
    public Integer getFollowingCount() {
        return followingCount;
    }

    /**
     * @param followingCount The following_count
     */
    @JsonProperty("following_count")
    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public UserInfo withFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
        return this;
    }

    /**
     * @return The postCount
     */
    @JsonProperty("post_count")
    public Integer getPostCount() {
        return postCount;
    }

    /**
     * @param postCount The post_count
     */
    @JsonProperty("post_count")
    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public UserInfo withPostCount(Integer postCount) {
        this.postCount = postCount;
        return this;
    }

    /**
     * @return The checkinCount
     */
    @JsonProperty("checkin_count")
    public Integer getCheckinCount() {
        return checkinCount;
    }

    /**
     * @param checkinCount The checkin_count
     */
    @JsonProperty("checkin_count")
    public void setCheckinCount(Integer checkinCount) {
        this.checkinCount = checkinCount;
    }

    public UserInfo withCheckinCount(Integer checkinCount) {
        this.checkinCount = checkinCount;
        return this;
    }

    /**
     * @return The postCollectionCount
     */
    @JsonProperty("post_collection_count")
    public Integer getPostCollectionCount() {
        return postCollectionCount;
    }

    /**
     * @param postCollectionCount The post_collection_count
     */
    @JsonProperty("post_collection_count")
    public void setPostCollectionCount(Integer postCollectionCount) {
        this.postCollectionCount = postCollectionCount;
    }

    public UserInfo withPostCollectionCount(Integer postCollectionCount) {
        this.postCollectionCount = postCollectionCount;
        return this;
    }

    /**
     * @return The postViewCount
     */
    @JsonProperty("post_view_count")
    public Integer getPostViewCount() {
        return postViewCount;
    }

    /**
     * @param postViewCount The post_view_count
     */
    @JsonProperty("post_view_count")
    public void setPostViewCount(Integer postViewCount) {
        this.postViewCount = postViewCount;
    }

    public UserInfo withPostViewCount(Integer postViewCount) {
        this.postViewCount = postViewCount;
        return this;
    }

    /**
     * @return The gender
     */
    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    /**
     * @param gender The gender
     */
    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    public UserInfo withGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * @return The globalId
     */
    @JsonProperty("global_id")
    public String getGlobalId() {
        return globalId;
    }

    /**
     * @param globalId The global_id
     */
    @JsonProperty("global_id")
    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public UserInfo withGlobalId(String globalId) {
        this.globalId = globalId;
        return this;
    }

    /**
     * @return The unionId
     */
    @JsonProperty("union_id")
    public String getUnionId() {
        return unionId;
    }

    /**
     * @param unionId The union_id
     */
    @JsonProperty("union_id")
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public UserInfo withUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }

    /**
     * @return The isFollowing
     */
    @JsonProperty("is_following")
    public Boolean getIsFollowing() {
        // Returns the Boolean wrapper. Writing if (user.getIsFollowing()) unboxes it and throws
        // NullPointerException when the value is null.
        return isFollowing;
    }

    /**
     * @param isFollowing The is_following
     */
    @JsonProperty("is_following")
    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public UserInfo withIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
        return this;
    }

    /**
     * @return The isBlocked
     */
    @JsonProperty("is_blocked")
    public Boolean getIsBlocked() {
        return isBlocked;
    }

    /**
     * @param isBlocked The is_blocked
     */
    @JsonProperty("is_blocked")
    public void setIsBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public UserInfo withIsBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
        return this;
    }

    /**
     * @return The likedCount
     */
    @JsonProperty("liked_count")
    public Integer getLikedCount() {
        return likedCount;
    }

    /**
     * @param likedCount The liked_count
     */
    @JsonProperty("liked_count")
    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public UserInfo withLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
        return this;
    }

    /**
     * @return The badgeCount
     */
    @JsonProperty("badge_count")
    public Integer getBadgeCount() {
        return badgeCount;
    }

    /**
     * @param badgeCount The badge_count
     */
    @JsonProperty("badge_count")
    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    public UserInfo withBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
        return this;
    }

    /**
     * @return The loginDevice
     */
    @JsonProperty("login_device")
    public String getLoginDevice() {
        return loginDevice;
    }

    /**
     * @param loginDevice The login_device
     */
    @JsonProperty("login_device")
    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public UserInfo withLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
        return this;
    }

    /**
     * @return The authToken
     */
    @JsonProperty("auth_token")
    public String getAuthToken() {
        return authToken;
    }

    /**
     * @param authToken The auth_token
     */
    @JsonProperty("auth_token")
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public UserInfo withAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    /**
     * @return The deviceToken
     */
    @JsonProperty("device_token")
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * @param deviceToken The device_token
     */
    @JsonProperty("device_token")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public UserInfo withDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    /**
     * @return The expresses
     */
    @JsonProperty("expresses")
    public List<Express> getExpresses() {
        // Returns the live list, not a copy. Adding an element through it changes this bean's
        // equals and hashCode results and what writeToParcel sends.
        return expresses;
    }

    /**
     * @param expresses The expresses
     */
    @JsonProperty("expresses")
    public void setExpresses(List<Express> expresses) {
        // Stores the caller's reference directly, so later changes the caller makes to that list
        // show up here. Null is accepted and is then serialized as an omitted key.
        this.expresses = expresses;
    }

    // Shares the passed list in the same way as setExpresses, then returns this for chaining.
    public UserInfo withExpresses(List<Express> expresses) {
        this.expresses = expresses;
        return this;
    }

    /**
     * @return The keyString
     */
    @JsonProperty("key_string")
    public String getKeyString() {
        return keyString;
    }

    /**
     * @param keyString The key_string
     */
    @JsonProperty("key_string")
    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public UserInfo withKeyString(String keyString) {
        this.keyString = keyString;
        return this;
    }

    /**
     * @return The isNew
     */
    @JsonProperty("is_new")
    public Boolean getIsNew() {
        return isNew;
    }

    /**
     * @param isNew The is_new
     */
    @JsonProperty("is_new")
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public UserInfo withIsNew(Boolean isNew) {
        this.isNew = isNew;
        return this;
    }

    /**
     * @return The hasSelectedInterest
     */
    @JsonProperty("has_selected_interest")
    public Boolean getHasSelectedInterest() {
        return hasSelectedInterest;
    }

    /**
     * @param hasSelectedInterest The has_selected_interest
     */
    @JsonProperty("has_selected_interest")
    public void setHasSelectedInterest(Boolean hasSelectedInterest) {
        this.hasSelectedInterest = hasSelectedInterest;
    }

    public UserInfo withHasSelectedInterest(Boolean hasSelectedInterest) {
        this.hasSelectedInterest = hasSelectedInterest;
        return this;
    }

    /**
     * membership info
     * @return
     *     The membershipInfo
     */
    @JsonProperty("membership_info")
    public MembershipInfo getMembershipInfo() {
        // Null until membership_info is read or set, so callers must check before dereferencing.
        return membershipInfo;
    }

    /**
     * membership info
     * @param membershipInfo
     *     The membership_info
     */
    @JsonProperty("membership_info")
    public void setMembershipInfo(MembershipInfo membershipInfo) {
        this.membershipInfo = membershipInfo;
    }

    public UserInfo withMembershipInfo(MembershipInfo membershipInfo) {
        this.membershipInfo = membershipInfo;
        return this;
    }

    /**
     * @return The interests
     */
    @JsonProperty("interests")
    public List<String> getInterests() {
        // The live list is returned, so mutating it changes this bean directly.
        return interests;
    }

    /**
     * @param interests The interests
     */
    @JsonProperty("interests")
    public void setInterests(List<String> interests) {
        // Keeps the given reference without copying. A null list is parcelled and then read back
        // as an empty list.
        this.interests = interests;
    }

    public UserInfo withInterests(List<String> interests) {
        this.interests = interests;
        return this;
    }

    /**
     * @return The bgImgUrl
     */
    @JsonProperty("bg_img_url")
    public String getBgImgUrl() {
        return bgImgUrl;
    }

    /**
     * @param bgImgUrl The bg_img_url
     */
    @JsonProperty("bg_img_url")
    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public UserInfo withBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
        return this;
    }

    /**
     * @return The incentiveFund
     */
    @JsonProperty("incentive_fund")
    public String getIncentiveFund() {
        return incentiveFund;
    }

    /**
     * @param incentiveFund The incentive_fund
     */
    @JsonProperty("incentive_fund")
    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }

    public UserInfo withIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
        return this;
    }

    /**
     * @return The incentiveFundUrl
     */
    @JsonProperty("incentive_fund_url")
    public String getIncentiveFundUrl() {
        return incentiveFundUrl;
    }

    /**
     * @param incentiveFundUrl The incentive_fund_url
     */
    @JsonProperty("incentive_fund_url")
    public void setIncentiveFundUrl(String incentiveFundUrl) {
        this.incentiveFundUrl = incentiveFundUrl;
    }

    public UserInfo withIncentiveFundUrl(String incentiveFundUrl) {
        this.incentiveFundUrl = incentiveFundUrl;
        return this;
    }

    /**
     * @return The incentiveDesc
     */
    @JsonProperty("incentive_desc")
    public String getIncentiveDesc() {
        return incentiveDesc;
    }

    /**
     * @param incentiveDesc The incentive_desc
     */
    @JsonProperty("incentive_desc")
    public void setIncentiveDesc(String incentiveDesc) {
        this.incentiveDesc = incentiveDesc;
    }

    public UserInfo withIncentiveDesc(String incentiveDesc) {
        this.incentiveDesc = incentiveDesc;
        return this;
    }

    /**
     * @return The couponCount
     */
    @JsonProperty("coupon_count")
    public Integer getCouponCount() {
        return couponCount;
    }

    /**
     * @param couponCount The coupon_count
     */
    @JsonProperty("coupon_count")
    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    public UserInfo withCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
        return this;
    }

    /**
     * The V2 API return result
     * @return
     *     The goCard
     */
    @JsonProperty("go_card")
    public GoCard getGoCard() {
        // Null unless go_card was present in the JSON or set explicitly.
        return goCard;
    }

    /**
     * The V2 API return result
     * @param goCard
     *     The go_card
     */
    @JsonProperty("go_card")
    public void setGoCard(GoCard goCard) {
        this.goCard = goCard;
    }

    public UserInfo withGoCard(GoCard goCard) {
        this.goCard = goCard;
        return this;
    }

    /**
     * @return The sceneCovers
     */
    @JsonProperty("scene_covers")
    public List<Cover> getSceneCovers() {
        // Returns the live list backing this bean, so edits through it change the bean itself.
        return sceneCovers;
    }

    /**
     * @param sceneCovers The scene_covers
     */
    @JsonProperty("scene_covers")
    public void setSceneCovers(List<Cover> sceneCovers) {
        // Stores the reference as given. Sharing one list between two beans makes an edit through
        // either one visible in both.
        this.sceneCovers = sceneCovers;
    }

    public UserInfo withSceneCovers(List<Cover> sceneCovers) {
        this.sceneCovers = sceneCovers;
        return this;
    }

    /**
     * @return The unreadMessageCount
     */
    @JsonProperty("unread_message_count")
    public Integer getUnreadMessageCount() {
        // Unlike the other counts, this may be null simply because the key was absent.
        return unreadMessageCount;
    }

    /**
     * @param unreadMessageCount The unread_message_count
     */
    @JsonProperty("unread_message_count")
    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public UserInfo withUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
        return this;
    }

    /**
     * @return The tags
     */
    @JsonProperty("tags")
    public List<String> getTags() {
        // The live list is returned, so edits through it change the bean.
        return tags;
    }

    /**
     * @param tags The tags
     */
    @JsonProperty("tags")
    public void setTags(List<String> tags) {
        // Stores the caller's list reference without copying it.
        this.tags = tags;
    }

    public UserInfo withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * @return The videoPostCount
     */
    @JsonProperty("video_post_count")
    public Integer getVideoPostCount() {
        return videoPostCount;
    }

    /**
     * @param videoPostCount The video_post_count
     */
    @JsonProperty("video_post_count")
    public void setVideoPostCount(Integer videoPostCount) {
        this.videoPostCount = videoPostCount;
    }

    public UserInfo withVideoPostCount(Integer videoPostCount) {
        this.videoPostCount = videoPostCount;
        return this;
    }

    /**
     * @return The isPayingUser
     */
    @JsonProperty("is_paying_user")
    public Boolean getIsPayingUser() {
        // Defaults to false but can be null after an explicit null, so unbox it with care.
        return isPayingUser;
    }

    /**
     * @param isPayingUser The is_paying_user
     */
    @JsonProperty("is_paying_user")
    public void setIsPayingUser(Boolean isPayingUser) {
        this.isPayingUser = isPayingUser;
    }

    public UserInfo withIsPayingUser(Boolean isPayingUser) {
        this.isPayingUser = isPayingUser;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Jackson calls this when writing and emits each entry as a top-level key beside the named
        // properties. It returns the live map, so callers can add or remove entries directly.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for every JSON key that matches no named property. For example,
        // {"id":5,"level":3} sets id to 5 and puts level with value 3 here. A repeated name
        // overwrites the earlier entry, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

    public UserInfo withAdditionalProperty(String name, Object value) {
        // Adds or replaces one extra entry and returns this. The entry then takes part in equals,
        // hashCode, toString and parcelling like any named field.
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early, skipping the 51 field comparisons when both references
        // are the same object.
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false without a
        // NullPointerException.
        if ((other instanceof UserInfo) == false) {
            return false;
        }
        UserInfo rhs = ((UserInfo) other);
        // Each clause is true when both references are identical (both null included), or when
        // this side is non-null and equals the other side. For example, type null against "a"
        // fails, because == is false and this side is null. All 51 fields take part, so beans that
        // differ only in additionalProperties are not equal.
        return ((this.couponCount == rhs.couponCount) || ((this.couponCount != null) && this.couponCount.equals(rhs.couponCount)))
            && ((this.expresses == rhs.expresses) || ((this.expresses != null) && this.expresses.equals(rhs.expresses)))
            && ((this.type == rhs.type) || ((this.type != null) && this.type.equals(rhs.type)))
            && ((this.avatarThumbnail == rhs.avatarThumbnail) || ((this.avatarThumbnail != null) && this.avatarThumbnail.equals(rhs.avatarThumbnail)))
            && ((this.postCount == rhs.postCount) || ((this.postCount != null) && this.postCount.equals(rhs.postCount)))
            && ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
            && ((this.state == rhs.state) || ((this.state != null) && this.state.equals(rhs.state)))
            && ((this.incentiveFundUrl == rhs.incentiveFundUrl) || ((this.incentiveFundUrl != null) && this.incentiveFundUrl.equals(rhs.incentiveFundUrl)))
            && ((this.unionId == rhs.unionId) || ((this.unionId != null) && this.unionId.equals(rhs.unionId)))
            && ((this.openid == rhs.openid) || ((this.openid != null) && this.openid.equals(rhs.openid)))
            && ((this.accountType == rhs.accountType) || ((this.accountType != null) && this.accountType.equals(rhs.accountType)))
            && ((this.globalId == rhs.globalId) || ((this.globalId != null) && this.globalId.equals(rhs.globalId)))
            && ((this.sceneCovers == rhs.sceneCovers) || ((this.sceneCovers != null) && this.sceneCovers.equals(rhs.sceneCovers)))
            && ((this.postViewCount == rhs.postViewCount) || ((this.postViewCount != null) && this.postViewCount.equals(rhs.postViewCount)))
            && ((this.videoPostCount == rhs.videoPostCount) || ((this.videoPostCount != null) && this.videoPostCount.equals(rhs.videoPostCount)))
            && ((this.keyString == rhs.keyString) || ((this.keyString != null) && this.keyString.equals(rhs.keyString)))
            && ((this.deviceToken == rhs.deviceToken) || ((this.deviceToken != null) && this.deviceToken.equals(rhs.deviceToken)))
            && ((this.tags == rhs.tags) || ((this.tags != null) && this.tags.equals(rhs.tags)))
            && ((this.isPayingUser == rhs.isPayingUser) || ((this.isPayingUser != null) && this.isPayingUser.equals(rhs.isPayingUser)))
            && ((this.accountIconUrl == rhs.accountIconUrl) || ((this.accountIconUrl != null) && this.accountIconUrl.equals(rhs.accountIconUrl)))
            && ((this.district == rhs.district) || ((this.district != null) && this.district.equals(rhs.district)))
            && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
            && ((this.incentiveFund == rhs.incentiveFund) || ((this.incentiveFund != null) && this.incentiveFund.equals(rhs.incentiveFund)))
            && ((this.additionalProperties == rhs.additionalProperties) || ((this.additionalProperties != null) && this.additionalProperties.equals(rhs.additionalProperties)))
            && ((this.postCollectionCount == rhs.postCollectionCount) || ((this.postCollectionCount != null) && this.postCollectionCount.equals(rhs.postCollectionCount)))
            && ((this.birthday == rhs.birthday) || ((this.birthday != null) && this.birthday.equals(rhs.birthday)))
            && ((this.gender == rhs.gender) || ((this.gender != null) && this.gender.equals(rhs.gender)))
            && ((this.authToken == rhs.authToken) || ((this.authToken != null) && this.authToken.equals(rhs.authToken)))
            && ((this.bgImgUrl == rhs.bgImgUrl) || ((this.bgImgUrl != null) && this.bgImgUrl.equals(rhs.bgImgUrl)))
            && ((this.isBlocked == rhs.isBlocked) || ((this.isBlocked != null) && this.isBlocked.equals(rhs.isBlocked)))
            && ((this.membershipInfo == rhs.membershipInfo) || ((this.membershipInfo != null) && this.membershipInfo.equals(rhs.membershipInfo)))
            && ((this.badgeCount == rhs.badgeCount) || ((this.badgeCount != null) && this.badgeCount.equals(rhs.badgeCount)))
            && ((this.followingCount == rhs.followingCount) || ((this.followingCount != null) && this.followingCount.equals(rhs.followingCount)))
            && ((this.hasSelectedInterest == rhs.hasSelectedInterest) || ((this.hasSelectedInterest != null) && this.hasSelectedInterest.equals(rhs.hasSelectedInterest)))
            && ((this.checkinCount == rhs.checkinCount) || ((this.checkinCount != null) && this.checkinCount.equals(rhs.checkinCount)))
            && ((this.followerCount == rhs.followerCount) || ((this.followerCount != null) && this.followerCount.equals(rhs.followerCount)))
            && ((this.introduction == rhs.introduction) || ((this.introduction != null) && this.introduction.equals(rhs.introduction)))
            && ((this.isFollowing == rhs.isFollowing) || ((this.isFollowing != null) && this.isFollowing.equals(rhs.isFollowing)))
            && ((this.conversationId == rhs.conversationId) || ((this.conversationId != null) && this.conversationId.equals(rhs.conversationId)))
            && ((this.sex == rhs.sex) || ((this.sex != null) && this.sex.equals(rhs.sex)))
            && ((this.goCard == rhs.goCard) || ((this.goCard != null) && this.goCard.equals(rhs.goCard)))
            && ((this.mobile == rhs.mobile) || ((this.mobile != null) && this.mobile.equals(rhs.mobile)))
            && ((this.unreadMessageCount == rhs.unreadMessageCount) || ((this.unreadMessageCount != null) && this.unreadMessageCount.equals(rhs.unreadMessageCount)))
            && ((this.loginDevice == rhs.loginDevice) || ((this.loginDevice != null) && this.loginDevice.equals(rhs.loginDevice)))
            && ((this.avatar == rhs.avatar) || ((this.avatar != null) && this.avatar.equals(rhs.avatar)))
            && ((this.likedCount == rhs.likedCount) || ((this.likedCount != null) && this.likedCount.equals(rhs.likedCount)))
            && ((this.isNew == rhs.isNew) || ((this.isNew != null) && this.isNew.equals(rhs.isNew)))
            && ((this.pushFlag == rhs.pushFlag) || ((this.pushFlag != null) && this.pushFlag.equals(rhs.pushFlag)))
            && ((this.inviteCode == rhs.inviteCode) || ((this.inviteCode != null) && this.inviteCode.equals(rhs.inviteCode)))
            && ((this.incentiveDesc == rhs.incentiveDesc) || ((this.incentiveDesc != null) && this.incentiveDesc.equals(rhs.incentiveDesc)))
            && ((this.interests == rhs.interests) || ((this.interests != null) && this.interests.equals(rhs.interests)));
    }

    @Override
    public int hashCode() {
        // Starts from 1 and folds each field in with a multiplier of 31. It uses the same 51
        // fields as equals, so equal beans always produce equal hashes.
        int result = 1;
        // For a fresh bean: couponCount is 0, whose hash is 0, so 1*31+0 = 31. expresses is an
        // empty list, whose hash is 1, so 31*31+1 = 962. type is null and adds 0, so 962*31 =
        // 29822, and so on.
        result = ((result * 31) + ((this.couponCount == null) ? 0 : this.couponCount.hashCode()));
        result = ((result * 31) + ((this.expresses == null) ? 0 : this.expresses.hashCode()));
        result = ((result * 31) + ((this.type == null) ? 0 : this.type.hashCode()));
        result = ((result * 31) + ((this.avatarThumbnail == null) ? 0 : this.avatarThumbnail.hashCode()));
        result = ((result * 31) + ((this.postCount == null) ? 0 : this.postCount.hashCode()));
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.state == null) ? 0 : this.state.hashCode()));
        result = ((result * 31) + ((this.incentiveFundUrl == null) ? 0 : this.incentiveFundUrl.hashCode()));
        result = ((result * 31) + ((this.unionId == null) ? 0 : this.unionId.hashCode()));
        result = ((result * 31) + ((this.openid == null) ? 0 : this.openid.hashCode()));
        result = ((result * 31) + ((this.accountType == null) ? 0 : this.accountType.hashCode()));
        result = ((result * 31) + ((this.globalId == null) ? 0 : this.globalId.hashCode()));
        result = ((result * 31) + ((this.sceneCovers == null) ? 0 : this.sceneCovers.hashCode()));
        result = ((result * 31) + ((this.postViewCount == null) ? 0 : this.postViewCount.hashCode()));
        result = ((result * 31) + ((this.videoPostCount == null) ? 0 : this.videoPostCount.hashCode()));
        result = ((result * 31) + ((this.keyString == null) ? 0 : this.keyString.hashCode()));
        result = ((result * 31) + ((this.deviceToken == null) ? 0 : this.deviceToken.hashCode()));
        result = ((result * 31) + ((this.tags == null) ? 0 : this.tags.hashCode()));
        result = ((result * 31) + ((this.isPayingUser == null) ? 0 : this.isPayingUser.hashCode()));
        result = ((result * 31) + ((this.accountIconUrl == null) ? 0 : this.accountIconUrl.hashCode()));
        result = ((result * 31) + ((this.district == null) ? 0 : this.district.hashCode()));
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.incentiveFund == null) ? 0 : this.incentiveFund.hashCode()));
        // Extra JSON keys affect the hash too. Adding an entry after the bean is stored in a
        // HashSet leaves it filed under its old hash.
        result = ((result * 31) + ((this.additionalProperties == null) ? 0 : this.additionalProperties.hashCode()));
        result = ((result * 31) + ((this.postCollectionCount == null) ? 0 : this.postCollectionCount.hashCode()));
        result = ((result * 31) + ((this.birthday == null) ? 0 : this.birthday.hashCode()));
        result = ((result * 31) + ((this.gender == null) ? 0 : this.gender.hashCode()));
        result = ((result * 31) + ((this.authToken == null) ? 0 : this.authToken.hashCode()));
        result = ((result * 31) + ((this.bgImgUrl == null) ? 0 : this.bgImgUrl.hashCode()));
        result = ((result * 31) + ((this.isBlocked == null) ? 0 : this.isBlocked.hashCode()));
        result = ((result * 31) + ((this.membershipInfo == null) ? 0 : this.membershipInfo.hashCode()));
        result = ((result * 31) + ((this.badgeCount == null) ? 0 : this.badgeCount.hashCode()));
        result = ((result * 31) + ((this.followingCount == null) ? 0 : this.followingCount.hashCode()));
        result = ((result * 31) + ((this.hasSelectedInterest == null) ? 0 : this.hasSelectedInterest.hashCode()));
        result = ((result * 31) + ((this.checkinCount == null) ? 0 : this.checkinCount.hashCode()));
        result = ((result * 31) + ((this.followerCount == null) ? 0 : this.followerCount.hashCode()));
        result = ((result * 31) + ((this.introduction == null) ? 0 : this.introduction.hashCode()));
        result = ((result * 31) + ((this.isFollowing == null) ? 0 : this.isFollowing.hashCode()));
        result = ((result * 31) + ((this.conversationId == null) ? 0 : this.conversationId.hashCode()));
        result = ((result * 31) + ((this.sex == null) ? 0 : this.sex.hashCode()));
        result = ((result * 31) + ((this.goCard == null) ? 0 : this.goCard.hashCode()));
        result = ((result * 31) + ((this.mobile == null) ? 0 : this.mobile.hashCode()));
        result = ((result * 31) + ((this.unreadMessageCount == null) ? 0 : this.unreadMessageCount.hashCode()));
        result = ((result * 31) + ((this.loginDevice == null) ? 0 : this.loginDevice.hashCode()));
        result = ((result * 31) + ((this.avatar == null) ? 0 : this.avatar.hashCode()));
        result = ((result * 31) + ((this.likedCount == null) ? 0 : this.likedCount.hashCode()));
        result = ((result * 31) + ((this.isNew == null) ? 0 : this.isNew.hashCode()));
        result = ((result * 31) + ((this.pushFlag == null) ? 0 : this.pushFlag.hashCode()));
        result = ((result * 31) + ((this.inviteCode == null) ? 0 : this.inviteCode.hashCode()));
        result = ((result * 31) + ((this.incentiveDesc == null) ? 0 : this.incentiveDesc.hashCode()));
        result = ((result * 31) + ((this.interests == null) ? 0 : this.interests.hashCode()));
        // int arithmetic wraps silently on overflow across the 51 steps. Reordering the steps
        // changes the value produced, though not the agreement with equals.
        return result;
    }

    @Override
    public String toString() {
        // Builds a debug string of the class name, the identity hash in hex and every field in
        // declaration order, with "<null>" standing in for null values.
        StringBuilder builder = new StringBuilder();
        // The output looks like
        // com.zalletia.letsgo.pojo.proto.user.UserInfo@<hex>[id=0,type=<null>,...,additionalProperties={}].
        // Lists and the map print through their own toString.
        builder.append(UserInfo.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[')
            .append("id").append('=').append(((this.id == null) ? "<null>" : this.id)).append(',')
            .append("type").append('=').append(((this.type == null) ? "<null>" : this.type)).append(',')
            .append("name").append('=').append(((this.name == null) ? "<null>" : this.name)).append(',').append("avatar").append('=')
            .append(((this.avatar == null) ? "<null>" : this.avatar)).append(',')
            .append("avatarThumbnail").append('=').append(((this.avatarThumbnail == null) ? "<null>" : this.avatarThumbnail)).append(',')
            .append("introduction").append('=').append(((this.introduction == null) ? "<null>" : this.introduction)).append(',')
            .append("accountType").append('=').append(((this.accountType == null) ? "<null>" : this.accountType)).append(',')
            .append("accountIconUrl").append('=').append(((this.accountIconUrl == null) ? "<null>" : this.accountIconUrl)).append(',')
            .append("conversationId").append('=').append(((this.conversationId == null) ? "<null>" : this.conversationId)).append(',')
            .append("inviteCode").append('=').append(((this.inviteCode == null) ? "<null>" : this.inviteCode)).append(',')
            .append("mobile").append('=').append(((this.mobile == null) ? "<null>" : this.mobile)).append(',')
            .append("sex").append('=').append(((this.sex == null) ? "<null>" : this.sex)).append(',')
            .append("birthday").append('=').append(((this.birthday == null) ? "<null>" : this.birthday)).append(',')
            .append("pushFlag").append('=').append(((this.pushFlag == null) ? "<null>" : this.pushFlag)).append(',')
            .append("state").append('=').append(((this.state == null) ? "<null>" : this.state)).append(',')
            .append("openid").append('=').append(((this.openid == null) ? "<null>" : this.openid)).append(',')
            .append("district").append('=').append(((this.district == null) ? "<null>" : this.district)).append(',')
            .append("followerCount").append('=').append(((this.followerCount == null) ? "<null>" : this.followerCount)).append(',')
            .append("followingCount").append('=').append(((this.followingCount == null) ? "<null>" : this.followingCount)).append(',')
            .append("postCount").append('=').append(((this.postCount == null) ? "<null>" : this.postCount)).append(',')
            .append("checkinCount").append('=').append(((this.checkinCount == null) ? "<null>" : this.checkinCount)).append(',')
            .append("postCollectionCount").append('=').append(((this.postCollectionCount == null) ? "<null>" : this.postCollectionCount)).append(',')
            .append("postViewCount").append('=').append(((this.postViewCount == null) ? "<null>" : this.postViewCount)).append(',')
            .append("gender").append('=').append(((this.gender == null) ? "<null>" : this.gender)).append(',')
            .append("globalId").append('=').append(((this.globalId == null) ? "<null>" : this.globalId)).append(',')
            .append("unionId").append('=').append(((this.unionId == null) ? "<null>" : this.unionId)).append(',')
            .append("isFollowing").append('=').append(((this.isFollowing == null) ? "<null>" : this.isFollowing)).append(',')
            .append("isBlocked").append('=').append(((this.isBlocked == null) ? "<null>" : this.isBlocked)).append(',')
            .append("likedCount").append('=').append(((this.likedCount == null) ? "<null>" : this.likedCount)).append(',')
            .append("badgeCount").append('=').append(((this.badgeCount == null) ? "<null>" : this.badgeCount)).append(',')
            .append("loginDevice").append('=').append(((this.loginDevice == null) ? "<null>" : this.loginDevice)).append(',')
            .append("authToken").append('=').append(((this.authToken == null) ? "<null>" : this.authToken)).append(',')
            .append("deviceToken").append('=').append(((this.deviceToken == null) ? "<null>" : this.deviceToken)).append(',')
            .append("expresses").append('=').append(((this.expresses == null) ? "<null>" : this.expresses)).append(',')
            .append("keyString").append('=').append(((this.keyString == null) ? "<null>" : this.keyString)).append(',')
            .append("isNew").append('=').append(((this.isNew == null) ? "<null>" : this.isNew)).append(',')
            .append("hasSelectedInterest").append('=').append(((this.hasSelectedInterest == null) ? "<null>" : this.hasSelectedInterest)).append(',')
            .append("membershipInfo").append('=').append(((this.membershipInfo == null) ? "<null>" : this.membershipInfo)).append(',')
            .append("interests").append('=').append(((this.interests == null) ? "<null>" : this.interests)).append(',')
            .append("bgImgUrl").append('=').append(((this.bgImgUrl == null) ? "<null>" : this.bgImgUrl)).append(',')
            .append("incentiveFund").append('=').append(((this.incentiveFund == null) ? "<null>" : this.incentiveFund)).append(',')
            .append("incentiveFundUrl").append('=').append(((this.incentiveFundUrl == null) ? "<null>" : this.incentiveFundUrl)).append(',')
            .append("incentiveDesc").append('=').append(((this.incentiveDesc == null) ? "<null>" : this.incentiveDesc)).append(',')
            .append("couponCount").append('=').append(((this.couponCount == null) ? "<null>" : this.couponCount)).append(',')
            .append("goCard").append('=').append(((this.goCard == null) ? "<null>" : this.goCard)).append(',')
            .append("sceneCovers").append('=').append(((this.sceneCovers == null) ? "<null>" : this.sceneCovers)).append(',')
            .append("unreadMessageCount").append('=').append(((this.unreadMessageCount == null) ? "<null>" : this.unreadMessageCount)).append(',')
            .append("tags").append('=').append(((this.tags == null) ? "<null>" : this.tags)).append(',')
            .append("videoPostCount").append('=').append(((this.videoPostCount == null) ? "<null>" : this.videoPostCount)).append(',')
            .append("isPayingUser").append('=').append(((this.isPayingUser == null) ? "<null>" : this.isPayingUser)).append(',')
            .append("additionalProperties").append('=').append(((this.additionalProperties == null) ? "<null>" : this.additionalProperties)).append(',');
        // The chain ends with a comma, so the last comma is overwritten with ']' instead of
        // appending. This gives ...additionalProperties={}] rather than ...,].
        if (builder.charAt((builder.length()- 1)) == ',') {
            builder.setCharAt((builder.length()- 1), ']');
        } else {
            // Closes the bracket by appending when the last character is not a comma.
            builder.append(']');
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors needing
        // special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 51 values in the order the Parcel constructor reads them. Scalars go through
        // writeValue, which tags each value with its type and so also carries nulls.
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(name);
        dest.writeValue(avatar);
        dest.writeValue(avatarThumbnail);
        dest.writeValue(introduction);
        dest.writeValue(accountType);
        dest.writeValue(accountIconUrl);
        dest.writeValue(conversationId);
        dest.writeValue(inviteCode);
        dest.writeValue(mobile);
        dest.writeValue(sex);
        dest.writeValue(birthday);
        dest.writeValue(pushFlag);
        dest.writeValue(state);
        dest.writeValue(openid);
        dest.writeValue(district);
        dest.writeValue(followerCount);
        dest.writeValue(followingCount);
        dest.writeValue(postCount);
        dest.writeValue(checkinCount);
        dest.writeValue(postCollectionCount);
        dest.writeValue(postViewCount);
        dest.writeValue(gender);
        dest.writeValue(globalId);
        dest.writeValue(unionId);
        dest.writeValue(isFollowing);
        dest.writeValue(isBlocked);
        dest.writeValue(likedCount);
        dest.writeValue(badgeCount);
        dest.writeValue(loginDevice);
        dest.writeValue(authToken);
        dest.writeValue(deviceToken);
        // writeList records the size and then writes each element through writeValue. Every
        // element must be a type Parcel can write, or Parcel throws a RuntimeException here.
        dest.writeList(expresses);
        dest.writeValue(keyString);
        dest.writeValue(isNew);
        dest.writeValue(hasSelectedInterest);
        // Slot 38, read back by the constructor with MembershipInfo's class loader. Null is
        // written as a tagged null.
        dest.writeValue(membershipInfo);
        // Slot 39. A null interests list is written with a negative size and comes back empty.
        dest.writeList(interests);
        dest.writeValue(bgImgUrl);
        dest.writeValue(incentiveFund);
        dest.writeValue(incentiveFundUrl);
        dest.writeValue(incentiveDesc);
        dest.writeValue(couponCount);
        // Slot 45, which the constructor reads with GoCard's class loader.
        dest.writeValue(goCard);
        // Slot 46. Each Cover element is written through writeValue in turn.
        dest.writeList(sceneCovers);
        dest.writeValue(unreadMessageCount);
        // Slot 48, the last of the four lists written with writeList.
        dest.writeList(tags);
        dest.writeValue(videoPostCount);
        dest.writeValue(isPayingUser);
        // Written last, matching the final read in the constructor. The map goes out as a Parcel
        // map, so every key and value, including values Jackson put in from JSON, must be types
        // Parcel.writeValue accepts.
        dest.writeValue(additionalProperties);
    }

}
