/*
 * Captures a database, a query and its argument list, and hands all three to
 * QueryInterceptorDatabase.s when run is called.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class v_2
  implements Runnable
{
  public final QueryInterceptorDatabase c;
  public final String d;
  public final List e;

  public v_2(QueryInterceptorDatabase database, String query, ArrayList args)
  {
    this.c = database;
    this.d = query;
    this.e = args;
  }

  @Override
  public final void run()
  {
    QueryInterceptorDatabase.s(c, d, e);
  }
}
