/*
 * Holds one user's profile as a mutable bean of public fields. Jackson maps it to and from
 * snake_case JSON keys, and Android can pass it between components as a Parcelable. Jackson fills
 * fields by their @JsonProperty names through the no-argument constructor, so keys the JSON lacks
 * keep the field initializers' zeros, falses and empty lists. writeToParcel writes every field in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always be changed together. equals, hashCode and toString each cover
 * every field, including additionalProperties, which Jackson ignores.
 */
package com.zalletia.letsgo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.GoCard;
import com.zalletia.letsgo.pojo.proto.user.Express;
import com.zalletia.letsgo.pojo.proto.user.MembershipInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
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
public class UserInfoOld implements Parcelable
{

    // Android's parcel machinery finds this field by name to rebuild instances, so it must stay
    // public, static and named CREATOR or unparceling fails at runtime.
    public static final Creator<UserInfoOld> CREATOR = new Creator<UserInfoOld>(){


        // Rebuilds one instance by handing the parcel to the Parcel constructor, which consumes
        // the values in the order writeToParcel produced them.
        @SuppressWarnings({
            "unchecked"
        })
        public UserInfoOld createFromParcel(Parcel in) {
            return new UserInfoOld(in);
        }

        // Returns an array of the requested length whose slots all start null; the caller fills
        // them.
        public UserInfoOld[] newArray(int size) {
            return (new UserInfoOld[size]);
        }

    }
    ;
    // Starts at 0 rather than null, so a user built with the no-argument constructor, or read from
    // JSON lacking "id", reports 0 and still writes "id":0 under NON_NULL. An explicit JSON null,
    // or a parcel that carried null, leaves it null.
    @JsonProperty("id")
    public Integer id = 0;
    // Has no default, so under NON_NULL an unset name is left out of written JSON rather than
    // written as null.
    @JsonProperty("name")
    public String name;
    // Like name, it can be null after any construction path, and toString then shows it as <null>.
    @JsonProperty("avatar")
    public String avatar;
    // The JSON key avatar_thumbnail comes only from the annotation, so renaming the Java field
    // leaves the JSON name unchanged.
    @JsonProperty("avatar_thumbnail")
    public String avatarThumbnail;
    /**
     * User introduction
     *
     */
    @JsonProperty("introduction")
    public String introduction;
    /**
     * The account type
     *
     */
    @JsonProperty("account_type")
    public Integer accountType;
    /**
     * The account icon url
     *
     */
    @JsonProperty("account_icon_url")
    public String accountIconUrl;
    // Unparceling reproduces whatever was written, including null, because writeValue records a
    // null marker that readValue turns back into null.
    @JsonProperty("conversation_id")
    public String conversationId;
    /**
     * Invite code
     *
     */
    @JsonProperty("invite_code")
    public String inviteCode;
    /**
     * Mobile phone number
     *
     */
    @JsonProperty("mobile")
    public String mobile;
    /**
     * Sex
     *
     */
    @JsonProperty("sex")
    public String sex;
    /**
     * Birthday [optional]
     *
     */
    @JsonProperty("birthday")
    public String birthday;
    /**
     * Push flag
     *
     */
    @JsonProperty("push_flag")
    public Integer pushFlag;
    /**
     * state [optional]
     *
     */
    @JsonProperty("state")
    public Integer state;
    /**
     * Openid [optional]
     *
     */
    @JsonProperty("openid")
    public String openid;
    /**
     * District [optional]
     *
     */
    @JsonProperty("district")
    public String district;
    /**
     * Follower count [optional]
     *
     */
    @JsonProperty("follower_count")
    public Integer followerCount = 0;
    /**
     * The following count [optional]
     *
     */
    @JsonProperty("following_count")
    public Integer followingCount = 0;
    /**
     * Post counts [optional]
     *
     */
    @JsonProperty("post_count")
    public Integer postCount = 0;
    /**
     * Check-in counts [optional]
     *
     */
    @JsonProperty("checkin_count")
    public Integer checkinCount = 0;
    /**
     * Post collection count [optional]
     *
     */
    @JsonProperty("post_collection_count")
    public Integer postCollectionCount = 0;
    /**
     * Post view count [optional]
     *
     */
    @JsonProperty("post_view_count")
    public Integer postViewCount = 0;
    /**
     * Gender
     *
     */
    @JsonProperty("gender")
    public String gender;
    /**
     * Global id
     *
     */
    @JsonProperty("global_id")
    public String globalId;
    /**
     * Union id
     *
     */
    @JsonProperty("union_id")
    public String unionId;
    /**
     * Is the current user follows this user
     *
     */
    @JsonProperty("is_following")
    public Boolean isFollowing = false;
    /**
     * Is the user has been blocked by you
     *
     */
    @JsonProperty("is_blocked")
    public Boolean isBlocked = false;
    /**
     * Number of liked item
     *
     */
    @JsonProperty("liked_count")
    public Integer likedCount = 0;
    /**
     * Number of badge
     *
     */
    @JsonProperty("badge_count")
    public Integer badgeCount = 0;
    /**
     * Current login device
     *
     */
    @JsonProperty("login_device")
    public String loginDevice;
    /**
     * The auth token for user
     *
     */
    @JsonProperty("auth_token")
    public String authToken;
    /**
     * The device token
     *
     */
    @JsonProperty("device_token")
    public String deviceToken;
    /**
     * The user's shipping expresses [optional]
     *
     */
    @JsonProperty("expresses")
    public List<Express> expresses = new ArrayList<Express>();
    /**
     * key string
     *
     */
    @JsonProperty("key_string")
    public String keyString;
    /**
     * is new user?
     *
     */
    @JsonProperty("is_new")
    public Boolean isNew = false;
    /**
     * Has the user selected the interests
     *
     */
    @JsonProperty("has_selected_interest")
    public Boolean hasSelectedInterest = false;
    /**
     * The membership information
     *
     */
    @JsonProperty("membership_info")
    @JsonPropertyDescription("membership info")
    public MembershipInfo membershipInfo;
    /**
     * user interests
     *
     */
    @JsonProperty("interests")
    public List<String> interests = new ArrayList<String>();
    /**
     * The background image url
     *
     */
    @JsonProperty("bg_img_url")
    public String bgImgUrl;
    /**
     * The user's incentive fund
     *
     */
    @JsonProperty("incentive_fund")
    public String incentiveFund;
    /**
     * The incentive fund url
     *
     */
    @JsonProperty("incentive_fund_url")
    public String incentiveFundUrl;
    /**
     * The incentive fund description
     *
     */
    @JsonProperty("incentive_desc")
    public String incentiveDesc;
    /**
     * Coupon count
     *
     */
    @JsonProperty("coupon_count")
    public Integer couponCount = 0;
    /**
     * Go card
     *
     */
    @JsonProperty("go_card")
    @JsonPropertyDescription("The V2 API return result")
    public GoCard goCard;
    /**
     * scene cover
     *
     */
    @JsonProperty("scene_covers")
    public List<Cover> sceneCovers = new ArrayList<Cover>();
    /**
     * Unread message count
     *
     */
    @JsonProperty("unread_message_count")
    public Integer unreadMessageCount;
    /**
     * UserInfo 's tags
     *
     */
    @JsonProperty("tags")
    public List<String> tags = new ArrayList<String>();
    /**
     * video post count
     *
     */
    @JsonProperty("video_post_count")
    public Integer videoPostCount = 0;
    /**
     * is paying user?
     *
     */
    @JsonProperty("is_paying_user")
    public Boolean isPayingUser = false;
    // @JsonIgnore keeps Jackson from reading or writing this map. It still takes part in equals,
    // hashCode, toString and the parcel. The Parcel constructor replaces it with the map read
    // back, so it can be null after unparceling if null was written.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Must read fields in exactly the order writeToParcel writes them, because each readValue
    // consumes the next tagged value. One skipped or swapped field shifts every later read and
    // typically fails at a cast: if the id read were dropped, the name read would receive the
    // Integer id and throw ClassCastException. Field initializers run before this body, which the
    // list reads below rely on.
    public UserInfoOld(Parcel in) {
        // Overwrites the initializer's 0 with the parceled value, so a null written for id comes
        // back as null, not 0; the same holds for every defaulted counter and flag below.
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        name = ((String) in.readValue((String.class.getClassLoader())));
        avatar = ((String) in.readValue((String.class.getClassLoader())));
        avatarThumbnail = ((String) in.readValue((String.class.getClassLoader())));
        introduction = ((String) in.readValue((String.class.getClassLoader())));
        accountType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        accountIconUrl = ((String) in.readValue((String.class.getClassLoader())));
        conversationId = ((String) in.readValue((String.class.getClassLoader())));
        inviteCode = ((String) in.readValue((String.class.getClassLoader())));
        mobile = ((String) in.readValue((String.class.getClassLoader())));
        sex = ((String) in.readValue((String.class.getClassLoader())));
        birthday = ((String) in.readValue((String.class.getClassLoader())));
        pushFlag = ((Integer) in.readValue((Integer.class.getClassLoader())));
        state = ((Integer) in.readValue((Integer.class.getClassLoader())));
        openid = ((String) in.readValue((String.class.getClassLoader())));
        district = ((String) in.readValue((String.class.getClassLoader())));
        // The six counters from here through postViewCount are read in the same order
        // writeToParcel writes them. Their 0 default survives only when 0, not null, was written.
        followerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        followingCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        postCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        checkinCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        postCollectionCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        postViewCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        gender = ((String) in.readValue((String.class.getClassLoader())));
        globalId = ((String) in.readValue((String.class.getClassLoader())));
        unionId = ((String) in.readValue((String.class.getClassLoader())));
        // Flags come back as Boolean objects. A null flag stays null, and any code that unboxes it
        // to boolean would then throw NullPointerException.
        isFollowing = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        isBlocked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        likedCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        badgeCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        loginDevice = ((String) in.readValue((String.class.getClassLoader())));
        authToken = ((String) in.readValue((String.class.getClassLoader())));
        deviceToken = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the list the field initializer already created, so that
        // initializer must stay in place or this call has no list to add to. Because writeList
        // marks a null list with length -1 and readList adds nothing for it, a null list comes
        // back as this empty list rather than null.
        in.readList(this.expresses, (com.zalletia.letsgo.pojo.proto.user.Express.class.getClassLoader()));
        keyString = ((String) in.readValue((String.class.getClassLoader())));
        isNew = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        hasSelectedInterest = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Passes MembershipInfo's class loader so readValue can resolve that class when the parcel
        // holds one; a null written here comes back as null.
        membershipInfo = ((MembershipInfo) in.readValue((MembershipInfo.class.getClassLoader())));
        // interests sits between membershipInfo and bgImgUrl both here and in writeToParcel, and
        // that position has to stay matched.
        in.readList(this.interests, (java.lang.String.class.getClassLoader()));
        bgImgUrl = ((String) in.readValue((String.class.getClassLoader())));
        incentiveFund = ((String) in.readValue((String.class.getClassLoader())));
        incentiveFundUrl = ((String) in.readValue((String.class.getClassLoader())));
        incentiveDesc = ((String) in.readValue((String.class.getClassLoader())));
        couponCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        goCard = ((GoCard) in.readValue((GoCard.class.getClassLoader())));
        // Like expresses, this fills the pre-created list in place. The elements can only come
        // back if Cover is a type Parcel can write, such as Parcelable or Serializable.
        in.readList(this.sceneCovers, (com.zalletia.letsgo.pojo.proto.Cover.class.getClassLoader()));
        unreadMessageCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        in.readList(this.tags, (java.lang.String.class.getClassLoader()));
        videoPostCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        isPayingUser = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Unlike the lists above, which are filled in place, this replaces the initializer's map
        // wholesale. If null was written, the field ends up null.
        additionalProperties = ((Map<String, Object> ) in.readValue((Map.class.getClassLoader())));
    }

