// Stand-in for lzyzsd JsBridge's CallBackFunction (com.github.lzyzsd:jsbridge is not served): answers a page's call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
  void onCallBack(String data);
}
