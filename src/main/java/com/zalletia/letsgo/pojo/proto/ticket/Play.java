/*
 * Holds two Integer fields, id and type, and two strings, which Jackson reads from JSON and which
 * travel as a Parcelable, including nested inside OrderItem. Jackson fills the private fields
 * through their annotations, and unknown keys go to a side map. The Parcel form writes id, type,
 * desc, remark and then the map, and the protected constructor reads them back in that same order.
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
    "type",
    "desc",
    "remark"
})
public class Play implements Parcelable {

    // Parcel.readValue in OrderItem uses this, found through Play's class loader, to rebuild a
    // Play.
    public static final Creator<Play> CREATOR = new Creator<Play>() {
        @Override
        public Play createFromParcel(Parcel in) {
            return new Play(in);
        }

        @Override
        public Play[] newArray(int size) {
            return new Play[size];
        }
    };

    @JsonProperty("id")
    private Integer id;
    // Kept as a raw Integer, and the code attaches no meaning to its values. A missing key leaves
    // it null, so it is omitted on output.
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("remark")
    private String remark;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public Play() {
    }

    // Integer fields come back through readValue as boxed values or null, matching what writeValue
    // recorded, so a Play with no id round-trips with id still null rather than 0.
    protected Play(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.desc = ((String) in.readValue((String.class.getClassLoader())));
        this.remark = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("remark")
    public String getRemark() {
        return remark;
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
        dest.writeValue(type);
        dest.writeValue(desc);
        dest.writeValue(remark);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
