/*
 * Holds one order result as a data object that Jackson fills from and writes to JSON under the
 * snake_case keys named on each field, and that Android can pass between components as a
 * Parcelable. Each JSON key has a field with a getter and setter that Jackson uses, plus a
 * with-method that sets the same field and returns this for chaining. Keys with no matching field
 * go through the any-setter into additionalProperties and come back out through the any-getter, so
 * a JSON round trip keeps them. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and equals, hashCode and toString all cover every field including the
 * extra-properties map.
 */
package com.zalletia.letsgo.pojo.proto.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalletia.letsgo.pojo.proto.JumpAction;
import com.zalletia.letsgo.pojo.proto.PopUpDialog;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL makes Jackson leave out any field that is null when writing, so a field set to null
 * disappears from the output instead of showing as a JSON null, while empty lists are still
 * written as []. The order list fixes the key order of the written JSON and has 27 entries, one
 * for each annotated field.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "feed",
        "order_id",
        "pay_channel",
        "check_pass",
        "play",
        "price",
        "amount",
        "shipping_type",
        "contact_info",
        "fee",
        "state",
        "reserved_time",
        "state_desc",
        "can_refund",
        "can_cancel",
        "extra_info",
        "create_time",
        "express_desc",
        "express_url",
        "seat_info",
        "sms",
        "qrcodes",
        "order_items",
        "detail_jump_action",
        "success_jump_action",
        "pop_dialog",
        "enable_check_pass_copy"
})
public class OrderRet implements Parcelable {
    // Nested object mapped by its own Jackson annotations; it is the first value in both
    // writeToParcel and the Parcel constructor, so it must keep that position in both.
    @JsonProperty("feed")
    @JsonPropertyDescription("The Feed Detail")
    private FeedDetail feed;
    @JsonProperty("order_id")
    private String orderId;
    // Plain string as received; nothing here checks it against any fixed set of values.
    @JsonProperty("pay_channel")
    private String payChannel;
    @JsonProperty("check_pass")
    private String checkPass;
    /**
     * Play info
     */
    @JsonProperty("play")
    @JsonPropertyDescription("Play info")
    private Play play;
    /**
     * price object
     */
    @JsonProperty("price")
    @JsonPropertyDescription("price object")
    private Price price;
    // Boxed Integer so that a missing key leaves null, which NON_NULL then drops on output; a
    // primitive int would default to 0 and would always be written.
    @JsonProperty("amount")
    private Integer amount;
    // Boxed for the same reason as amount: absent stays null rather than 0, and the code gives no
    // meaning to particular numbers.
    @JsonProperty("shipping_type")
    private Integer shippingType;
    @JsonProperty("contact_info")
    private String contactInfo;
    /**
     * order fee info
     */
    @JsonProperty("fee")
    @JsonPropertyDescription("order fee info")
    private Fee fee;
    // Boxed like amount, so an unset state is null, is left out of written JSON and compares equal
    // only to another null state.
    @JsonProperty("state")
    private Integer state;
    @JsonProperty("reserved_time")
    private String reservedTime;
    @JsonProperty("state_desc")
    private String stateDesc;
    // Starts as false, so an object built by the no-args constructor reports false and writes
    // can_refund as false even when the JSON had no such key. A JSON null or a setter call with
    // null replaces the default with null.
    @JsonProperty("can_refund")
    private Boolean canRefund = false;
    // Same default-false rule as canRefund: absent in JSON means false, while an explicit null is
    // stored as null.
    @JsonProperty("can_cancel")
    private Boolean canCancel = false;
    @JsonProperty("extra_info")
    private String extraInfo;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("express_desc")
    private String expressDesc;
    @JsonProperty("express_url")
    private String expressUrl;
    @JsonProperty("seat_info")
    private String seatInfo;
    @JsonProperty("sms")
    private String sms;
    // Starts as an empty list rather than null for two reasons: Jackson writes [] instead of
    // dropping the key, and the Parcel constructor reads items into this existing list with
    // readList, which adds to the list it is given and so needs it to exist.
    @JsonProperty("qrcodes")
    private List<Barcode> qrcodes = new ArrayList<Barcode>();
    // Created empty for the same reasons as qrcodes; the Parcel constructor fills this instance in
    // place.
    @JsonProperty("order_items")
    private List<OrderItem> orderItems = new ArrayList<OrderItem>();
    /**
     * The V2 API return result
     */
    @JsonProperty("detail_jump_action")
    @JsonPropertyDescription("The V2 API return result")
    private JumpAction detailJumpAction;
    /**
     * The V2 API return result
     */
    @JsonProperty("success_jump_action")
    @JsonPropertyDescription("The V2 API return result")
    private JumpAction successJumpAction;
    /**
     * The PopUpDialog
     */
    @JsonProperty("pop_dialog")
    @JsonPropertyDescription("The PopUpDialog")
    private PopUpDialog popDialog;
    // Defaults to false like canRefund; after unparcelling it holds whatever was written, null
    // included, not the initializer's false.
    @JsonProperty("enable_check_pass_copy")
    private Boolean enableCheckPassCopy = false;
    // JsonIgnore stops the map itself from being written as a nested property; its entries are
    // written flat by the any-getter instead. A HashMap keeps no key order, so the order of extra
    // keys in output is not fixed.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * No args constructor for use in serialization
     */
    public OrderRet() {
    }

