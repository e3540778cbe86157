/*
 * Another multi-purpose adapter whose kind, fixed at construction, chooses behaviour. Room-side
 * kinds read a database's version, its maximum size or whether it yielded its lock, or check
 * whether a cursor has rows. Other methods return objects from Firebase registrar helpers, a test
 * reminder notification, the app's target SDK as text, extractor sets, Bundle readers and an
 * ad-markup check. Only apply, c, a(Uri, Map), createExtractors and fromBundle consult kind; every
 * other method behaves the same on every instance.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.notify.IdleReminderManager;

import app.ui2.DeveloperFragment;

import com.applovin.exoplayer2.e.f.d_2;
import com.applovin.exoplayer2.e.h.c_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.h_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.norsalix.art.activity.SplashActivity;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import d3.o_2;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import s4.e_2;

import w5.f_2;

public final class PredicateFunctionAdapter implements Function, h_2, com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, t2.h_2, o_2.a_2, f_2.a_2, SuccessContinuation, IdleReminderManager.NotificationSource, Predicate, com.smaato.sdk.core.util.fi.Function, CheckedFunction, e_2 {

    // Selects which of the bundled implementations this instance runs.
    public final int kind;

    /**
     * Values that no switch names are not rejected; they run each switch's default branch.
     */
    public PredicateFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return d_2.f(i, i2, i3, i4, i5);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getVersion();
            case 1:
                return ((SupportSQLiteDatabase) obj).getMaximumSize();
            case 2:
                // yieldIfContendedSafely reports whether the database lock was handed to another
                // waiting thread.
                return ((SupportSQLiteDatabase) obj).yieldIfContendedSafely();
            case 10:
                Cursor cursor = (Cursor) obj;
                t2.b_2 encoding = o_2.h;
                // Only the row count is checked, so the cursor's position is left where it was.
                return cursor.getCount() > 0;
            case 15:
                return FunctionUtils.b(obj);
            default:
                return RegistryXmlParser.c((String) obj);
        }
    }

    @Override
    public final IdleReminderManager.IdleNotification getNotification() {
        int i = DeveloperFragment.defaultIndex;
        // A new notification is built on each call, so a caller can change the returned object
        // without affecting later calls.
        IdleReminderManager.IdleNotification idleNotification = new IdleReminderManager.IdleNotification("Local push test\ufe0f", "", "");
        idleNotification.activity = SplashActivity.class.getName();
        // The notification names SplashActivity by class name and pairs the key
        // EXTRA_LOCAL_PUSH_INFO with the fixed value "5 PushTypeAllUserTest"; IdleReminderManager
        // decides how they are used.
        idleNotification.activityIntentKey = "EXTRA_LOCAL_PUSH_INFO";
        idleNotification.activityIntentValue = "5 PushTypeAllUserTest";
        return idleNotification;
    }

    @Override
    public final Object c(s4.w_2 container) {
        switch (this.kind) {
            // Kind 0 goes to AbtRegistrar, kind 1 returns the executor from ExecutorsRegistrar.b,
            // and any other kind goes to FirebaseInstallationsRegistrar.
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public final String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A missing ApplicationInfo yields empty text; otherwise a targetSdkVersion of 33, for
        // example, becomes "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Task then(Object obj) {
        // The cast throws ClassCastException for any other result type; otherwise the continuation
        // completes at once with a null value.
        y5.e_2 result = (y5.e_2) obj;
        return Tasks.forResult((Object) null);
    }

    @Override
    public final void a(Exception exc) {
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 5:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kind 5 returns c_2.b()'s extractor set; any other kind returns w_2.b()'s.
        switch (this.kind) {
            case 5:
                return c_2.b();
            default:
                return com.applovin.exoplayer2.e.i.w_2.b();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 7:
                return ad_2.b(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The argument must be an AdMarkup or the cast throws, and the test passes exactly when
        // UbCommonInterface.c accepts it.
        return UbCommonInterface.c((AdMarkup) obj);
    }
}
