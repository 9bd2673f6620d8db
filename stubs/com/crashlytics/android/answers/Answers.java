// Stand-in for Fabric Answers (analytics kit; not served): a kit the app starts, with no event calls made.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
