package com.norsalix.art;

import com.board.free.number.match.puzzle.game.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import server.LicenceServer;
import server.TrackerServer;

import java.io.File;

/**
 * The start command (README): launches the program from its launcher, runs it until it settles,
 * prints what the screen shows (and, past the tutorial of a first launch, the home screen) and
 * writes it to target/screen.png. Its name keeps it out of the test suite.
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        // The servers the start reaches, standing in: the attribution tracker's and the licence server.
        TrackerServer tracker = new TrackerServer().startForApp();
        LicenceServer licence = new LicenceServer().startForApp();
        Screen screen = Screen.launch();
        print(screen);
        if (screen.view(R.id.tv_skip) != null) {
            // A first launch shows the tutorial in place of the home screen: skip it as a player does.
            System.out.println("Skip");
            print(screen.click(R.id.tv_skip));
        }
        File png = screen.writePng(new File("target/screen.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
        System.out.println("Tracker server took: " + tracker.received);
        tracker.stop();
        licence.stop();
    }

    private static void print(Screen screen) {
        System.out.println("Screen: " + screen.activity.getClass().getName());
        for (String text : screen.texts()) {
            System.out.println("  " + text);
        }
    }
}
