/*
 * Wraps a single url value from JSON, plus any extra keys, and is Parcelable so it can travel in
 * Android intents or bundles. writeToParcel puts url and then the extra map into the parcel, and
 * the protected constructor reads them back in the same order.
 */
package com.zalletia.letsgo.pojo.proto.config;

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
    "url"
})
public class GoCardConfig implements Parcelable {

    // Framework hook for unparceling. createFromParcel calls the Parcel constructor, and newArray
    // allocates an empty typed array.
    public static final Creator<GoCardConfig> CREATOR = new Creator<GoCardConfig>() {
        @Override
        public GoCardConfig createFromParcel(Parcel in) {
            return new GoCardConfig(in);
        }

        @Override
        public GoCardConfig[] newArray(int size) {
            return new GoCardConfig[size];
        }
    };

    @JsonProperty("url")
    private String url;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public GoCardConfig() {
    }

    // Order matters here. url must be read first and the map second, mirroring writeToParcel;
    // swapping them would cast a map to String and throw ClassCastException.
    protected GoCardConfig(Parcel in) {
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.additionalProperties = ((Map<String, Object>) in.readValue((Map.class.getClassLoader())));
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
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
        dest.writeValue(url);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
