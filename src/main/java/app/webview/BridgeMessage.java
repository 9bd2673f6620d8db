package app.webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between the page and the app. A call carries handlerName and data, and a
 * callbackId when the caller waits for an answer; an answer carries the responseId of the call it
 * answers and its responseData.
 */
public class BridgeMessage {
    public static final String CALLBACK_ID = "callbackId";
    public static final String RESPONSE_ID = "responseId";
    public static final String RESPONSE_DATA = "responseData";
    public static final String DATA = "data";
    public static final String HANDLER_NAME = "handlerName";

    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(CALLBACK_ID, callbackId);
            json.putOpt(RESPONSE_ID, responseId);
            json.putOpt(RESPONSE_DATA, responseData);
            json.putOpt(DATA, data);
            json.putOpt(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Reads the queue the page hands over: a JSON array of messages. An empty or null text gives
     * an empty list.
     */
    public static List<BridgeMessage> fromJsonArray(String jsonArray) throws JSONException {
        List<BridgeMessage> messages = new ArrayList<>();
        if (jsonArray == null || jsonArray.isEmpty()) {
            return messages;
        }
        JSONArray array = new JSONArray(jsonArray);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BridgeMessage message = new BridgeMessage();
            message.callbackId = json.optString(CALLBACK_ID, null);
            message.responseId = json.optString(RESPONSE_ID, null);
            message.responseData = json.optString(RESPONSE_DATA, null);
            message.data = json.optString(DATA, null);
            message.handlerName = json.optString(HANDLER_NAME, null);
            messages.add(message);
        }
        return messages;
    }
}
