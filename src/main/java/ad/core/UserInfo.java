package ad.core;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

/**
 * The user's ad consent as a consent tool stores it (IAB TCF: IABTCF_gdprApplies, IABTCF_TCString
 * in the default preferences).
 */
public final class UserInfo {
    private final Context context;

    public UserInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 1 or 0 as the consent tool says, -1 when it has said nothing. */
    public int getGdprApplies() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", -1);
    }

    @Nullable
    public String getConsentString() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null);
    }
}
