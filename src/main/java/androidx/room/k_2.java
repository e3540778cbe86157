/*
 * Bundles several unrelated callbacks into one final class. The final code c is set once in the
 * constructor, and apply(Object), a, createExtractors and fromBundle switch on it, while the other
 * methods ignore it. Each branch casts its argument to one concrete type, so an instance works
 * only through the interface and code it was built for. The only field is c.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.b.d_2;
import com.applovin.exoplayer2.d.g0_2;
import com.applovin.exoplayer2.d.h_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.inmobi.commons.utils.json.Constructor;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import eventstore.EventFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import locking.LockTimeoutException;

import registry.Sink;

import tracking.Tracker;

import transport.EventLog;

// Shared implementation of several single-method interfaces; c selects the behaviour.
public final class k_2
  implements Function, com.applovin.exoplayer2.g_2.a_2, h_2.a_2, com.applovin.exoplayer2.e.l_2, EventFragment.Callback, Tracker.Listener, Sink, Constructor, com.smaato.sdk.core.util.fi.Function, BiFunction, CheckedFunction, INativeTokenGeneratorListener
{
  /**
   * Selects the branch; any code without its own case goes to that method's default, and the
   * default differs from method to method.
   */
  public final int c;

  public k_2(int i)
  {
    c = i;
  }

  @Override
  public final Object apply(Object o)
  {
    int c = this.c;
    // Holds the code-18 answer and starts false, so a non-child activity whose orientation is
    // "behind" yields false.
    boolean bool = false;
    switch (c)
    {
    case 0: 
      // Codes 0 to 3 query the given database or statement and return the primitive answer boxed,
      // e.g. executeInsert's row id as a Long.
      return ((SupportSQLiteDatabase) o).isDbLockedByCurrentThread();
    case 1: 
      return ((SupportSQLiteDatabase) o).inTransaction();
    case 2: 
      return ((SupportSQLiteDatabase) o).isDatabaseIntegrityOk();
    case 3: 
      return ((SupportSQLiteStatement) o).executeInsert();
    case 12: 
    {
      SQLiteDatabase database = (SQLiteDatabase) o;
      EventLog log = EventFragment.eventLog;
      // The join repeats a transport context once per matching event, and distinct collapses those
      // repeats, so each context with at least one event appears once; the query has no
      // placeholders, hence the empty argument array.
      return (List) EventFragment.readAll(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new g_2(17));
    }
    case 13: 
    {
      Throwable e = (Throwable) o;
      EventLog log = EventFragment.eventLog;
      // Code 13 never returns: it always throws, keeping the given throwable as the cause.
      throw new LockTimeoutException("Timed out while trying to acquire the lock.", e);
    }
    case 17: 
      return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) o);
    case 18: 
    {
      // True when the requested orientation is fixed; "behind" (3) defers to the parent activity.
      Activity activity = (Activity) o;
      int requestedOrientation = activity.getRequestedOrientation();
      // The ActivityInfo values landscape (0), portrait (1), user landscape (11), user portrait
      // (12) and locked (14) count as fixed at once.
      if (requestedOrientation != 11 && requestedOrientation != 12 && requestedOrientation != 14
          && requestedOrientation != 0 && requestedOrientation != 1) {
        if (requestedOrientation == 3) {
          // A fresh code-18 instance runs the same test on the parent, so nested children recurse
          // upward until a non-child or a non-behind orientation ends it.
          k_2 parentCheck = new k_2(18);
          if (activity.isChild()) {
            bool = (Boolean) parentCheck.apply(activity.getParent());
          }
          bool = Boolean.valueOf(bool);
        } else {
          switch (requestedOrientation)
          {
          // Values 5 to 9 (no-sensor, sensor landscape and portrait, reverse landscape and
          // portrait) also count as fixed; any other value, such as unspecified (-1) or sensor
          // (4), leaves false.
          case 5: 
          case 6: 
          case 7: 
          case 8: 
          case 9: 
            bool = true;
            break;
          default: 
            break;
          }
        }
      } else {
        bool = true;
      }
      return bool;
    }
    case 20: 
      return CompanionAdsParser.c((String) o);
    case 21: 
      // Throws NumberFormatException for text that is not a decimal int, e.g. "12a" or a number
      // beyond Integer.MAX_VALUE.
      return Integer.parseInt((String) o);
    default: 
      // Every code not listed above, including 4 to 11, lands here, so the input must be a
      // VastBeacon.
      return VastBeaconTrackerCreator.a((VastBeacon) o);
    }
  }

  @Override
  public final List process(ComponentRegistrar registrar)
  {
    return registrar.getComponents();
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map)
  {
    // Every branch makes the same call with this instance, uri and map, so c has no effect on this
    // method.
    switch (c)
    {
    case 8: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    case 9: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    default: 
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
  }

  @Override
  public final Object apply(Object o, Object o1)
  {
    return VerificationResourceMapper.b((Verification) o, (HashMap) o1);
  }

  @Override
  public final Object construct()
  {
    // Returns a new empty list on each call, so no two callers receive the same list.
    return new ArrayList();
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors()
  {
    // Codes 8 and 9 each pick their own extractor set; every other code gets the third.
    switch (c)
    {
    case 8: 
      return com.applovin.exoplayer2.e.b.b_2.d();
    case 9: 
      return com.applovin.exoplayer2.e.i.a_2.b();
    default: 
      return com.applovin.exoplayer2.e.j.a_2.d();
    }
  }

  @Override
  public final String extract(Context context)
  {
    return FirebaseCommonRegistrar.a(context);
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle)
  {
    // Codes 4, 5 and 6 each pick their own restore method; any other code uses the last one.
    switch (c)
    {
    case 4: 
      return ab_2.b(bundle);
    case 5: 
      return an.e_2.b(bundle);
    case 6: 
      return d_2.b(bundle);
    default: 
      return com.applovin.exoplayer2.h.a.a_2.b(bundle);
    }
  }

  @Override
  public final void onReady(final String token)
  {
    InMemoryTokenStorage.a(token);
  }

  @Override
  public final void release()
  {
    g0_2.a();
  }
}
