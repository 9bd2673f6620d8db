// Stand-in for lzyzsd JsBridge's BridgeHandler: handles one named call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
  void handler(String data, CallBackFunction function);
}
