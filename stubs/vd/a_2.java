// Stand-in for vd.a_2, the renamed Kotlin standard library PlatformImplementations (internal to the
// library, not published under this name): the base way of adding a suppressed exception, through
// Throwable.addSuppressed where the platform has it.
package vd;

import java.lang.reflect.Method;

public class a_2 {
    public void a(Throwable cause, Throwable exception) {
        try {
            Method addSuppressed = Throwable.class.getMethod("addSuppressed", Throwable.class);
            addSuppressed.invoke(cause, exception);
        } catch (ReflectiveOperationException e) {
            // a platform without suppressed exceptions keeps only the cause
        }
    }
}
