// Stand-in for binder.BaseProxy, the renamed base class of the Play Store's AIDL proxies (not
// published under this name): calls go to the remote binder.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseProxy implements IInterface {
    public final IBinder remote;

    protected BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
