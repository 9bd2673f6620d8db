/*
 * Preconfigures the library's SMS content observer with the application's Handler, the application
 * as context and the R.array.sms_tag strings, so callers pass only the ReceiveListener.
 */
package com.zalletia.letsgo.utils;

import com.sim.scar.ReceiveListener;
import com.sim.scar.SmsContentObserver;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;

public class SmsCodeContentObserver extends SmsContentObserver {

    public SmsCodeContentObserver(ReceiveListener receiveListener) {
        super(XmApplication.getInstance().getHandler(),
              XmApplication.getInstance(),
              XmApplication.getInstance().getResources().getStringArray(R.array.sms_tag),
              receiveListener);
    }

}
