/*
 * Binds the chat screen's message list, input field and send button from the given root view into
 * a ChattingActivity. It routes taps on the send button and the album button to the activity's
 * sendTextMessage and sendImageMessage through debouncing listeners. unbind must come after the
 * constructor and works only once: it clears the activity's fields, detaches both listeners, then
 * releases the base class's bindings.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class ChattingActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    public ChattingActivity target;

    /**
     * Keeps the send button view so unbind can remove its click listener.
     */
    public View view2131298011;

    /**
     * Keeps the album button view so unbind can remove its click listener.
     */
    public View view2131297721;

    @UiThread
    public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_list, "field 'messageRecyclerView'", RecyclerView.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.ipt_msg, "field 'messageEditText'", EditText.class);
        // One lookup serves both the messageSendButton field and the click handler, so the field
        // and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'messageSendButton' and method 'sendTextMessage'");
        target.messageSendButton = Utils.castView(view, R.id.btn_send, "field 'messageSendButton'", Button.class);
        view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendTextMessage();
            }
        });
        // The album button gets only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.ibtn_album, "method 'sendImageMessage'");
        view2131297721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendImageMessage();
            }
        });
    }

    @Override
    public void unbind() {
        ChattingActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageRecyclerView = null;
        target.messageEditText = null;
        target.messageSendButton = null;

        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131297721.setOnClickListener(null);
        view2131297721 = null;

        // The base class's bindings are released last, after this class has dropped its own
        // references.
        super.unbind();
    }
}