    // Used by Jackson and by code building a user by hand. Every field keeps its initializer: 0
    // for id and the counts that declare it, false for the flags, empty lists and map, and null
    // for the rest, including unreadMessageCount, accountType, pushFlag and state.
    public UserInfoOld() {
    }

    // Compares every field with Objects.equals, which treats two nulls as equal but 0 and null as
    // different, so a default user with id 0 does not equal one whose id is null. Lists and the
    // map compare element by element, so the result also depends on how Express, Cover,
    // MembershipInfo and GoCard define equals.
    @Override
    public boolean equals(Object other) {
        // Handles the same-reference case before the field-by-field walk.
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; subclasses still pass this test.
        if ((other instanceof UserInfoOld) == false) {
            return false;
        }
        UserInfoOld rhs = ((UserInfoOld) other);
        // Keep this field set identical to hashCode's. A field hashed there but not compared here
        // would let objects that are equal by this method hash differently.
        return Objects.equals(this.couponCount, rhs.couponCount)
                && Objects.equals(this.expresses, rhs.expresses)
                && Objects.equals(this.avatarThumbnail, rhs.avatarThumbnail)
                && Objects.equals(this.postCount, rhs.postCount)
                && Objects.equals(this.id, rhs.id)
                && Objects.equals(this.state, rhs.state)
                && Objects.equals(this.incentiveFundUrl, rhs.incentiveFundUrl)
                && Objects.equals(this.unionId, rhs.unionId)
                && Objects.equals(this.openid, rhs.openid)
                && Objects.equals(this.accountType, rhs.accountType)
                && Objects.equals(this.globalId, rhs.globalId)
                && Objects.equals(this.sceneCovers, rhs.sceneCovers)
                && Objects.equals(this.postViewCount, rhs.postViewCount)
                && Objects.equals(this.videoPostCount, rhs.videoPostCount)
                && Objects.equals(this.keyString, rhs.keyString)
                && Objects.equals(this.deviceToken, rhs.deviceToken)
                && Objects.equals(this.tags, rhs.tags)
                && Objects.equals(this.isPayingUser, rhs.isPayingUser)
                && Objects.equals(this.accountIconUrl, rhs.accountIconUrl)
                && Objects.equals(this.district, rhs.district)
                && Objects.equals(this.name, rhs.name)
                && Objects.equals(this.incentiveFund, rhs.incentiveFund)
                && Objects.equals(this.additionalProperties, rhs.additionalProperties)
                && Objects.equals(this.postCollectionCount, rhs.postCollectionCount)
                && Objects.equals(this.birthday, rhs.birthday)
                && Objects.equals(this.gender, rhs.gender)
                && Objects.equals(this.authToken, rhs.authToken)
                && Objects.equals(this.bgImgUrl, rhs.bgImgUrl)
                && Objects.equals(this.isBlocked, rhs.isBlocked)
                && Objects.equals(this.membershipInfo, rhs.membershipInfo)
                && Objects.equals(this.badgeCount, rhs.badgeCount)
                && Objects.equals(this.followingCount, rhs.followingCount)
                && Objects.equals(this.hasSelectedInterest, rhs.hasSelectedInterest)
                && Objects.equals(this.checkinCount, rhs.checkinCount)
                && Objects.equals(this.followerCount, rhs.followerCount)
                && Objects.equals(this.introduction, rhs.introduction)
                && Objects.equals(this.isFollowing, rhs.isFollowing)
                && Objects.equals(this.conversationId, rhs.conversationId)
                && Objects.equals(this.sex, rhs.sex)
                && Objects.equals(this.goCard, rhs.goCard)
                && Objects.equals(this.mobile, rhs.mobile)
                && Objects.equals(this.unreadMessageCount, rhs.unreadMessageCount)
                && Objects.equals(this.loginDevice, rhs.loginDevice)
                && Objects.equals(this.avatar, rhs.avatar)
                && Objects.equals(this.likedCount, rhs.likedCount)
                && Objects.equals(this.isNew, rhs.isNew)
                && Objects.equals(this.pushFlag, rhs.pushFlag)
                && Objects.equals(this.inviteCode, rhs.inviteCode)
                && Objects.equals(this.incentiveDesc, rhs.incentiveDesc)
                && Objects.equals(this.interests, rhs.interests);
    }

