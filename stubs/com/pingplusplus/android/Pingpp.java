// Stand-in for the Ping++ payment SDK (billing; com.pingxx is not served): createPayment starts PaymentActivity for
// a result, which answers unpaid ("fail", or "invalid" for a charge it can't read) in the "pay_result" extra.
// Only a test's own call to setTestResult makes the next payment answer "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
  public static final int REQUEST_CODE_PAYMENT = 0x2710;

  static volatile String testResult;

  public static void createPayment(Activity activity, String charge) {
    Intent intent = new Intent(activity, PaymentActivity.class);
    intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
    activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
  }

  /** For tests only: the answer ("success", "fail", "cancel", "invalid") of the next payment. */
  public static void setTestResult(String result) {
    testResult = result;
  }
}
