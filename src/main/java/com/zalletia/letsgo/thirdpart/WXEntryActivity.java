/*
 * Receives WeChat SDK callbacks. Each incoming intent goes to WeChatShareHelper, with this
 * activity passed as the handler that gets onReq and onResp. A request to show a message from
 * WeChat opens the URL carried in the message's extension info. An auth response sends its code to
 * a login screen or an EventBus subscriber, chosen by the request's state string. A share response
 * is posted as a result event.
 */
package com.zalletia.letsgo.thirdpart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MobileLoginActivity;

import org.greenrobot.eventbus.EventBus;

import app.notification.NotificationHelper;
import app.notification.PushSender;

import app.bean.WechatAuthCodeEvent;
import app.bean.WechatShareResultEvent;

import app.im.WeChatShareHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WeChatShareHelper.getInstance().handleIntent(getIntent(), this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that getIntent on the next line returns the new intent rather
    // than the one that first launched the activity.
    setIntent(intent);
    WeChatShareHelper.getInstance().handleIntent(getIntent(), this);
  }

  @Override
  public void onReq(BaseReq baseReq) {
    // Only show-message requests are handled, and only they finish the activity; any other request
    // type leaves it open.
    if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
      ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
      WXMediaMessage wxMsg = req.message;
      // Requires the media object to be a WXAppExtendObject; any other media type makes this cast
      // throw ClassCastException.
      WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
      String url = obj.extInfo;
      NotificationHelper.startActivityFromUrl(url, this);
      finish();
    }
  }

  @Override
  public void onResp(BaseResp baseResp) {


    if (baseResp instanceof SendAuth.Resp) {
      // Error codes other than denied, cancelled and OK send no notice; the activity still
      // finishes below.
      switch (baseResp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
          PushSender.sendCritical(baseResp.errStr);
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          PushSender.sendWarning(baseResp.errStr);
          break;
        case BaseResp.ErrCode.ERR_OK:
          SendAuth.Resp resp = (SendAuth.Resp)baseResp;
          // The state string set when auth was requested picks where the code goes; the one-click
          // state and any unmatched state drop the code.
          if (resp.state.equalsIgnoreCase("zalletia.letsgo.wechat.auth")) {
            LoginProxyActivity.returnToLogin(this, resp.code);
          } else if (resp.state.equalsIgnoreCase("zalletia.letsgo.wechat.auth.bind")) {
            EventBus.getDefault().post(new WechatAuthCodeEvent(resp.code));
          } else if (resp.state.equalsIgnoreCase("zalletia.letsgo.wechat.auth.one.click")) {
            // one-click login needs no handling here
          } else if (resp.state.equalsIgnoreCase("zalletia.letsgo.wechat.auth.mobile")) {
            MobileLoginActivity.returnToLogin(this, resp.code);
          }
          break;
      }
    } else if (baseResp instanceof SendMessageToWX.Resp) {
      // Posted for every share error code, before the denied or cancelled notice is sent.
      EventBus.getDefault().post(new WechatShareResultEvent(baseResp.errCode));
      switch (baseResp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
          PushSender.sendCritical(baseResp.errStr);
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          PushSender.sendWarning(baseResp.errStr);
          break;
      }
    }
    // Runs after every response, whether it is an auth response, a share response or something
    // else.
    finish();
  }

}
