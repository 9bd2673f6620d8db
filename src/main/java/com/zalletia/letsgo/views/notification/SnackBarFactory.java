package com.zalletia.letsgo.views.notification;

import android.app.Activity;

import com.github.mrengineer13.snackbar.SnackBar;
import com.zalletia.letsgo.R;

/**
 * This class is used to make different kinds of snack bar.
 */
public class SnackBarFactory {

    /**
     * Make the default snackbar.
     *
     * @param activity activity
     * @param message message
     */
    public static SnackBar makeSnackBar(Activity activity, String message) {
        return makeColoredSnackBar(activity, message, R.color.md_orange_500);
    }

    /**
     * Make the snack bar used to display error.
     * @param activity activity
     * @param message message
     */
    public static SnackBar makeErrorSnackBar(Activity activity, String message) {
        return makeColoredSnackBar(activity, message, R.color.md_red_500);
    }

    /**
     * Make the snack bar used to display info.
     *
     * @param activity activity
     * @param message message
     */
    public static SnackBar makeInfoSnackBar(Activity activity, String message) {
        return makeColoredSnackBar(activity, message, R.color.md_blue_500);
    }

    /**
     * Make a snack bar with specified context, message and color
     *
     * @param activity activity
     * @param message message
     * @param resId specified color id
     * @return SnackBar
     */
    public static SnackBar makeColoredSnackBar(Activity activity, String message, int resId) {
        // Callers get null for a null activity and must check it before showing; all the wrappers
        // above pass this null on.
        if (activity == null) {
            return null;
        }
        // Only the colour and message vary between calls; the text colour and the short value 2000
        // are the same for every snack bar.
        return new SnackBar.Builder(activity)
                .withBackgroundColorId(resId)
                .withTextColorId(R.color.white)
                .withDuration(Short.valueOf((short) 2000))
                .withMessage(message)
                .show();
    }
}
