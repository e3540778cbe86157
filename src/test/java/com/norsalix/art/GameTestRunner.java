package com.norsalix.art;

import java.io.IOException;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import server.GameServer;

/**
 * Robolectric leaves every class whose name starts with "kotlin." to the JVM's own loader, and so
 * outside the Android sandbox; the game has a package of its own there (kotlin.runtime, whose
 * classes use android.content.Context). This runner loads the Kotlin classes in the sandbox too
 * (uninstrumented), so both sides see one Android.
 */
public class GameTestRunner extends RobolectricTestRunner {
    public GameTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            // The game's backend stand-in, before any start of the game: the game loads its event
            // list once per process.
            GameServer.start();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        builder.packagesToNotInstrument.add("kotlin.");
        // One stand-in server for the JVM, which a test can stop and start again.
        builder.doNotAcquirePackage("server.");
        return builder.build();
    }
}
