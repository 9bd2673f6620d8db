/*
 * Holds a title and an Integer count of cents, which Jackson reads from JSON and which travel as a
 * Parcelable, including as elements of Fee's fee_items list. Unknown JSON keys go into a side map
 * that is written back as JSON and also carried through the Parcel.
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
    "title",
    "fee_cents"
})
public class FeeItem implements Parcelable {

    public static final Creator<FeeItem> CREATOR = new Creator<FeeItem>() {
        @Override
        public FeeItem createFromParcel(Parcel in) {
            return new FeeItem(in);
        }

        @Override
        public FeeItem[] newArray(int size) {
            return new FeeItem[size];
        }
    };

    @JsonProperty("title")
    private String title;
    // A missing fee_cents key leaves this null, and NON_NULL then omits it from the output; a
    // primitive int would instead be written as 0.
    @JsonProperty("fee_cents")
    private Integer feeCents;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public FeeItem() {
    }

    protected FeeItem(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.feeCents = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("fee_cents")
    public Integer getFeeCents() {
        return feeCents;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes title, feeCents, then the map, and the Parcel constructor reads them in the same
    // order. Every map value must be a type that Parcel.writeValue can marshal, or this call
    // throws.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(feeCents);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
