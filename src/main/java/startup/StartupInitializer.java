package startup;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.util.AppInfo;
import config.ApiConfig;
import logging.Logger;

/**
 * Umeng analytics and push in Umeng's two steps: preInit at every start (it collects nothing),
 * init and push registration only once the user agreed to the privacy terms, in the main process.
 */
public final class StartupInitializer {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, ApiConfig.UMENG_APP_KEY, AppInfo.getChannel(context));
    }

    public static boolean shouldInit(Context context) {
        return UMUtils.isMainProgress(context);
    }

    public static void init(Context context) {
        UMConfigure.init(context, ApiConfig.UMENG_APP_KEY, AppInfo.getChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, ApiConfig.UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.info("push registered, device token %s", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.warn("push registration failed: %s %s", code, message);
            }
        });
    }
}
