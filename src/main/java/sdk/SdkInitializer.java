package sdk;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Third-party SDK steps that may run only after the user agreed to the privacy terms.
 */
public final class SdkInitializer {

    public static void init(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
    }
}
