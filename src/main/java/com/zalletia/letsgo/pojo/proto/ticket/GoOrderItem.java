/*
 * A data holder for one order entry that Jackson maps to and from JSON objects with snake_case
 * keys, and that Android can pass between components as a Parcelable. Each declared key has a
 * getter, a setter and a chaining with-method; any JSON key that no declared property matches is
 * kept in a shared map through the any-getter and any-setter, so it survives a read and write
 * round trip. The Parcel constructor and writeToParcel must handle the eighteen fields in the same
 * order. Both equals and hashCode cover all eighteen fields, including the extra-key map.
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

/**
 * Null fields are left out when serializing, so an unset String or Integer writes no key at all.
 * canCancel starts as false, so it is written unless it is explicitly set to null. The property
 * order fixes the output position of the declared keys only.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appointment_desc",
    "can_cancel",
    "cover_url",
    "create_timestamp",
    "detail_jump_url",
    "item_count",
    "item_desc",
    "order_no",
    "pay_fee",
    "pay_jump_url",
    "reserved_minutes",
    "state_desc",
    "title",
    "valid_time",
    "action_jump_url",
    "action_jump_title",
    "action_jump_desc"
})
public class GoOrderItem implements Parcelable {

  // Jackson needs this no-argument constructor to create an instance before it calls the setters
  // and the any-setter; the field initializers still apply, so canCancel is false and the extra
  // map is empty.
  public GoOrderItem() {
  }

  // Reads the values back in exactly the order writeToParcel wrote them, because a Parcel has no
  // field names. Reordering, adding or removing a line here without the same change in
  // writeToParcel shifts every later value into the wrong field, or throws ClassCastException at
  // the cast. A null that was written reads back as null, so each boxed field keeps its null
  // state.
  public GoOrderItem(Parcel in) {
    appointmentDesc = (String) in.readValue(String.class.getClassLoader());
    canCancel = (Boolean) in.readValue(Boolean.class.getClassLoader());
    coverUrl = (String) in.readValue(String.class.getClassLoader());
    createTimestamp = (Integer) in.readValue(Integer.class.getClassLoader());
    detailJumpUrl = (String) in.readValue(String.class.getClassLoader());
    itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
    itemDesc = (String) in.readValue(String.class.getClassLoader());
    orderNo = (String) in.readValue(String.class.getClassLoader());
    payFee = (String) in.readValue(String.class.getClassLoader());
    payJumpUrl = (String) in.readValue(String.class.getClassLoader());
    reservedMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
    stateDesc = (String) in.readValue(String.class.getClassLoader());
    title = (String) in.readValue(String.class.getClassLoader());
    validTime = (String) in.readValue(String.class.getClassLoader());
    actionJumpUrl = (String) in.readValue(String.class.getClassLoader());
    actionJumpTitle = (String) in.readValue(String.class.getClassLoader());
    actionJumpDesc = (String) in.readValue(String.class.getClassLoader());
    // The map comes back as a map built by Parcel, not the instance that was written, and it holds
    // the same entries that were parcelled.
    additionalProperties = (Map<String, Object>) in.readValue(Map.class.getClassLoader());
  }

  // Android's Parcelable contract needs this static CREATOR. It rebuilds objects through the
  // Parcel constructor, and newArray gives an array of nulls of the requested size, which is used
  // when a typed array is unparcelled.
  public static final Creator<GoOrderItem> CREATOR = new Creator<GoOrderItem>() {
    @Override
    public GoOrderItem createFromParcel(Parcel in) {
      return new GoOrderItem(in);
    }

    @Override
    public GoOrderItem[] newArray(int size) {
      return new GoOrderItem[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero declares that the parcelled contents hold no file descriptors, which is true because
    // every field is a String, a boxed number, a Boolean or a map.
    return 0;
  }

  /**
   * 
   * @return
   *     The appointmentDesc
   */
  @JsonProperty("appointment_desc")
  public String getAppointmentDesc() {
    return appointmentDesc;
  }

  /**
   * 
   * @param appointmentDesc
   *     The appointment_desc
   */
  @JsonProperty("appointment_desc")
  public void setAppointmentDesc(String appointmentDesc) {
    this.appointmentDesc = appointmentDesc;
  }

  // Sets the field and returns this same instance, so calls can be chained, e.g. new
  // GoOrderItem().withOrderNo(a).withTitle(b) sets both fields on one object.
  public GoOrderItem withAppointmentDesc(String appointmentDesc) {
    this.appointmentDesc = appointmentDesc;
    return this;
  }

  /**
   * 
   * @return
   *     The canCancel
   */
  @JsonProperty("can_cancel")
  public Boolean getCanCancel() {
    return canCancel;
  }

  /**
   * 
   * @param canCancel
   *     The can_cancel
   */
  @JsonProperty("can_cancel")
  public void setCanCancel(Boolean canCancel) {
    // A null passed here replaces the default false, and under the non-null inclusion rule the
    // can_cancel key is then left out of the output.
    this.canCancel = canCancel;
  }

  public GoOrderItem withCanCancel(Boolean canCancel) {
    this.canCancel = canCancel;
    return this;
  }

  /**
   * 
   * @return
   *     The coverUrl
   */
  @JsonProperty("cover_url")
  public String getCoverUrl() {
    return coverUrl;
  }

  /**
   * 
   * @param coverUrl
   *     The cover_url
   */
  @JsonProperty("cover_url")
  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public GoOrderItem withCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
    return this;
  }

  /**
   * 
   * @return
   *     The createTimestamp
   */
  @JsonProperty("create_timestamp")
  public Integer getCreateTimestamp() {
    return createTimestamp;
  }

  /**
   * 
   * @param createTimestamp
   *     The create_timestamp
   */
  @JsonProperty("create_timestamp")
  public void setCreateTimestamp(Integer createTimestamp) {
    // The value is held as a 32-bit Integer, so the JSON number has to fit in the int range for
    // Jackson to read it.
    this.createTimestamp = createTimestamp;
  }

  public GoOrderItem withCreateTimestamp(Integer createTimestamp) {
    this.createTimestamp = createTimestamp;
    return this;
  }

  /**
   * 
   * @return
   *     The detailJumpUrl
   */
  @JsonProperty("detail_jump_url")
  public String getDetailJumpUrl() {
    return detailJumpUrl;
  }

  /**
   * 
   * @param detailJumpUrl
   *     The detail_jump_url
   */
  @JsonProperty("detail_jump_url")
  public void setDetailJumpUrl(String detailJumpUrl) {
    this.detailJumpUrl = detailJumpUrl;
  }

  public GoOrderItem withDetailJumpUrl(String detailJumpUrl) {
    this.detailJumpUrl = detailJumpUrl;
    return this;
  }

  /**
   * 
   * @return
   *     The itemCount
   */
  @JsonProperty("item_count")
  public Integer getItemCount() {
    return itemCount;
  }

  /**
   * 
   * @param itemCount
   *     The item_count
   */
  @JsonProperty("item_count")
  public void setItemCount(Integer itemCount) {
    this.itemCount = itemCount;
  }

  public GoOrderItem withItemCount(Integer itemCount) {
    this.itemCount = itemCount;
    return this;
  }

  /**
   * 
   * @return
   *     The itemDesc
   */
  @JsonProperty("item_desc")
  public String getItemDesc() {
    return itemDesc;
  }

  /**
   * 
   * @param itemDesc
   *     The item_desc
   */
  @JsonProperty("item_desc")
  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }

  public GoOrderItem withItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
    return this;
  }

  /**
   * 
   * @return
   *     The orderNo
   */
  @JsonProperty("order_no")
  public String getOrderNo() {
    return orderNo;
  }

  /**
   * 
   * @param orderNo
   *     The order_no
   */
  @JsonProperty("order_no")
  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public GoOrderItem withOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  /**
   * 
   * @return
   *     The payFee
   */
  @JsonProperty("pay_fee")
  public String getPayFee() {
    return payFee;
  }

  /**
   * 
   * @param payFee
   *     The pay_fee
   */
  @JsonProperty("pay_fee")
  public void setPayFee(String payFee) {
    // The fee is kept as the String it was received as; no parsing or arithmetic is done on it
    // here.
    this.payFee = payFee;
  }

  public GoOrderItem withPayFee(String payFee) {
    this.payFee = payFee;
    return this;
  }

  /**
   * 
   * @return
   *     The validTime
   */
  @JsonProperty("valid_time")
  public String getValidTime() {
    return validTime;
  }

  /**
   * 
   * @param validTime
   *     The valid_time
   */
  @JsonProperty("valid_time")
  public void setValidTime(String validTime) {
    this.validTime = validTime;
  }

  public GoOrderItem withValidTime(String validTime) {
    this.validTime = validTime;
    return this;
  }

  /**
   * 
   * @return
   *     The payJumpUrl
   */
  @JsonProperty("pay_jump_url")
  public String getPayJumpUrl() {
    return payJumpUrl;
  }

  /**
   * 
   * @param payJumpUrl
   *     The pay_jump_url
   */
  @JsonProperty("pay_jump_url")
  public void setPayJumpUrl(String payJumpUrl) {
    this.payJumpUrl = payJumpUrl;
  }

  public GoOrderItem withPayJumpUrl(String payJumpUrl) {
    this.payJumpUrl = payJumpUrl;
    return this;
  }

  /**
   * 
   * @return
   *     The reservedMinutes
   */
  @JsonProperty("reserved_minutes")
  public Integer getReservedMinutes() {
    return reservedMinutes;
  }

  /**
   * 
   * @param reservedMinutes
   *     The reserved_minutes
   */
  @JsonProperty("reserved_minutes")
  public void setReservedMinutes(Integer reservedMinutes) {
    // Stored as given; nothing in this class checks the range or converts the unit.
    this.reservedMinutes = reservedMinutes;
  }

  public GoOrderItem withReservedMinutes(Integer reservedMinutes) {
    this.reservedMinutes = reservedMinutes;
    return this;
  }

  /**
   * 
   * @return
   *     The stateDesc
   */
  @JsonProperty("state_desc")
  public String getStateDesc() {
    return stateDesc;
  }

  /**
   * 
   * @param stateDesc
   *     The state_desc
   */
  @JsonProperty("state_desc")
  public void setStateDesc(String stateDesc) {
    this.stateDesc = stateDesc;
  }

  public GoOrderItem withStateDesc(String stateDesc) {
    this.stateDesc = stateDesc;
    return this;
  }

  /**
   * 
   * @return
   *     The title
   */
  @JsonProperty("title")
  public String getTitle() {
    return title;
  }

  /**
   * 
   * @param title
   *     The title
   */
  @JsonProperty("title")
  public void setTitle(String title) {
    this.title = title;
  }

  public GoOrderItem withTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * 
   * @return
   *     The actionJumpUrl
   */
  @JsonProperty("action_jump_url")
  public String getActionJumpUrl() {
    return actionJumpUrl;
  }

  /**
   * 
   * @param actionJumpUrl
   *     The action_jump_url
   */
  @JsonProperty("action_jump_url")
  public void setActionJumpUrl(String actionJumpUrl) {
    this.actionJumpUrl = actionJumpUrl;
  }

  public GoOrderItem withActionJumpUrl(String actionJumpUrl) {
    this.actionJumpUrl = actionJumpUrl;
    return this;
  }

  /**
   * 
   * @return
   *     The actionJumpTitle
   */
  @JsonProperty("action_jump_title")
  public String getActionJumpTitle() {
    return actionJumpTitle;
  }

  /**
   * 
   * @param actionJumpTitle
   *     The action_jump_title
   */
  @JsonProperty("action_jump_title")
  public void setActionJumpTitle(String actionJumpTitle) {
    this.actionJumpTitle = actionJumpTitle;
  }

  public GoOrderItem withActionJumpTitle(String actionJumpTitle) {
    this.actionJumpTitle = actionJumpTitle;
    return this;
  }

  /**
   * 
   * @return
   *     The actionJumpDesc
   */
  @JsonProperty("action_jump_desc")
  public String getActionJumpDesc() {
    return actionJumpDesc;
  }

  /**
   * 
   * @param actionJumpDesc
   *     The action_jump_desc
   */
  @JsonProperty("action_jump_desc")
  public void setActionJumpDesc(String actionJumpDesc) {
    this.actionJumpDesc = actionJumpDesc;
  }

  public GoOrderItem withActionJumpDesc(String actionJumpDesc) {
    this.actionJumpDesc = actionJumpDesc;
    return this;
  }

  // Returns the live map, not a copy, so a caller who changes it also changes this object's
  // serialized output and its equals and hashCode results. When serializing, Jackson writes each
  // entry as a top-level key next to the declared ones.
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  // Jackson calls this for each incoming key that no declared property claims. A name that repeats
  // replaces the earlier value, since HashMap.put keeps only the last one.
  @JsonAnySetter
  public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
  }

  // Chaining form of the any-setter. It puts into the same map, so values added here are
  // serialized as top-level keys too.
  public GoOrderItem withAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
    return this;
  }

  // The field and its accessors name the same JSON key, so Jackson merges the annotations into one
  // property instead of two.
  @JsonProperty("appointment_desc")
  private String appointmentDesc;
  // An incoming JSON object with no can_cancel key leaves this as false; an explicit JSON null
  // sets it to null.
  @JsonProperty("can_cancel")
  private Boolean canCancel = false;
  @JsonProperty("cover_url")
  private String coverUrl;
  @JsonProperty("create_timestamp")
  private Integer createTimestamp;
  @JsonProperty("detail_jump_url")
  private String detailJumpUrl;
  @JsonProperty("item_count")
  private Integer itemCount;
  @JsonProperty("item_desc")
  private String itemDesc;
  @JsonProperty("order_no")
  private String orderNo;
  @JsonProperty("pay_fee")
  private String payFee;
  @JsonProperty("pay_jump_url")
  private String payJumpUrl;
  @JsonProperty("reserved_minutes")
  private Integer reservedMinutes;
  @JsonProperty("state_desc")
  private String stateDesc;
  @JsonProperty("title")
  private String title;
  @JsonProperty("valid_time")
  private String validTime;
  @JsonProperty("action_jump_url")
  private String actionJumpUrl;
  @JsonProperty("action_jump_title")
  private String actionJumpTitle;
  @JsonProperty("action_jump_desc")
  private String actionJumpDesc;
  // Kept from being treated as an ordinary property, which would nest it under an
  // additionalProperties key. Its entries reach JSON only through the any-getter and the
  // any-setter.
  @JsonIgnore
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  // Two instances are equal only when all eighteen fields match, including every extra key and
  // value. Two items that share an order number but differ in one extra key are therefore not
  // equal.
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // A null argument fails instanceof and returns false before any field is read.
    if (!(o instanceof GoOrderItem)) {
      return false;
    }
    GoOrderItem target = (GoOrderItem) o;
    // Each clause is null-safe: the same reference, or both null, counts as a match, and otherwise
    // the non-null side's equals decides. For boxed Integers the == check catches shared
    // instances, and equals handles equal values held in separate objects.
    return  ((this.appointmentDesc == target.appointmentDesc) || ((this.appointmentDesc != null) && this.appointmentDesc.equals(target.appointmentDesc)))
        && ((this.detailJumpUrl == target.detailJumpUrl) || ((this.detailJumpUrl != null) && this.detailJumpUrl.equals(target.detailJumpUrl)))
        && ((this.orderNo == target.orderNo) || ((this.orderNo != null) && this.orderNo.equals(target.orderNo)))
        && ((this.actionJumpUrl == target.actionJumpUrl) || ((this.actionJumpUrl != null) && this.actionJumpUrl.equals(target.actionJumpUrl)))
        && ((this.stateDesc == target.stateDesc) || ((this.stateDesc != null) && this.stateDesc.equals(target.stateDesc)))
        && ((this.itemDesc == target.itemDesc) || ((this.itemDesc != null) && this.itemDesc.equals(target.itemDesc)))
        && ((this.title == target.title) || ((this.title != null) && this.title.equals(target.title)))
        && ((this.actionJumpDesc == target.actionJumpDesc) || ((this.actionJumpDesc != null) && this.actionJumpDesc.equals(target.actionJumpDesc)))
        && ((this.createTimestamp == target.createTimestamp) || ((this.createTimestamp != null) && this.createTimestamp.equals(target.createTimestamp)))
        && ((this.itemCount == target.itemCount) || ((this.itemCount != null) && this.itemCount.equals(target.itemCount)))
        && ((this.coverUrl == target.coverUrl) || ((this.coverUrl != null) && this.coverUrl.equals(target.coverUrl)))
        && ((this.actionJumpTitle == target.actionJumpTitle) || ((this.actionJumpTitle != null) && this.actionJumpTitle.equals(target.actionJumpTitle)))
        && ((this.payFee == target.payFee) || ((this.payFee != null) && this.payFee.equals(target.payFee)))
        && ((this.reservedMinutes == target.reservedMinutes) || ((this.reservedMinutes != null) && this.reservedMinutes.equals(target.reservedMinutes)))
        && ((this.validTime == target.validTime) || ((this.validTime != null) && this.validTime.equals(target.validTime)))
        && ((this.additionalProperties == target.additionalProperties) || ((this.additionalProperties != null) && this.additionalProperties.equals(target.additionalProperties)))
        && ((this.canCancel == target.canCancel) || ((this.canCancel != null) && this.canCancel.equals(target.canCancel)))
        && ((this.payJumpUrl == target.payJumpUrl) || ((this.payJumpUrl != null) && this.payJumpUrl.equals(target.payJumpUrl)));
  }

  @Override
  public int hashCode() {
    // Folds the same eighteen fields as equals, multiplying by 31 at each step, so equal objects
    // give equal hashes. A null field adds 0. The int arithmetic wraps on overflow without error.
    int result = 1;
    // Field order changes the result: with two fields holding hashes a and b, the fold gives (31 +
    // a) * 31 + b, which differs from (31 + b) * 31 + a unless a equals b.
    result = ((result* 31)+((this.appointmentDesc == null)? 0 :this.appointmentDesc.hashCode()));
    result = ((result* 31)+((this.detailJumpUrl == null)? 0 :this.detailJumpUrl.hashCode()));
    result = ((result* 31)+((this.orderNo == null)? 0 :this.orderNo.hashCode()));
    result = ((result* 31)+((this.actionJumpUrl == null)? 0 :this.actionJumpUrl.hashCode()));
    result = ((result* 31)+((this.stateDesc == null)? 0 :this.stateDesc.hashCode()));
    result = ((result* 31)+((this.itemDesc == null)? 0 :this.itemDesc.hashCode()));
    result = ((result* 31)+((this.title == null)? 0 :this.title.hashCode()));
    result = ((result* 31)+((this.actionJumpDesc == null)? 0 :this.actionJumpDesc.hashCode()));
    result = ((result* 31)+((this.createTimestamp == null)? 0 :this.createTimestamp.hashCode()));
    result = ((result* 31)+((this.itemCount == null)? 0 :this.itemCount.hashCode()));
    result = ((result* 31)+((this.coverUrl == null)? 0 :this.coverUrl.hashCode()));
    result = ((result* 31)+((this.actionJumpTitle == null)? 0 :this.actionJumpTitle.hashCode()));
    result = ((result* 31)+((this.payFee == null)? 0 :this.payFee.hashCode()));
    result = ((result* 31)+((this.reservedMinutes == null)? 0 :this.reservedMinutes.hashCode()));
    result = ((result* 31)+((this.validTime == null)? 0 :this.validTime.hashCode()));
    // Changing a field or the extra map after the object is placed in a hash-based set or map
    // changes this value, and the entry can then no longer be found.
    result = ((result* 31)+((this.additionalProperties == null)? 0 :this.additionalProperties.hashCode()));
    result = ((result* 31)+((this.canCancel == null)? 0 :this.canCancel.hashCode()));
    result = ((result* 31)+((this.payJumpUrl == null)? 0 :this.payJumpUrl.hashCode()));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The prefix uses the identity hash, not hashCode(), so two equal objects still print
    // different prefixes.
    sb.append(GoOrderItem.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
    sb.append("appointmentDesc");
    sb.append('=');
    // A null field prints as the literal <null>, so it can be told apart from an empty string.
    sb.append(((this.appointmentDesc == null)?"<null>":this.appointmentDesc));
    sb.append(',');
    sb.append("canCancel");
    sb.append('=');
    sb.append(((this.canCancel == null)?"<null>":this.canCancel));
    sb.append(',');
    sb.append("coverUrl");
    sb.append('=');
    sb.append(((this.coverUrl == null)?"<null>":this.coverUrl));
    sb.append(',');
    sb.append("createTimestamp");
    sb.append('=');
    sb.append(((this.createTimestamp == null)?"<null>":this.createTimestamp));
    sb.append(',');
    sb.append("detailJumpUrl");
    sb.append('=');
    sb.append(((this.detailJumpUrl == null)?"<null>":this.detailJumpUrl));
    sb.append(',');
    sb.append("itemCount");
    sb.append('=');
    sb.append(((this.itemCount == null)?"<null>":this.itemCount));
    sb.append(',');
    sb.append("itemDesc");
    sb.append('=');
    sb.append(((this.itemDesc == null)?"<null>":this.itemDesc));
    sb.append(',');
    sb.append("orderNo");
    sb.append('=');
    sb.append(((this.orderNo == null)?"<null>":this.orderNo));
    sb.append(',');
    sb.append("payFee");
    sb.append('=');
    sb.append(((this.payFee == null)?"<null>":this.payFee));
    sb.append(',');
    sb.append("payJumpUrl");
    sb.append('=');
    sb.append(((this.payJumpUrl == null)?"<null>":this.payJumpUrl));
    sb.append(',');
    sb.append("reservedMinutes");
    sb.append('=');
    sb.append(((this.reservedMinutes == null)?"<null>":this.reservedMinutes));
    sb.append(',');
    sb.append("stateDesc");
    sb.append('=');
    sb.append(((this.stateDesc == null)?"<null>":this.stateDesc));
    sb.append(',');
    sb.append("title");
    sb.append('=');
    sb.append(((this.title == null)?"<null>":this.title));
    sb.append(',');
    sb.append("validTime");
    sb.append('=');
    sb.append(((this.validTime == null)?"<null>":this.validTime));
    sb.append(',');
    sb.append("actionJumpUrl");
    sb.append('=');
    sb.append(((this.actionJumpUrl == null)?"<null>":this.actionJumpUrl));
    sb.append(',');
    sb.append("actionJumpTitle");
    sb.append('=');
    sb.append(((this.actionJumpTitle == null)?"<null>":this.actionJumpTitle));
    sb.append(',');
    sb.append("actionJumpDesc");
    sb.append('=');
    sb.append(((this.actionJumpDesc == null)?"<null>":this.actionJumpDesc));
    sb.append(',');
    sb.append("additionalProperties");
    sb.append('=');
    // The map prints through its own toString, e.g. {} when no extra keys were received.
    sb.append(((this.additionalProperties == null)?"<null>":this.additionalProperties));
    sb.append(',');
    // Each field appends a trailing comma, and this overwrites the last one with the closing
    // bracket. For example, ...additionalProperties={}, becomes ...additionalProperties={}].
    if (sb.charAt((sb.length()- 1)) == ',') {
      sb.setCharAt((sb.length()-1), ']');
    } else {
      sb.append(']');
    }
    return sb.toString();
  }

  // Writes the values in the fixed order the Parcel constructor reads them. writeValue tags each
  // value with its type, which lets nulls and boxed values round-trip. The flags argument is not
  // used.
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(appointmentDesc);
    dest.writeValue(canCancel);
    dest.writeValue(coverUrl);
    dest.writeValue(createTimestamp);
    dest.writeValue(detailJumpUrl);
    dest.writeValue(itemCount);
    dest.writeValue(itemDesc);
    dest.writeValue(orderNo);
    dest.writeValue(payFee);
    dest.writeValue(payJumpUrl);
    dest.writeValue(reservedMinutes);
    dest.writeValue(stateDesc);
    dest.writeValue(title);
    dest.writeValue(validTime);
    dest.writeValue(actionJumpUrl);
    dest.writeValue(actionJumpTitle);
    dest.writeValue(actionJumpDesc);
    // Every value in the extra map must be a type Parcel.writeValue can marshal, or this call
    // throws a RuntimeException. JSON-derived values such as strings, numbers, booleans, lists and
    // nested maps are written through writeValue's own type handling.
    dest.writeValue(additionalProperties);
  }

}
