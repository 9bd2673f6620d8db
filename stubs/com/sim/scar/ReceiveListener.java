// Stand-in for sim.scar's listener: receives the verification code SmsContentObserver found in an SMS.
package com.sim.scar;

public interface ReceiveListener {
  void onReceive(String code);
}
