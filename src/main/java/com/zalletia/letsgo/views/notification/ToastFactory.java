package com.zalletia.letsgo.views.notification;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.Style;
import com.zalletia.letsgo.app.XmApplication;

/**
 * ToastFactory.
 *
 * Utility class to generate the stylized toasts for the app.
 */
public class ToastFactory {

    /**
     * Make a standard Toast message.
     *
     * @param message string to show
     * @return SuperToast
     */
    public static SuperToast makeToast(String message) {
        // The standard and exception toasts share style 6 and 3500 ms; the warning and notice
        // toasts use 2750 ms.
        return makeStyledToast(message, Style.getStyle(6, SuperToast.Animations.FADE), 3500);
    }

    /**
     * A variation on the error message.
     *
     * @param e Exception
     * @return SuperToast
     */
    public static SuperToast makeExceptionToast(Exception e) {
        // The toast text is whatever getMessage returns, which may be null; a null e throws here.
        return makeStyledToast(e.getMessage(), Style.getStyle(6, SuperToast.Animations.FADE), 3500);
    }

    /**
     * A standard warning message.
     * @param message   message for the toast
     * @return SuperToast
     */
    public static SuperToast makeWarningToast(String message) {
        return makeStyledToast(message, Style.getStyle(4, SuperToast.Animations.FADE), 2750);
    }

    /**
     * A standard notice message.
     *
     * @param message message for notice
     * @return SuperToast
     */
    public static SuperToast makeNoticeToast(String message) {
        return makeStyledToast(message, Style.getStyle(0, SuperToast.Animations.FADE), 2750);
    }

    /**
     * Other variations of toasts
     *
     * @param message Message
     * @param style Style
     * @param duration Duration
     * @return SuperToast
     */
    public static SuperToast makeStyledToast(String message, Style style, int duration) {
        // The application instance is always used as the context, so toasts can be made without an
        // activity at hand.
        return SuperToast.create(XmApplication.getInstance(), message, duration, style);
    }
}