    /**
     * @return The feed
     */
    @JsonProperty("feed")
    public FeedDetail getFeed() {
        // Returns the stored reference; the nested object is shared with the caller, not copied.
        return feed;
    }

    /**
     * @param feed The feed
     */
    @JsonProperty("feed")
    public void setFeed(FeedDetail feed) {
        // Jackson calls this for the feed key; a JSON null stores null, which NON_NULL then omits
        // on output.
        this.feed = feed;
    }

    // Same assignment as setFeed but returns this, so calls chain, e.g. new
    // OrderRet().withOrderId(id).withAmount(2). Jackson uses the annotated setter, not this
    // method, and every other with-method below follows the same pattern.
    public OrderRet withFeed(FeedDetail feed) {
        this.feed = feed;
        return this;
    }

    /**
     * @return The orderId
     */
    @JsonProperty("order_id")
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId The order_id
     */
    @JsonProperty("order_id")
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderRet withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * @return The payChannel
     */
    @JsonProperty("pay_channel")
    public String getPayChannel() {
        return payChannel;
    }

    /**
     * @param payChannel The pay_channel
     */
    @JsonProperty("pay_channel")
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public OrderRet withPayChannel(String payChannel) {
        this.payChannel = payChannel;
        return this;
    }

    /**
     * @return The checkPass
     */
    @JsonProperty("check_pass")
    public String getCheckPass() {
        return checkPass;
    }

    /**
     * @param checkPass The check_pass
     */
    @JsonProperty("check_pass")
    public void setCheckPass(String checkPass) {
        this.checkPass = checkPass;
    }

    public OrderRet withCheckPass(String checkPass) {
        this.checkPass = checkPass;
        return this;
    }

    /**
     * Play info
     *
     * @return The play
     */
    @JsonProperty("play")
    public Play getPlay() {
        return play;
    }

    /**
     * Play info
     *
     * @param play The play
     */
    @JsonProperty("play")
    public void setPlay(Play play) {
        this.play = play;
    }

    public OrderRet withPlay(Play play) {
        this.play = play;
        return this;
    }

    /**
     * price object
     *
     * @return The price
     */
    @JsonProperty("price")
    public Price getPrice() {
        return price;
    }

    /**
     * price object
     *
     * @param price The price
     */
    @JsonProperty("price")
    public void setPrice(Price price) {
        this.price = price;
    }

    public OrderRet withPrice(Price price) {
        this.price = price;
        return this;
    }

    /**
     * @return The amount
     */
    @JsonProperty("amount")
    public Integer getAmount() {
        // Returns the boxed value as stored; unboxing it into an int throws NullPointerException
        // when the key was absent.
        return amount;
    }

    /**
     * @param amount The amount
     */
    @JsonProperty("amount")
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public OrderRet withAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    /**
     * @return The shippingType
     */
    @JsonProperty("shipping_type")
    public Integer getShippingType() {
        return shippingType;
    }

    /**
     * @param shippingType The shipping_type
     */
    @JsonProperty("shipping_type")
    public void setShippingType(Integer shippingType) {
        this.shippingType = shippingType;
    }

