// Stand-in for Smaato's com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    public static void c(Consumer consumer, Throwable error) {
    }

    public static void n(Consumer consumer) {
    }
}
