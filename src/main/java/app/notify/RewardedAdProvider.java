package app.notify;

import android.content.res.AssetManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Finds the notification definitions bundled with the app, and the time format their windows are
 * written in ("MM/dd/yyyy HH:mm:ss", local time, which TimeUtils reads back).
 */
public final class RewardedAdProvider {
    public static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

    private RewardedAdProvider() {
    }

    /**
     * Adds the path of every file in the assets folder to out; false when the folder can't be read
     * or holds nothing.
     */
    public static boolean collectAssets(AssetManager assets, String folder, List<String> out) {
        String[] names;
        try {
            names = assets.list(folder);
        } catch (IOException e) {
            return false;
        }
        if (names == null || names.length == 0) {
            return false;
        }
        for (String name : names) {
            out.add(folder + "/" + name);
        }
        return true;
    }
}
