/*
 * Wraps a single WeChat IWXAPI created with the application context and ApiConfig.weChatAppId, and
 * registers the app id when it is built. requestAuth sends an authorization request with the
 * snsapi_userinfo scope and a fixed state string. The two share methods both build a webpage
 * message through sendWebpage and differ only in the scene they pass. handleIntent hands callback
 * intents to the same registered api.
 */
package com.zalletia.letsgo.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import config.ApiConfig;
import com.zalletia.letsgo.app.XmApplication;

public class WechatManager {
    /**
     * Not volatile, because every check and write happens inside the class lock; the cost is
     * locking on each getInstance call.
     */
    private static WechatManager instance;
    private final IWXAPI api;

    public static WechatManager getInstance() {
        synchronized (WechatManager.class) {
            if (instance == null) {
                instance = new WechatManager(XmApplication.getInstance(), ApiConfig.weChatAppId);
            }
        }
        return instance;
    }

    private WechatManager(Context context, String appId) {
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        this.api.registerApp(appId);
    }

    public void requestAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The auth response carries this state back, so a handler can compare it against this
        // exact string.
        req.state = "zalletia.letsgo.wechat.auth";
        api.sendReq(req);
    }

    public void shareToTimeline(String title, String description, String webpageUrl, Bitmap thumbBitmap) {
        sendWebpage(title, description, webpageUrl, thumbBitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToSession(String title, String description, String webpageUrl, Bitmap thumbBitmap) {
        sendWebpage(title, description, webpageUrl, thumbBitmap, SendMessageToWX.Req.WXSceneSession);
    }

    private void sendWebpage(String title, String description, String webpageUrl, Bitmap thumbBitmap, int scene) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two shares sent in the
        // same millisecond share one value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;

        api.sendReq(req);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        // Callbacks are read through the api instance registered in the constructor and handed to
        // eventHandler.
        api.handleIntent(intent, eventHandler);
    }
}
