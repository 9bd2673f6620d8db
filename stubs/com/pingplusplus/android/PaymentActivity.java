// Part of the Ping++ stand-in (billing): reads the charge and finishes with RESULT_OK and "pay_result": "invalid"
// when the charge is no JSON object with an id and a channel, else "fail" (no payment channel exists here), with
// "error_msg" naming why. A result set by a test through Pingpp.setTestResult is answered once instead.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
  static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String result;
    String error;
    String channel = null;
    try {
      JSONObject charge = new JSONObject(String.valueOf(getIntent().getStringExtra(EXTRA_CHARGE)));
      channel = charge.optString("channel", null);
      if (charge.optString("id", "").isEmpty() || channel == null) {
        result = "invalid";
        error = "invalid_charge";
      } else {
        result = "fail";
        error = channel.startsWith("wx") ? "wx_app_not_installed" : "channel_returns_fail";
      }
    } catch (JSONException e) {
      result = "invalid";
      error = "invalid_charge";
    }
    String forTest = Pingpp.testResult;
    if (forTest != null) {
      Pingpp.testResult = null;
      result = forTest;
      error = "";
    }
    Intent data = new Intent();
    data.putExtra("pay_result", result);
    data.putExtra("error_msg", error);
    data.putExtra("extra_msg", channel == null ? "" : channel);
    setResult(RESULT_OK, data);
    finish();
  }
}
