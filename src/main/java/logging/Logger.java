/*
 * Every call goes to Timber, whose planted trees do the writing, so nothing appears until
 * addAdapter has planted a LogAdapter, and each adapter's shouldLog then filters by tag and
 * priority. Many methods are aliases: the page names go through trackPage, and the level methods
 * map straight to Timber's v, d, i, w and e. Tags go through Timber.tag, which applies only to the
 * next message logged on the same thread, so a tag set here goes to whichever log call comes next.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber: messages are printf-style (format, args...), errors take
 * the throwable first. Nothing is written until an adapter is added ({@link #addAdapter}). The
 * page and tag calls name the screen or class that the next message comes from.
 */
public class Logger {

    /** A log output: receives the messages it accepts. */
    public abstract static class LogAdapter extends Timber.Tree {
        /**
         * Timber calls this through isLoggable before it formats a message, so returning false
         * also skips the formatting.
         */
        public abstract boolean shouldLog(String tag, int priority);

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return shouldLog(tag, priority);
        }
    }

    /** The logger of one tag, as {@link #tag} hands it out. */
    public static class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        /**
         * Both methods log the throwable at debug priority, with its stack trace and no message,
         * and set the tag again each time because Timber's tag is used up by one message.
         */
        public void debug(Throwable t) {
            Timber.tag(tag).d(t);
        }

        public void log(Throwable t) {
            Timber.tag(tag).d(t);
        }
    }

    public static void addAdapter(LogAdapter adapter) {
        Timber.plant(adapter);
    }

    /**
     * The tag set here is used up by the next message on this thread, wherever that message is
     * logged; the returned Tagged sets its tag again for each of its own messages.
     */
    public static Tagged tag(String tag) {
        Timber.tag(tag);
        return new Tagged(tag);
    }

    /**
     * setTag and init do the same: only the next message on this thread carries the tag.
     */
    public static void setTag(String tag) {
        Timber.tag(tag);
    }

    public static void init(String tag) {
        Timber.tag(tag);
    }

    /** Records that a page (screen) is shown. */
    public static void trackPage(String page) {
        // The page name is both the one-time tag and the argument, at info priority:
        // trackPage("home") writes "page home" tagged home.
        Timber.tag(page).i("page %s", page);
    }

    public static void page(String page) {
        trackPage(page);
    }

    public static void logScreen(String page) {
        trackPage(page);
    }

    public static void setScreen(String page) {
        trackPage(page);
    }

    public static void trackScreen(String page) {
        trackPage(page);
    }

    public static void logPage(String page) {
        trackPage(page);
    }

    public static void logPageView(String page) {
        trackPage(page);
    }

    public static void logEvent(String page) {
        trackPage(page);
    }

    /**
     * With args, Timber formats the message with String.format; without, it is written as given,
     * so a percent sign needs doubling only when args are passed.
     */
    public static void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void v(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(Throwable t) {
        Timber.d(t);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logFormat(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void infoFormatted(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void logWarning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    /**
     * The throwable comes first, and Timber appends its stack trace to the formatted message.
     */
    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logThrowable(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void exception(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
