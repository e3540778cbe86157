/*
 * Holds launch settings as public mutable fields, with one shared instance made at class load;
 * each new instance starts at zero, null and a fixed hash string.
 */
package app.push;

import android.app.Activity;

public final class LaunchConfig {
   public int level;
   public String signatureHash;
   public int mode;
   public Class<? extends Activity> mainActivity;
   public Class<? extends Activity> fallbackActivity;
   public static LaunchConfig instance = new LaunchConfig();

   public LaunchConfig() {
      level = 0;
      signatureHash = "SIGNATURE_HASH_PLACEHOLDER";
      mode = 0;
      mainActivity = null;
      fallbackActivity = null;
   }
}
