/*
 * Wraps one WeChat OpenSDK IWXAPI client registered with the app id from ApiConfig, and turns app
 * actions into SDK requests. These cover OAuth login (three different state strings mark the
 * login, binding and mobile flows), shares of web pages, images and mini programs, and launching a
 * mini program. Each share wraps a media object in a WXMediaMessage and then in a
 * SendMessageToWX.Req with a timestamp transaction and a target scene, and sends it. Responses
 * come back through handleIntent to the caller's IWXAPIEventHandler.
 */
package app.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalletia.letsgo.app.XmApplication;

import app.util.BitmapCompressor;
import app.util.CommonUtils;

import config.ApiConfig;

public class WeChatShareHelper {
    /**
     * Set on first getInstance with the application context. The constructor is public, so other
     * clients with other app ids can also be built.
     */
    public static WeChatShareHelper instance;

    public final IWXAPI api;

    public WeChatShareHelper(Context context, String appId) {
        // The third argument is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static WeChatShareHelper getInstance() {
        if (instance == null) {
            synchronized (WeChatShareHelper.class) {
                if (instance == null) {
                    instance = new WeChatShareHelper(XmApplication.getInstance(), ApiConfig.weChatAppId);
                }
            }
        }
        return instance;
    }

    /**
     * The snsapi_userinfo scope asks for profile access, and the state is returned in the auth
     * response so the handler can tell which flow started it.
     */
    public final void sendAuthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    public final void shareWebpage(String title, String description, String targetUrl, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two shares in the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public final void shareImage(Bitmap bitmap, int scene) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        // The thumbnail is forced to 128×128 whatever the source aspect ratio, then compressed to
        // bytes by BitmapCompressor. The full bitmap travels in the WXImageObject.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
        mediaMessage.thumbData = BitmapCompressor.compress(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    public void authLogin() {
        sendAuthRequest("zalletia.letsgo.wechat.auth");
    }

    public void launchMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when present, so otherwise the SDK's default page is opened.
        if (CommonUtils.isPresent(path)) {
            req.path = path;
        }
        // 正式版:0，测试版:1，体验版:2
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void shareBindAuth() {
        sendAuthRequest("zalletia.letsgo.wechat.auth.bind");
    }

    public void shareWebpageToFriend(String title, String description, String targetUrl, Bitmap thumb) {
        shareWebpage(title, description, targetUrl, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeline(String title, String description, String targetUrl, Bitmap thumb) {
        shareWebpage(title, description, targetUrl, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImageToFriend(Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(Bitmap bitmap) {
        shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Scene 0 shares to a chat and 1 to the timeline; any other value sends nothing.
     */
    public void shareImageToScene(int scene, Bitmap bitmap) {
        if (scene == 0) {
            shareImageToFriend(bitmap);
        } else if (scene == 1) {
            shareImageToTimeline(bitmap);
        }
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler iWXAPIEventHandler) {
        api.handleIntent(intent, iWXAPIEventHandler);
    }

    public void authMobile() {
        sendAuthRequest("zalletia.letsgo.wechat.auth.mobile");
    }

    public void shareMiniProgramDefault(String webpageUrl, String path, String title, String description, Bitmap bitmap) {
        // Forwards with a fixed mini program id string in place of a caller-supplied one.
        shareMiniProgramObject(webpageUrl, "YOUR_MINI_PROGRAM_ID", path, title, description, bitmap);
    }

    public void shareMiniProgramObject(String webpageUrl, String miniProgramAppId,
            String path, String title, String desc, Bitmap bmp) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = miniProgramAppId;     // 小程序原始id
        miniProgramObj.path = path;  // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc
        // 小程序消息封面图片
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Mini program cards go only to the chat scene, never the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
