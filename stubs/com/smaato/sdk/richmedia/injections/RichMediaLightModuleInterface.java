// Stand-in for Smaato's com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public class RichMediaLightModuleInterface implements SimpleModuleInterface {
    public static Object i(RichMediaLightModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static void b(com.smaato.sdk.core.di.DiRegistry registry) {
    }
}
