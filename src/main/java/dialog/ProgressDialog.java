package dialog;

import android.content.Context;

/**
 * A dialog with a message and a 0 to 100 progress bar, for sending posts and processing videos.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }

    public ProgressDialog(Context context, String message) {
        this(context);
        setMessage(message);
    }
}
