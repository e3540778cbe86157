// Stand-in for Smaato's com.smaato.sdk.interstitial.injections.InterstitialModuleInterface (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public class InterstitialModuleInterface implements SimpleModuleInterface {
    public static Object c(InterstitialModuleInterface module, DiConstructor diConstructor) {
        return null;
    }
}