    /**
     * Convert the proto to pretty string
     *
     */
    @Override
    public String toString() {
        // Builds ClassName@<hex identity hash>[field=value,...], showing <null> for null fields
        // and printing lists, the map and nested objects through their own toString. Each pair
        // gets a trailing comma, and replaceFirst(",$", "") strips only the final one before the
        // closing bracket is added. Because the identity hash is included, two instances that are
        // equal by equals still print differently.
        return ((new StringBuilder(UserInfoOld.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[')).append("id").append('=').append(((this.id == null)?"<null>":this.id)).append(',').append("name").append('=').append(((this.name == null)?"<null>":this.name)).append(',').append("avatar").append('=').append(((this.avatar == null)?"<null>":this.avatar)).append(',').append("avatarThumbnail").append('=').append(((this.avatarThumbnail == null)?"<null>":this.avatarThumbnail)).append(',').append("introduction").append('=').append(((this.introduction == null)?"<null>":this.introduction)).append(',').append("accountType").append('=').append(((this.accountType == null)?"<null>":this.accountType)).append(',').append("accountIconUrl").append('=').append(((this.accountIconUrl == null)?"<null>":this.accountIconUrl)).append(',').append("conversationId").append('=').append(((this.conversationId == null)?"<null>":this.conversationId)).append(',').append("inviteCode").append('=').append(((this.inviteCode == null)?"<null>":this.inviteCode)).append(',').append("mobile").append('=').append(((this.mobile == null)?"<null>":this.mobile)).append(',').append("sex").append('=').append(((this.sex == null)?"<null>":this.sex)).append(',').append("birthday").append('=').append(((this.birthday == null)?"<null>":this.birthday)).append(',').append("pushFlag").append('=').append(((this.pushFlag == null)?"<null>":this.pushFlag)).append(',').append("state").append('=').append(((this.state == null)?"<null>":this.state)).append(',').append("openid").append('=').append(((this.openid == null)?"<null>":this.openid)).append(',').append("district").append('=').append(((this.district == null)?"<null>":this.district)).append(',').append("followerCount").append('=').append(((this.followerCount == null)?"<null>":this.followerCount)).append(',').append("followingCount").append('=').append(((this.followingCount == null)?"<null>":this.followingCount)).append(',').append("postCount").append('=').append(((this.postCount == null)?"<null>":this.postCount)).append(',').append("checkinCount").append('=').append(((this.checkinCount == null)?"<null>":this.checkinCount)).append(',').append("postCollectionCount").append('=').append(((this.postCollectionCount == null)?"<null>":this.postCollectionCount)).append(',').append("postViewCount").append('=').append(((this.postViewCount == null)?"<null>":this.postViewCount)).append(',').append("gender").append('=').append(((this.gender == null)?"<null>":this.gender)).append(',').append("globalId").append('=').append(((this.globalId == null)?"<null>":this.globalId)).append(',').append("unionId").append('=').append(((this.unionId == null)?"<null>":this.unionId)).append(',').append("isFollowing").append('=').append(((this.isFollowing == null)?"<null>":this.isFollowing)).append(',').append("isBlocked").append('=').append(((this.isBlocked == null)?"<null>":this.isBlocked)).append(',').append("likedCount").append('=').append(((this.likedCount == null)?"<null>":this.likedCount)).append(',').append("badgeCount").append('=').append(((this.badgeCount == null)?"<null>":this.badgeCount)).append(',').append("loginDevice").append('=').append(((this.loginDevice == null)?"<null>":this.loginDevice)).append(',').append("authToken").append('=').append(((this.authToken == null)?"<null>":this.authToken)).append(',').append("deviceToken").append('=').append(((this.deviceToken == null)?"<null>":this.deviceToken)).append(',').append("expresses").append('=').append(((this.expresses == null)?"<null>":this.expresses)).append(',').append("keyString").append('=').append(((this.keyString == null)?"<null>":this.keyString)).append(',').append("isNew").append('=').append(((this.isNew == null)?"<null>":this.isNew)).append(',').append("hasSelectedInterest").append('=').append(((this.hasSelectedInterest == null)?"<null>":this.hasSelectedInterest)).append(',').append("membershipInfo").append('=').append(((this.membershipInfo == null)?"<null>":this.membershipInfo)).append(',').append("interests").append('=').append(((this.interests == null)?"<null>":this.interests)).append(',').append("bgImgUrl").append('=').append(((this.bgImgUrl == null)?"<null>":this.bgImgUrl)).append(',').append("incentiveFund").append('=').append(((this.incentiveFund == null)?"<null>":this.incentiveFund)).append(',').append("incentiveFundUrl").append('=').append(((this.incentiveFundUrl == null)?"<null>":this.incentiveFundUrl)).append(',').append("incentiveDesc").append('=').append(((this.incentiveDesc == null)?"<null>":this.incentiveDesc)).append(',').append("couponCount").append('=').append(((this.couponCount == null)?"<null>":this.couponCount)).append(',').append("goCard").append('=').append(((this.goCard == null)?"<null>":this.goCard)).append(',').append("sceneCovers").append('=').append(((this.sceneCovers == null)?"<null>":this.sceneCovers)).append(',').append("unreadMessageCount").append('=').append(((this.unreadMessageCount == null)?"<null>":this.unreadMessageCount)).append(',').append("tags").append('=').append(((this.tags == null)?"<null>":this.tags)).append(',').append("videoPostCount").append('=').append(((this.videoPostCount == null)?"<null>":this.videoPostCount)).append(',').append("isPayingUser").append('=').append(((this.isPayingUser == null)?"<null>":this.isPayingUser)).append(',').append("additionalProperties").append('=').append(((this.additionalProperties == null)?"<null>":this.additionalProperties)).append(',').toString().replaceFirst(",$", "")+ ']');
    }

    // Folds each field in as result*31 + Objects.hashCode(field), with null counting as 0 and int
    // overflow wrapping silently. For a default instance: start 1; couponCount 0 gives 1*31+0 =
    // 31; the empty expresses list has hash 1, giving 31*31+1 = 962; a null avatarThumbnail gives
    // 962*31+0 = 29822; and so on down the list.
    @Override
    public int hashCode() {
        int result = 1;
        // The field order mirrors equals. Reordering changes every hash value but not whether
        // equal objects hash alike.
        result = ((result * 31) + Objects.hashCode(this.couponCount));
        result = ((result * 31) + Objects.hashCode(this.expresses));
        result = ((result * 31) + Objects.hashCode(this.avatarThumbnail));
        result = ((result * 31) + Objects.hashCode(this.postCount));
        result = ((result * 31) + Objects.hashCode(this.id));
        result = ((result * 31) + Objects.hashCode(this.state));
        result = ((result * 31) + Objects.hashCode(this.incentiveFundUrl));
        result = ((result * 31) + Objects.hashCode(this.unionId));
        result = ((result * 31) + Objects.hashCode(this.openid));
        result = ((result * 31) + Objects.hashCode(this.accountType));
        result = ((result * 31) + Objects.hashCode(this.globalId));
        result = ((result * 31) + Objects.hashCode(this.sceneCovers));
        result = ((result * 31) + Objects.hashCode(this.postViewCount));
        result = ((result * 31) + Objects.hashCode(this.videoPostCount));
        result = ((result * 31) + Objects.hashCode(this.keyString));
        result = ((result * 31) + Objects.hashCode(this.deviceToken));
        result = ((result * 31) + Objects.hashCode(this.tags));
        result = ((result * 31) + Objects.hashCode(this.isPayingUser));
        result = ((result * 31) + Objects.hashCode(this.accountIconUrl));
        result = ((result * 31) + Objects.hashCode(this.district));
        result = ((result * 31) + Objects.hashCode(this.name));
        result = ((result * 31) + Objects.hashCode(this.incentiveFund));
        result = ((result * 31) + Objects.hashCode(this.additionalProperties));
        result = ((result * 31) + Objects.hashCode(this.postCollectionCount));
        result = ((result * 31) + Objects.hashCode(this.birthday));
        result = ((result * 31) + Objects.hashCode(this.gender));
        result = ((result * 31) + Objects.hashCode(this.authToken));
        result = ((result * 31) + Objects.hashCode(this.bgImgUrl));
        result = ((result * 31) + Objects.hashCode(this.isBlocked));
        result = ((result * 31) + Objects.hashCode(this.membershipInfo));
        result = ((result * 31) + Objects.hashCode(this.badgeCount));
        result = ((result * 31) + Objects.hashCode(this.followingCount));
        result = ((result * 31) + Objects.hashCode(this.hasSelectedInterest));
        result = ((result * 31) + Objects.hashCode(this.checkinCount));
        result = ((result * 31) + Objects.hashCode(this.followerCount));
        result = ((result * 31) + Objects.hashCode(this.introduction));
        result = ((result * 31) + Objects.hashCode(this.isFollowing));
        result = ((result * 31) + Objects.hashCode(this.conversationId));
        result = ((result * 31) + Objects.hashCode(this.sex));
        result = ((result * 31) + Objects.hashCode(this.goCard));
        result = ((result * 31) + Objects.hashCode(this.mobile));
        result = ((result * 31) + Objects.hashCode(this.unreadMessageCount));
        result = ((result * 31) + Objects.hashCode(this.loginDevice));
        result = ((result * 31) + Objects.hashCode(this.avatar));
        result = ((result * 31) + Objects.hashCode(this.likedCount));
        result = ((result * 31) + Objects.hashCode(this.isNew));
        result = ((result * 31) + Objects.hashCode(this.pushFlag));
        result = ((result * 31) + Objects.hashCode(this.inviteCode));
        result = ((result * 31) + Objects.hashCode(this.incentiveDesc));
        // Lists and the map hash by content, so changing tags, interests or another list after
        // using this object as a HashMap key or HashSet member changes its hash, and lookups can
        // then miss it.
        result = ((result * 31) + Objects.hashCode(this.interests));
        return result;
    }

    // Returns 0 to tell Android the flattened form holds no file descriptors needing special
    // handling.
    public int describeContents() {
        return 0;
    }

    // Writes every field in the order the Parcel constructor reads them back and ignores flags.
    // writeValue tags each value with its type so readValue can rebuild it. It throws at runtime
    // for any type Parcel cannot write, which would include membershipInfo, goCard and the list
    // elements unless their classes are Parcelable, Serializable or another supported type.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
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
        // Lists go through writeList, which writes a length and then each element via writeValue,
        // pairing with readList in the constructor. A null list is written as length -1.
        dest.writeList(expresses);
        dest.writeValue(keyString);
        dest.writeValue(isNew);
        dest.writeValue(hasSelectedInterest);
        dest.writeValue(membershipInfo);
        dest.writeList(interests);
        dest.writeValue(bgImgUrl);
        dest.writeValue(incentiveFund);
        dest.writeValue(incentiveFundUrl);
        dest.writeValue(incentiveDesc);
        dest.writeValue(couponCount);
        dest.writeValue(goCard);
        dest.writeList(sceneCovers);
        dest.writeValue(unreadMessageCount);
        dest.writeList(tags);
        dest.writeValue(videoPostCount);
        dest.writeValue(isPayingUser);
        // Written last, so it is the last value the constructor reads; any field added after it
        // must also be read after it.
        dest.writeValue(additionalProperties);
    }

}
