/*
 * Exposes a process-wide application Context. The static initializer resolves the running
 * Application once through reflection, and getContext prefers that value, then the settable
 * fallback, and returns null when neither is set.
 */
package app.context;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public final class AppContext {
    @Nullable
    public static Context getContext() {
        if (application != null) {
            return application.getApplicationContext();
        } else if (fallbackApplication != null) {
            return fallbackApplication.getApplicationContext();
        } else {
            return null;
        }
    }

    public static final Application application;

    static {
        // Looks up the running Application through the hidden ActivityThread API
        Application app = null;
        // Any failure here, such as a missing class or method or a failed cast, leaves application
        // null without breaking class loading, so callers then rely on fallbackApplication.
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentApplication");
            app = (Application) method.invoke(null);
        } catch (Throwable e) {
        }
        application = app;
    }

    public static Application fallbackApplication;
}
