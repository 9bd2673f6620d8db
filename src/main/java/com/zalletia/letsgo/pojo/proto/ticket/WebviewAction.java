/*
 * Models a message from a ticket web page as a Native part, which holds its own action, seat list
 * and price, and a backend part kept as untyped JSON. Both classes bind their fields through
 * Jackson and gather unknown keys in their own additionalProperties maps. Both are Parcelable.
 * WebviewAction writes the Native object, the backend value and the map in that order. Native
 * writes its action, seat list, price and map. Each matching Parcel constructor reads the values
 * back in the order they were written.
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

/**
 * A message from a ticket web page: "native" is what the app itself acts on, "backend" is handed
 * back to the server unchanged with the order (OrderBody web_extra).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "native",
    "backend"
})
public class WebviewAction implements Parcelable {

    public static final Creator<WebviewAction> CREATOR = new Creator<WebviewAction>() {
        @Override
        public WebviewAction createFromParcel(Parcel in) {
            return new WebviewAction(in);
        }

        @Override
        public WebviewAction[] newArray(int size) {
            return new WebviewAction[size];
        }
    };

    @JsonProperty("native")
    private Native nativeAction;
    @JsonProperty("backend")
    private Object backend;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public WebviewAction() {
    }

    protected WebviewAction(Parcel in) {
        // readValue rebuilds Native through its CREATOR, found from the class name that writeValue
        // stored; a null nativeAction comes back as null.
        this.nativeAction = ((Native) in.readValue((Native.class.getClassLoader())));
        // Read second to match the write order; the value comes back as whatever container or
        // scalar type writeValue recorded.
        this.backend = in.readValue((Object.class.getClassLoader()));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("native")
    public Native getNative() {
        return nativeAction;
    }

    @JsonProperty("backend")
    public Object getBackend() {
        return backend;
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
        dest.writeValue(nativeAction);
        // backend is free JSON (maps, lists, strings, numbers), all of which Parcel can write.
        dest.writeValue(backend);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
        "action",
        "seat_list",
        "total_price"
    })
    public static class Native implements Parcelable {

        public static final Creator<Native> CREATOR = new Creator<Native>() {
            @Override
            public Native createFromParcel(Parcel in) {
                return new Native(in);
            }

            @Override
            public Native[] newArray(int size) {
                return new Native[size];
            }
        };

        @JsonProperty("action")
        private String action;
        @JsonProperty("seat_list")
        private List<String> seatList = new ArrayList<String>();
        @JsonProperty("total_price")
        private String totalPrice;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * No args constructor for use in serialization
         */
        public Native() {
        }

        protected Native(Parcel in) {
            this.action = ((String) in.readValue((String.class.getClassLoader())));
            // The seats are read with readList into the initialized list, between the two string
            // values, mirroring writeToParcel.
            in.readList(this.seatList, (String.class.getClassLoader()));
            this.totalPrice = ((String) in.readValue((String.class.getClassLoader())));
            this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
        }

        @JsonProperty("action")
        public String getAction() {
            return action;
        }

        @JsonProperty("seat_list")
        public List<String> getSeatList() {
            return seatList;
        }

        @JsonProperty("total_price")
        public String getTotalPrice() {
            // Returns the text from the JSON; a caller that needs a number must parse it.
            return totalPrice;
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
            dest.writeValue(action);
            // Uses writeList rather than writeValue, so the constructor's readList finds the
            // layout it expects.
            dest.writeList(seatList);
            dest.writeValue(totalPrice);
            dest.writeValue(additionalProperties);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