    public OrderRet withShippingType(Integer shippingType) {
        this.shippingType = shippingType;
        return this;
    }

    /**
     * @return The contactInfo
     */
    @JsonProperty("contact_info")
    public String getContactInfo() {
        return contactInfo;
    }

    /**
     * @param contactInfo The contact_info
     */
    @JsonProperty("contact_info")
    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public OrderRet withContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
        return this;
    }

    /**
     * order fee info
     *
     * @return The fee
     */
    @JsonProperty("fee")
    public Fee getFee() {
        return fee;
    }

    /**
     * order fee info
     *
     * @param fee The fee
     */
    @JsonProperty("fee")
    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public OrderRet withFee(Fee fee) {
        this.fee = fee;
        return this;
    }

    /**
     * @return The state
     */
    @JsonProperty("state")
    public Integer getState() {
        return state;
    }

    /**
     * @param state The state
     */
    @JsonProperty("state")
    public void setState(Integer state) {
        this.state = state;
    }

    public OrderRet withState(Integer state) {
        this.state = state;
        return this;
    }

    /**
     * @return The reservedTime
     */
    @JsonProperty("reserved_time")
    public String getReservedTime() {
        return reservedTime;
    }

    /**
     * @param reservedTime The reserved_time
     */
    @JsonProperty("reserved_time")
    public void setReservedTime(String reservedTime) {
        this.reservedTime = reservedTime;
    }

    public OrderRet withReservedTime(String reservedTime) {
        this.reservedTime = reservedTime;
        return this;
    }

    /**
     * @return The stateDesc
     */
    @JsonProperty("state_desc")
    public String getStateDesc() {
        return stateDesc;
    }

    /**
     * @param stateDesc The state_desc
     */
    @JsonProperty("state_desc")
    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public OrderRet withStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
        return this;
    }

    /**
     * @return The canRefund
     */
    @JsonProperty("can_refund")
    public Boolean getCanRefund() {
        // May return null if null was set or read from JSON or a Parcel, so unboxing callers must
        // check first.
        return canRefund;
    }

    /**
     * @param canRefund The can_refund
     */
    @JsonProperty("can_refund")
    public void setCanRefund(Boolean canRefund) {
        // Accepts null, which replaces the false default and makes the getter return null.
        this.canRefund = canRefund;
    }

    public OrderRet withCanRefund(Boolean canRefund) {
        this.canRefund = canRefund;
        return this;
    }

    /**
     * @return The canCancel
     */
    @JsonProperty("can_cancel")
    public Boolean getCanCancel() {
        return canCancel;
    }

    /**
     * @param canCancel The can_cancel
     */
    @JsonProperty("can_cancel")
    public void setCanCancel(Boolean canCancel) {
        this.canCancel = canCancel;
    }

    public OrderRet withCanCancel(Boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    /**
     * @return The extraInfo
     */
    @JsonProperty("extra_info")
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * @param extraInfo The extra_info
     */
    @JsonProperty("extra_info")
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public OrderRet withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * @return The createTime
     */
    @JsonProperty("create_time")
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime The create_time
     */
    @JsonProperty("create_time")
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrderRet withCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * @return The expressDesc
     */
    @JsonProperty("express_desc")
    public String getExpressDesc() {
        return expressDesc;
    }

    /**
     * @param expressDesc The express_desc
     */
    @JsonProperty("express_desc")
    public void setExpressDesc(String expressDesc) {
        this.expressDesc = expressDesc;
    }

    public OrderRet withExpressDesc(String expressDesc) {
        this.expressDesc = expressDesc;
        return this;
    }

    /**
     * @return The expressUrl
     */
    @JsonProperty("express_url")
    public String getExpressUrl() {
        return expressUrl;
    }

    /**
     * @param expressUrl The express_url
     */
    @JsonProperty("express_url")
    public void setExpressUrl(String expressUrl) {
        this.expressUrl = expressUrl;
    }

    public OrderRet withExpressUrl(String expressUrl) {
        this.expressUrl = expressUrl;
        return this;
    }

    /**
     * @return The seatInfo
     */
    @JsonProperty("seat_info")
    public String getSeatInfo() {
        return seatInfo;
    }

    /**
     * @param seatInfo The seat_info
     */
    @JsonProperty("seat_info")
    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public OrderRet withSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
        return this;
    }

    /**
     * @return The sms
     */
    @JsonProperty("sms")
    public String getSms() {
        return sms;
    }

    /**
     * @param sms The sms
     */
    @JsonProperty("sms")
    public void setSms(String sms) {
        this.sms = sms;
    }

    public OrderRet withSms(String sms) {
        this.sms = sms;
        return this;
    }

    /**
     * @return The qrcodes
     */
    @JsonProperty("qrcodes")
    public List<Barcode> getQrcodes() {
        // Returns the live list, not a copy, so adding to it changes this object and its equals
        // and hashCode results.
        return qrcodes;
    }

    /**
     * @param qrcodes The qrcodes
     */
    @JsonProperty("qrcodes")
    public void setQrcodes(List<Barcode> qrcodes) {
        // Replaces the list reference. Passing null is allowed: toString then prints <null>,
        // equals treats it as different from an empty list, and NON_NULL drops the key from JSON.
        this.qrcodes = qrcodes;
    }

    public OrderRet withQrcodes(List<Barcode> qrcodes) {
        this.qrcodes = qrcodes;
        return this;
    }

    /**
     * @return The orderItems
     */
    @JsonProperty("order_items")
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * @param orderItems The order_items
     */
    @JsonProperty("order_items")
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public OrderRet withOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
        return this;
    }

    /**
     * The V2 API return result
     *
     * @return The detailJumpAction
     */
    @JsonProperty("detail_jump_action")
    public JumpAction getDetailJumpAction() {
        return detailJumpAction;
    }

    /**
     * The V2 API return result
     *
     * @param detailJumpAction The detail_jump_action
     */
    @JsonProperty("detail_jump_action")
    public void setDetailJumpAction(JumpAction detailJumpAction) {
        this.detailJumpAction = detailJumpAction;
    }

    public OrderRet withDetailJumpAction(JumpAction detailJumpAction) {
        this.detailJumpAction = detailJumpAction;
        return this;
    }

    /**
     * The V2 API return result
     *
     * @return The successJumpAction
     */
    @JsonProperty("success_jump_action")
    public JumpAction getSuccessJumpAction() {
        return successJumpAction;
    }

    /**
     * The V2 API return result
     *
     * @param successJumpAction The success_jump_action
     */
    @JsonProperty("success_jump_action")
    public void setSuccessJumpAction(JumpAction successJumpAction) {
        this.successJumpAction = successJumpAction;
    }

    public OrderRet withSuccessJumpAction(JumpAction successJumpAction) {
        this.successJumpAction = successJumpAction;
        return this;
    }

    /**
     * The PopUpDialog
     *
     * @return The popDialog
     */
    @JsonProperty("pop_dialog")
    public PopUpDialog getPopDialog() {
        return popDialog;
    }

    /**
     * The PopUpDialog
     *
     * @param popDialog The pop_dialog
     */
    @JsonProperty("pop_dialog")
    public void setPopDialog(PopUpDialog popDialog) {
        this.popDialog = popDialog;
    }

    public OrderRet withPopDialog(PopUpDialog popDialog) {
        this.popDialog = popDialog;
        return this;
    }

    /**
     * @return The enableCheckPassCopy
     */
    @JsonProperty("enable_check_pass_copy")
    public Boolean getEnableCheckPassCopy() {
        // Returns false unless something set it otherwise; a null set here comes back as null.
        return enableCheckPassCopy;
    }

    /**
     * @param enableCheckPassCopy The enable_check_pass_copy
     */
    @JsonProperty("enable_check_pass_copy")
    public void setEnableCheckPassCopy(Boolean enableCheckPassCopy) {
        this.enableCheckPassCopy = enableCheckPassCopy;
    }

    public OrderRet withEnableCheckPassCopy(Boolean enableCheckPassCopy) {
        this.enableCheckPassCopy = enableCheckPassCopy;
        return this;
    }

    // Jackson calls this when writing and emits each entry as a top-level key beside the declared
    // ones. It returns the live map, so callers can change it directly.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each JSON key that matches none of the declared properties. A
    // repeated key overwrites the earlier value, because the map keeps one entry per name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Same put as setAdditionalProperty but returns this for chaining; a null name or value is
    // passed to the HashMap as given.
    public OrderRet withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Zero means the flattened form holds no file descriptors that need special handling.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes 28 values in a fixed sequence that the Parcel constructor reads back one for one.
    // Adding, removing or reordering a field here without the same change there shifts every later
    // read onto the wrong value. The flags argument is not used. writeValue tags each value with
    // its type so that null, String, Integer and Boolean come back as such, while nested objects
    // must be of a type Parcel can write or the call throws.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(feed);
        parcel.writeValue(orderId);
        parcel.writeValue(payChannel);
        parcel.writeValue(checkPass);
        parcel.writeValue(play);
        parcel.writeValue(price);
        parcel.writeValue(amount);
        parcel.writeValue(shippingType);
        parcel.writeValue(contactInfo);
        parcel.writeValue(fee);
        parcel.writeValue(state);
        parcel.writeValue(reservedTime);
        parcel.writeValue(stateDesc);
        parcel.writeValue(canRefund);
        parcel.writeValue(canCancel);
        parcel.writeValue(extraInfo);
        parcel.writeValue(createTime);
        parcel.writeValue(expressDesc);
        parcel.writeValue(expressUrl);
        parcel.writeValue(seatInfo);
        parcel.writeValue(sms);
        // Lists go through writeList, which stores a length followed by each element written as
        // writeValue would write it.
        parcel.writeList(qrcodes);
        parcel.writeList(orderItems);
        parcel.writeValue(detailJumpAction);
        parcel.writeValue(successJumpAction);
        parcel.writeValue(popDialog);
        parcel.writeValue(enableCheckPassCopy);
        // The map's values are written with writeValue, so every extra property taken from JSON
        // must itself be a type Parcel can write, such as a String, number, Boolean, List or Map.
        parcel.writeValue(additionalProperties);
    }

    // Android looks up this public static field by name to rebuild objects from a Parcel.
    // createFromParcel hands the parcel to the Parcel constructor, and newArray only allocates an
    // empty array of the requested size.
    public static final Creator<OrderRet> CREATOR =
            new Creator<OrderRet>() {
                @Override
                public OrderRet createFromParcel(Parcel parcel) {
                    return new OrderRet(parcel);
                }

                @Override
                public OrderRet[] newArray(int size) {
                    return new OrderRet[size];
                }
            };

    // Reads the values back in exactly the order writeToParcel wrote them. Each readValue returns
    // whatever was written, null included, so a field written as null comes back null even where
    // its initializer had set false. The class loaders passed let nested types be found while
    // reading.
    public OrderRet(Parcel parcel) {
        this.feed = (FeedDetail) parcel.readValue(FeedDetail.class.getClassLoader());
        this.orderId = (String) parcel.readValue(String.class.getClassLoader());
        this.payChannel = (String) parcel.readValue(String.class.getClassLoader());
        this.checkPass = (String) parcel.readValue(String.class.getClassLoader());
        this.play = (Play) parcel.readValue(Play.class.getClassLoader());
        this.price = (Price) parcel.readValue(Price.class.getClassLoader());
        this.amount = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.shippingType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.contactInfo = (String) parcel.readValue(String.class.getClassLoader());
        this.fee = (Fee) parcel.readValue(Fee.class.getClassLoader());
        this.state = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.reservedTime = (String) parcel.readValue(String.class.getClassLoader());
        this.stateDesc = (String) parcel.readValue(String.class.getClassLoader());
        this.canRefund = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.canCancel = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.extraInfo = (String) parcel.readValue(String.class.getClassLoader());
        this.createTime = (String) parcel.readValue(String.class.getClassLoader());
        this.expressDesc = (String) parcel.readValue(String.class.getClassLoader());
        this.expressUrl = (String) parcel.readValue(String.class.getClassLoader());
        this.seatInfo = (String) parcel.readValue(String.class.getClassLoader());
        this.sms = (String) parcel.readValue(String.class.getClassLoader());
        // readList appends to the list the field initializer created. The initializer runs before
        // this constructor body, so the list exists and starts empty.
        parcel.readList(this.qrcodes, Barcode.class.getClassLoader());
        parcel.readList(this.orderItems, OrderItem.class.getClassLoader());
        this.detailJumpAction = (JumpAction) parcel.readValue(JumpAction.class.getClassLoader());
        this.successJumpAction = (JumpAction) parcel.readValue(JumpAction.class.getClassLoader());
        this.popDialog = (PopUpDialog) parcel.readValue(PopUpDialog.class.getClassLoader());
        this.enableCheckPassCopy = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // The unchecked cast relies on writeToParcel having written a Map at this position;
        // readValue builds a new map, which replaces the one created by the initializer.
        this.additionalProperties = (Map<String, Object>) parcel.readValue(Map.class.getClassLoader());
    }

    // The same instance short-circuits to true; any object that is not an OrderRet, null included,
    // gives false.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderRet)) {
            return false;
        }
        OrderRet rhs = ((OrderRet) o);
        // Each field passes if both references are identical, which covers both being null, or if
        // this side is non-null and equals the other side; all 28 fields must pass. For example, a
        // null orderId against "A1" fails, and an empty qrcodes list against a null one fails too.
        return ((feed == rhs.feed) || ((feed != null) && feed.equals(rhs.feed)))
                && ((orderId == rhs.orderId) || ((orderId != null) && orderId.equals(rhs.orderId)))
                && ((payChannel == rhs.payChannel) || ((payChannel != null) && payChannel.equals(rhs.payChannel)))
                && ((checkPass == rhs.checkPass) || ((checkPass != null) && checkPass.equals(rhs.checkPass)))
                && ((play == rhs.play) || ((play != null) && play.equals(rhs.play)))
                && ((price == rhs.price) || ((price != null) && price.equals(rhs.price)))
                && ((amount == rhs.amount) || ((amount != null) && amount.equals(rhs.amount)))
                && ((shippingType == rhs.shippingType) || ((shippingType != null)
                && shippingType.equals(rhs.shippingType)))
                && ((contactInfo == rhs.contactInfo) || ((contactInfo != null)
                && contactInfo.equals(rhs.contactInfo)))
                && ((fee == rhs.fee) || ((fee != null) && fee.equals(rhs.fee)))
                && ((state == rhs.state) || ((state != null) && state.equals(rhs.state)))
                && ((reservedTime == rhs.reservedTime) || ((reservedTime != null)
                && reservedTime.equals(rhs.reservedTime)))
                && ((stateDesc == rhs.stateDesc) || ((stateDesc != null) && stateDesc.equals(rhs.stateDesc)))
                && ((canRefund == rhs.canRefund) || ((canRefund != null) && canRefund.equals(rhs.canRefund)))
                && ((canCancel == rhs.canCancel) || ((canCancel != null) && canCancel.equals(rhs.canCancel)))
                && ((extraInfo == rhs.extraInfo) || ((extraInfo != null) && extraInfo.equals(rhs.extraInfo)))
                && ((createTime == rhs.createTime) || ((createTime != null) && createTime.equals(rhs.createTime)))
                && ((expressDesc == rhs.expressDesc) || ((expressDesc != null)
                && expressDesc.equals(rhs.expressDesc)))
                && ((expressUrl == rhs.expressUrl) || ((expressUrl != null) && expressUrl.equals(rhs.expressUrl)))
                && ((seatInfo == rhs.seatInfo) || ((seatInfo != null) && seatInfo.equals(rhs.seatInfo)))
                && ((sms == rhs.sms) || ((sms != null) && sms.equals(rhs.sms)))
                && ((qrcodes == rhs.qrcodes) || ((qrcodes != null) && qrcodes.equals(rhs.qrcodes)))
                && ((orderItems == rhs.orderItems) || ((orderItems != null) && orderItems.equals(rhs.orderItems)))
                && ((detailJumpAction == rhs.detailJumpAction) || ((detailJumpAction != null)
                && detailJumpAction.equals(rhs.detailJumpAction)))
                && ((successJumpAction == rhs.successJumpAction) || ((successJumpAction != null)
                && successJumpAction.equals(rhs.successJumpAction)))
                && ((popDialog == rhs.popDialog) || ((popDialog != null) && popDialog.equals(rhs.popDialog)))
                && ((enableCheckPassCopy == rhs.enableCheckPassCopy) || ((enableCheckPassCopy != null)
                && enableCheckPassCopy.equals(rhs.enableCheckPassCopy)))
                && ((additionalProperties == rhs.additionalProperties) || ((additionalProperties != null)
                && additionalProperties.equals(rhs.additionalProperties)));
    }

    // Folds every field that equals compares into one int, so equal objects always hash the same.
    // The fields are visited in a different order than in equals, which changes the number but not
    // that guarantee.
    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 31 and adds the field's hash, with null counting as 0, and int
        // overflow just wraps. Starting from 1, a null play gives 1*31+0 = 31, and a contactInfo
        // of "a" (hash 97) then gives 31*31+97 = 1058.
        result = ((result * 31) + ((play == null) ? 0 : play.hashCode()));
        result = ((result * 31) + ((contactInfo == null) ? 0 : contactInfo.hashCode()));
        result = ((result * 31) + ((expressDesc == null) ? 0 : expressDesc.hashCode()));
        result = ((result * 31) + ((orderId == null) ? 0 : orderId.hashCode()));
        result = ((result * 31) + ((checkPass == null) ? 0 : checkPass.hashCode()));
        result = ((result * 31) + ((fee == null) ? 0 : fee.hashCode()));
        result = ((result * 31) + ((shippingType == null) ? 0 : shippingType.hashCode()));
        result = ((result * 31) + ((canRefund == null) ? 0 : canRefund.hashCode()));
        result = ((result * 31) + ((orderItems == null) ? 0 : orderItems.hashCode()));
        result = ((result * 31) + ((detailJumpAction == null) ? 0 : detailJumpAction.hashCode()));
        result = ((result * 31) + ((price == null) ? 0 : price.hashCode()));
        result = ((result * 31) + ((sms == null) ? 0 : sms.hashCode()));
        result = ((result * 31) + ((state == null) ? 0 : state.hashCode()));
        result = ((result * 31) + ((seatInfo == null) ? 0 : seatInfo.hashCode()));
        result = ((result * 31) + ((enableCheckPassCopy == null) ? 0 : enableCheckPassCopy.hashCode()));
        result = ((result * 31) + ((amount == null) ? 0 : amount.hashCode()));
        result = ((result * 31) + ((expressUrl == null) ? 0 : expressUrl.hashCode()));
        result = ((result * 31) + ((successJumpAction == null) ? 0 : successJumpAction.hashCode()));
        result = ((result * 31) + ((stateDesc == null) ? 0 : stateDesc.hashCode()));
        result = ((result * 31) + ((qrcodes == null) ? 0 : qrcodes.hashCode()));
        result = ((result * 31) + ((reservedTime == null) ? 0 : reservedTime.hashCode()));
        result = ((result * 31) + ((feed == null) ? 0 : feed.hashCode()));
        result = ((result * 31) + ((popDialog == null) ? 0 : popDialog.hashCode()));
        result = ((result * 31) + ((createTime == null) ? 0 : createTime.hashCode()));
        result = ((result * 31) + ((payChannel == null) ? 0 : payChannel.hashCode()));
        // The extra-properties map takes part too, so two objects that differ only in an unknown
        // JSON key hash differently.
        result = ((result * 31) + ((additionalProperties == null) ? 0 : additionalProperties.hashCode()));
        result = ((result * 31) + ((canCancel == null) ? 0 : canCancel.hashCode()));
        result = ((result * 31) + ((extraInfo == null) ? 0 : extraInfo.hashCode()));
        return result;
    }

    // Builds the class name, '@', the identity hash in hex, then bracketed name=value pairs for
    // every field, printing <null> for null fields. Because of the identity hash, two equal
    // objects still print differently.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(OrderRet.class.getName())
                .append('@')
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append('[');
        sb.append("feed");
        sb.append('=');
        sb.append(((this.feed == null) ? "<null>" : this.feed));
        sb.append(',');
        sb.append("orderId");
        sb.append('=');
        sb.append(((this.orderId == null) ? "<null>" : this.orderId));
        sb.append(',');
        sb.append("payChannel");
        sb.append('=');
        sb.append(((this.payChannel == null) ? "<null>" : this.payChannel));
        sb.append(',');
        sb.append("checkPass");
        sb.append('=');
        sb.append(((this.checkPass == null) ? "<null>" : this.checkPass));
        sb.append(',');
        sb.append("play");
        sb.append('=');
        sb.append(((this.play == null) ? "<null>" : this.play));
        sb.append(',');
        sb.append("price");
        sb.append('=');
        sb.append(((this.price == null) ? "<null>" : this.price));
        sb.append(',');
        sb.append("amount");
        sb.append('=');
        sb.append(((this.amount == null) ? "<null>" : this.amount));
        sb.append(',');
        sb.append("shippingType");
        sb.append('=');
        sb.append(((this.shippingType == null) ? "<null>" : this.shippingType));
        sb.append(',');
        sb.append("contactInfo");
        sb.append('=');
        sb.append(((this.contactInfo == null) ? "<null>" : this.contactInfo));
        sb.append(',');
        sb.append("fee");
        sb.append('=');
        sb.append(((this.fee == null) ? "<null>" : this.fee));
        sb.append(',');
        sb.append("state");
        sb.append('=');
        sb.append(((this.state == null) ? "<null>" : this.state));
        sb.append(',');
        sb.append("reservedTime");
        sb.append('=');
        sb.append(((this.reservedTime == null) ? "<null>" : this.reservedTime));
        sb.append(',');
        sb.append("stateDesc");
        sb.append('=');
        sb.append(((this.stateDesc == null) ? "<null>" : this.stateDesc));
        sb.append(',');
        sb.append("canRefund");
        sb.append('=');
        sb.append(((this.canRefund == null) ? "<null>" : this.canRefund));
        sb.append(',');
        sb.append("canCancel");
        sb.append('=');
        sb.append(((this.canCancel == null) ? "<null>" : this.canCancel));
        sb.append(',');
        sb.append("extraInfo");
        sb.append('=');
        sb.append(((this.extraInfo == null) ? "<null>" : this.extraInfo));
        sb.append(',');
        sb.append("createTime");
        sb.append('=');
        sb.append(((this.createTime == null) ? "<null>" : this.createTime));
        sb.append(',');
        sb.append("expressDesc");
        sb.append('=');
        sb.append(((this.expressDesc == null) ? "<null>" : this.expressDesc));
        sb.append(',');
        sb.append("expressUrl");
        sb.append('=');
        sb.append(((this.expressUrl == null) ? "<null>" : this.expressUrl));
        sb.append(',');
        sb.append("seatInfo");
        sb.append('=');
        sb.append(((this.seatInfo == null) ? "<null>" : this.seatInfo));
        sb.append(',');
        sb.append("sms");
        sb.append('=');
        sb.append(((this.sms == null) ? "<null>" : this.sms));
        sb.append(',');
        sb.append("qrcodes");
        sb.append('=');
        // Lists print through their own toString, so each element's toString decides how it looks
        // here.
        sb.append(((this.qrcodes == null) ? "<null>" : this.qrcodes));
        sb.append(',');
        sb.append("orderItems");
        sb.append('=');
        sb.append(((this.orderItems == null) ? "<null>" : this.orderItems));
        sb.append(',');
        sb.append("detailJumpAction");
        sb.append('=');
        sb.append(((this.detailJumpAction == null) ? "<null>" : this.detailJumpAction));
        sb.append(',');
        sb.append("successJumpAction");
        sb.append('=');
        sb.append(((this.successJumpAction == null) ? "<null>" : this.successJumpAction));
        sb.append(',');
        sb.append("popDialog");
        sb.append('=');
        sb.append(((this.popDialog == null) ? "<null>" : this.popDialog));
        sb.append(',');
        sb.append("enableCheckPassCopy");
        sb.append('=');
        sb.append(((this.enableCheckPassCopy == null) ? "<null>" : this.enableCheckPassCopy));
        sb.append(',');
        sb.append("additionalProperties");
        sb.append('=');
        sb.append(((this.additionalProperties == null) ? "<null>" : this.additionalProperties));
        sb.append(',');
        // Every field append ends with a comma, so the final comma is swapped for the closing
        // bracket; the else branch appends the bracket when the last character is anything else.
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

}
