// Stand-in for Crashlytics' NDK kit (native crash capture; not served): a kit with nothing to capture on the JVM.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
