/*
 * Gathers another set of callbacks into one final class whose final code c chooses the branch in
 * apply, a, createExtractors, fromBundle and test, while extract, onEvent, onImpressed and
 * invokeCallback ignore it. Each branch casts its argument to one type, so an instance only works
 * through the interface and code it was built for. extract is the one method with its own logic,
 * mapping the device's system features to a short type label.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.j.c_2;
import com.inmobi.media.ei;
import com.inmobi.media.ek;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import eventstore.EventFragment;

import impression.ImpressionEvent;
import impression.ImpressionTracker;

import java.util.Map;

import tracking.Tracker;

import transport.EventLog;

import ui.ActivityUtils;

// Shared implementation of several single-method interfaces; c selects the behaviour.
public final class l_2
  implements Function, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, EventFragment.Callback, Tracker.Listener, ImpressionTracker.Observer, ek.a_2, Predicate, com.smaato.sdk.core.util.fi.Function, IInvocationCallbackInvoker
{
  /**
   * Selects the branch; codes without a case take each method's default, which differs between
   * methods.
   */
  public final int c;

  public l_2(int i)
  {
    c = i;
  }

  @Override
  public final Object apply(Object o)
  {
    switch (c)
    {
    case 0: 
      // Codes 0 to 3 query the database and code 4 the statement, boxing the primitive answer,
      // e.g. simpleQueryForLong's long.
      return ((SupportSQLiteDatabase) o).isReadOnly();
    case 1: 
      return ((SupportSQLiteDatabase) o).getAttachedDbs();
    case 2: 
      return ((SupportSQLiteDatabase) o).getPageSize();
    case 3: 
      return ((SupportSQLiteDatabase) o).yieldIfContendedSafely();
    case 4: 
      return ((SupportSQLiteStatement) o).simpleQueryForLong();
    case 16: 
    {
      Cursor cursor = (Cursor) o;
      EventLog log = EventFragment.eventLog;
      // Reads only one row: it advances once and returns column 0 as a Long, and an empty or
      // used-up cursor gives null instead of throwing.
      return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }
    case 22: 
      return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) o);
    case 23: 
      return UIUtils.b((DisplayMetrics) o);
    default: 
      // Any code without a case, such as 5, treats the input as an Activity.
      return ActivityUtils.isTablet((Activity) o);
    }
  }

  @Override
  public final String extract(Context context)
  {
    int i = Build.VERSION.SDK_INT;
    String str;
    // Checks run in a fixed order and the first hit wins, so a device declaring both the
    // television and watch features reports "tv".
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
      str = "tv";
    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
      str = "watch";
    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
      str = "auto";
    } else if ((i >= 26) && (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))) {
      str = "embedded";
    } else {
      // An empty string means none of the four features was found, e.g. on an ordinary phone.
      str = "";
    }
    return str;
  }

  @Override
  public final h_2[] a(Uri uri, Map map)
  {
    // All branches make the same call with this instance, so c has no effect here.
    switch (c)
    {
    case 8: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    case 9: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    case 10: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    default: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
  }

  @Override
  public final void onEvent(ImpressionEvent event) {}

  @Override
  public final h_2[] createExtractors()
  {
    // Codes 8, 9 and 10 each pick one extractor set; any other code gets the b0_2 set.
    switch (c)
    {
    case 8: 
      return com.applovin.exoplayer2.e.c.b_2.e();
    case 9: 
      return e_2.e();
    case 10: 
      return ac_2.e();
    default: 
      return com.applovin.exoplayer2.e.b0_2.b();
    }
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle)
  {
    // Codes 5, 6, 7, 12, 13 and 14 each pick their own restore method; every other code uses the
    // o_2 one.
    switch (c)
    {
    case 5: 
      return ab_2.c_2.b(bundle);
    case 6: 
      return aj.c(bundle);
    case 7: 
      return aq.b(bundle);
    case 12: 
      return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
    case 13: 
      return com.applovin.exoplayer2.i.a_2.b(bundle);
    case 14: 
      return c_2.c_3.d(bundle);
    default: 
      return com.applovin.exoplayer2.m.o_2.b(bundle);
    }
  }

  @Override
  public final void invokeCallback(Invocation invocation)
  {
    SharedInstances.a(invocation);
  }

  @Override
  public final void onImpressed(View view, Object o)
  {
    ei.b(view, o);
  }

  @Override
  public final boolean test(Object o)
  {
    // Code 20 tests a Map and every other code a Param, so the argument type must match the code.
    switch (c)
    {
    case 20: 
      return ExpirationBasedDnsResourceCache.b((Map) o);
    default: 
      return Report.a((Param) o);
    }
  }
}
