/*
 * Registers notification definitions that ship as JSON files in the app's notifications asset
 * folder, and does this once, for as long as a stored preference flag stays set. Each usable file
 * gets a pubId plus a start time and an end time measured from now, and is then handed to
 * NotifyHelper as a registration message. The flag is written after the loop even when collecting
 * assets fails or every file is skipped, so a run that registered nothing is not repeated.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.PrefsCache;
import app.push.PuzzleUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DpmAssetLoader {
    public static void sendAssetNotifications(Context context) {
        SharedPreferences masterPrefs = PuzzleUtil.smartPrefs.getPrefs();
        boolean isDPMLoaded = (Boolean) PrefsCache.getValue("pref_dpm_loaded", false, Boolean.class, masterPrefs);
        // A true flag ends the method before any asset is opened.
        if (isDPMLoaded) {
            return; // already loaded
        }
        List<String> jsonFiles = new ArrayList<>();
        // Files are read only when collectAssets returns true, and each name in jsonFiles is
        // opened directly as an asset path.
        if (RewardedAdProvider.collectAssets(context.getAssets(), "notifications", jsonFiles)) {
            long currentSec = System.currentTimeMillis() / 1000;
            // The current time in seconds, cut to int, is the base for ids, and file i gets base +
            // i. For example, base 1000 gives 1000, 1001, 1002, so files from one run get
            // consecutive ids.
            int publisherIdOffset = (int) currentSec;
            for (int i = 0; i < jsonFiles.size(); i++) {
                String fileName = jsonFiles.get(i);
                String json = "";

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {
                        // Lines are joined without newlines, which the JSON parser does not need.
                        json += mLine;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        if (jsonObj.has("data")) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // A file that lacks either setup key is skipped without registering
                            // anything.
                            if (!data.has("defaultSetupStartHour") || !data.has("defaultSetupDurationHour"))
                                continue;

                            data.put("pubId", publisherIdOffset + i);
                            // Both values must be strings that hold integers. A non-string throws
                            // ClassCastException and a non-numeric string throws
                            // NumberFormatException, and the catch below swallows both, skipping
                            // the file.
                            String defaultSetupStartHour = (String) data.remove("defaultSetupStartHour");
                            String defaultSetupDurationHour = (String) data.remove("defaultSetupDurationHour");
                            int defaultSetupStartInt = Integer.valueOf(defaultSetupStartHour);
                            int defaultSetupDurationInt = Integer.valueOf(defaultSetupDurationHour);
                            // The start is now plus the start offset in hours, and the end is the
                            // start plus the duration. For example, start 2 and duration 3 give an
                            // end 5 hours from now. The long constant keeps the product in long.
                            long startTimeInLong = System.currentTimeMillis() + defaultSetupStartInt * 3600000L;
                            Date startDateObj = new Date(startTimeInLong);
                            DateFormat dateFormat = RewardedAdProvider.dateFormat;
                            String startTime = dateFormat.format(startDateObj);
                            data.put("startTime", startTime);
                            long endTimeInLong = startTimeInLong + defaultSetupDurationInt * 3600000L;
                            Date endDateObj = new Date(endTimeInLong);
                            String endTime = dateFormat.format(endDateObj);
                            data.put("endTime", endTime);

                            Bundle notifyInfo = new Bundle();
                            // The whole object is sent as the msg string, including the new pubId,
                            // startTime and endTime and without the two removed setup keys.
                            notifyInfo.putString("msg", jsonObj.toString());
                            NotifyHelper.handleAction(notifyInfo, "action_reg_msg");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        masterPrefs = PuzzleUtil.smartPrefs.getPrefs();
        PrefsCache.putValue("pref_dpm_loaded", true, masterPrefs);
    }

    private static SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

    static {
        dateformat.setTimeZone(TimeZone.getDefault());
    }
}
