package com.norsalix.art;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves every class whose name starts with "kotlin." to the JVM's own loader, and so
 * outside the Android sandbox; the game has a package of its own there (kotlin.runtime, whose
 * classes use android.content.Context). This runner loads the Kotlin classes in the sandbox too
 * (uninstrumented), so both sides see one Android.
 */
public class GameTestRunner extends RobolectricTestRunner {
    public GameTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        builder.packagesToNotInstrument.add("kotlin.");
        return builder.build();
    }
}
