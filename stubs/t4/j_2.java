// Stand-in for t4.j_2, a renamed settable future of a Google library (not published under this
// name): completed once, with a value or an exception.
package t4;

public final class j_2 {
    private Object value;
    private Throwable exception;
    private boolean done;

    public synchronized boolean set(Object value) {
        if (done) return false;
        this.value = value;
        return done = true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (done) return false;
        this.exception = exception;
        return done = true;
    }
}
