// Stand-in for Smaato's com.smaato.sdk.core.injections.CoreModuleInterface (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public class CoreModuleInterface implements SimpleModuleInterface {
    public static Object w(CoreModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object t(CoreModuleInterface module, DiConstructor diConstructor) {
        return null;
    }
}
