package logging;

/**
 * The log tag of one of the tracker's classes.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
