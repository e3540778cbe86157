package com.norsalix.art;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the program from its launcher, runs it until it settles,
 * prints what the screen shows and writes it to target/screen.png. Not part of the test suite.
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Screen screen = Screen.launch();
        System.out.println("Screen: " + screen.activity.getClass().getName());
        for (String text : screen.texts()) {
            System.out.println("  " + text);
        }
        File png = screen.writePng(new File("target/screen.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
