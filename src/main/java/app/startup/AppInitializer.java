/*
 * Schedules InitTask in the background on the first init call.
 */
package app.startup;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import android.os.AsyncTask;

/**
 * Runs the init task only once.
 */
public final class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void init(Context context) {
        // getAndSet lets only the first caller, even among concurrent ones, schedule the task.
        if (!initialized.getAndSet(true)) {
            AsyncTask.execute(new InitTask(context));
        }
    }
}
