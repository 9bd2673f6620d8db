/*
 * Carries a list of Play entries and a list of strings read from JSON, and keeps any other keys in
 * a map so they survive a round trip. Jackson fills the fields directly and writes them back
 * through the getters. For passing between Android components, writeToParcel writes the two lists
 * and then the map, and the Parcel constructor reads them back in that same order, so the two
 * methods must change together.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "plays",
    "extra"
})
public class TicketInfo implements Parcelable {

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @JsonProperty("plays")
    private List<Play> plays = new ArrayList<Play>();
    @JsonProperty("extra")
    private List<String> extra = new ArrayList<String>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public TicketInfo() {
    }

    protected TicketInfo(Parcel in) {
        // readList appends to the empty lists that the field initializers created, using Play's
        // class loader to rebuild each element.
        in.readList(this.plays, (Play.class.getClassLoader()));
        in.readList(this.extra, (String.class.getClassLoader()));
        // The map is read last because writeToParcel writes it last; any change of order would
        // misread every value after that point.
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("plays")
    public List<Play> getPlays() {
        return plays;
    }

    @JsonProperty("extra")
    public List<String> getExtra() {
        return extra;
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
        dest.writeList(plays);
        dest.writeList(extra);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }
}
