/*
 * Contract for bridge handlers: handle gets a data string and may answer through the callback.
 */
package app.webview;

import com.tencent.smtt.sdk.ValueCallback;

public interface BridgeHandler {
    void handle(String data, ValueCallback<String> callback);
}
