/*
 * Runnable that defers one static call on a Closeable: codes 0 and 1 pick two
 * QueryInterceptorDatabase methods, and any other code a QueryInterceptorStatement method.
 */
package androidx.room;

import java.io.Closeable;

public final class w_2
  implements Runnable
{
  public final int c;
  /**
   * Must be the type the code expects, or the cast in run fails.
   */
  public final Closeable d;

  public w_2(Closeable closeable, int i)
  {
    c = i;
    d = closeable;
  }

  @Override
  public final void run()
  {
    switch (c)
    {
    case 0: 
      QueryInterceptorDatabase.d((QueryInterceptorDatabase) d);
      return;
    case 1: 
      QueryInterceptorDatabase.a((QueryInterceptorDatabase) d);
      return;
    default: 
      QueryInterceptorStatement.c((QueryInterceptorStatement) d);
      return;
    }
  }
}
