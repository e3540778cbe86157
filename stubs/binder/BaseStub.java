// Stand-in for binder.BaseStub, the renamed base class of the Play Store's AIDL stubs (not published
// under this name): a Binder that is its own interface.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
