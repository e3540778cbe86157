/*
 * Runnable that defers one static call on a Closeable: code 0 treats it as a
 * QueryInterceptorDatabase, any other code as a QueryInterceptorStatement.
 */
package androidx.room;

import java.io.Closeable;

public final class t_2
  implements Runnable
{
  public final int c;
  public final Closeable d;

  public t_2(Closeable closeable, int i)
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
      QueryInterceptorDatabase.c((QueryInterceptorDatabase) d);
      return;
    default: 
      QueryInterceptorStatement.a((QueryInterceptorStatement) d);
      return;
    }
  }
}
