/*
 * Defines the Binder interface for fetching an install referrer Bundle, with a client proxy that
 * marshals each call. The proxy writes the interface token, a marker int and the request Bundle.
 * It then makes a synchronous transaction and reads back an optional Bundle.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelHelper;

public interface InstallReferrerService extends IInterface
{
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
    
    public abstract static class InstallReferrerServiceStub extends BaseStub implements InstallReferrerService
    {
        public static final int defaultFlags = 0;
        
        public static final class InstallReferrerServiceProxy extends BaseProxy implements InstallReferrerService
        {
            public InstallReferrerServiceProxy(final IBinder binder) {
				super(binder);
				
			}
            
            @Override
            public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                data.writeInt(ParcelHelper.MARKER);
                // The bundle is written without a null check, so a null bundle fails here.
                bundle.writeToParcel(data, 0);
                final Parcel reply = Parcel.obtain();
                try {
                    super.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // readException rethrows any exception the remote side reported, before the
                    // result is read.
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    // On success the reply stays open because the result is still read from it,
                    // while the data parcel is always recycled in the finally block.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
                reply.recycle();
                return result;
			}
        }
    }
}
