/*
 * Answers every call with a fixed response string and does nothing when the callback is null.
 */
package app.webview;

import com.tencent.smtt.sdk.ValueCallback;

public class DefaultBridgeHandler implements BridgeHandler {

    public String name = "DefaultHandler";

    @Override
    public void handle(String data, ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue("DefaultHandler response data");
        }
    }
}
