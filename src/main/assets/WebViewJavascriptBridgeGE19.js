/*
 * The page half of the app's JS bridge (com.zalletia.x5jsbridge.BridgeWebView, app.webview), which
 * BridgeWebViewClient injects when a page has loaded (Android 4.4 and later). The page queues its
 * messages and loads a "jsbridge://" URL in a hidden frame; the app then evaluates
 * WebViewJavascriptBridge._fetchQueue(), which hands over the queue as JSON text and empties it.
 * The app sends its messages through WebViewJavascriptBridge._handleMessageFromNative('<json>'):
 * an answer ({responseId, responseData}) goes to the callback of the page's call, a call
 * ({handlerName, data, callbackId}) to the page's handler of that name (or the init handler),
 * whose answer goes back queued under the call's callbackId.
 */
(function () {
  if (window.WebViewJavascriptBridge) {
    return;
  }
  var sendQueue = [];
  var handlers = {};
  var callbacks = {};
  var defaultHandler = null;
  var lastId = 0;
  var frame = document.createElement('iframe');
  frame.style.display = 'none';
  document.documentElement.appendChild(frame);

  function send(message, callback) {
    if (callback) {
      message.callbackId = 'cb_' + (++lastId) + '_' + new Date().getTime();
      callbacks[message.callbackId] = callback;
    }
    sendQueue.push(message);
    frame.src = 'jsbridge://__QUEUE_MESSAGE__/';
  }

  var bridge = window.WebViewJavascriptBridge = {
    init: function (handler) {
      defaultHandler = handler;
    },
    registerHandler: function (name, handler) {
      handlers[name] = handler;
    },
    callHandler: function (name, data, callback) {
      send({handlerName: name, data: data}, callback);
    },
    send: function (data, callback) {
      send({data: data}, callback);
    },
    _fetchQueue: function () {
      var queue = JSON.stringify(sendQueue);
      sendQueue = [];
      return queue;
    },
    _handleMessageFromNative: function (json) {
      var message = JSON.parse(json);
      if (message.responseId) {
        var callback = callbacks[message.responseId];
        delete callbacks[message.responseId];
        if (callback) {
          callback(message.responseData);
        }
        return;
      }
      var reply = function () {};
      if (message.callbackId) {
        reply = function (data) {
          send({responseId: message.callbackId, responseData: data});
        };
      }
      var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
      if (handler) {
        handler(message.data, reply);
      }
    }
  };

  var ready = document.createEvent('Events');
  ready.initEvent('WebViewJavascriptBridgeReady', false, false);
  ready.bridge = bridge;
  document.dispatchEvent(ready);
})();
