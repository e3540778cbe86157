// Stand-in for c5.c_2, the renamed Crashlytics ReportQueue (not published under this name): the
// transport (h) its reports go out on.
package c5;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class c_2 {
    public final t2.f_2<CrashlyticsReport> h;

    public c_2(t2.f_2<CrashlyticsReport> transport) {
        this.h = transport;
    }
}
