/*
 * Defines a Binder interface that delivers an int result code plus an optional Bundle to a
 * receiver that may live in another process. Stub is the receiving side: it unpacks incoming
 * transactions and calls its own onReceiveResult. Proxy is the sending side: it packs each call
 * into a Parcel and sends it one-way. asInterface chooses between the local object and a Proxy. A
 * single static default implementation can be registered, and Proxy calls it when a transaction
 * fails.
 */
package app.os.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {

        public static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        public static final int TRANSACTION_onReceiveResult = 1;

        /**
         * Registers the default only once: it returns true for the first non-null impl, while
         * later calls and null return false and change nothing.
         */
        public static boolean setDefaultImpl(IResultReceiver impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Registering under DESCRIPTOR lets queryLocalInterface in the same process hand back this
         * object itself.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder from the same process with this descriptor is
         * returned directly, with no parceling, and any other binder is wrapped in a Proxy.
         */
        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            }
            return new Proxy(binder);
        }

        public static IResultReceiver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onReceiveResult: {
                    // Checks the token that Proxy wrote with writeInterfaceToken; a caller using
                    // another descriptor fails here.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle _arg1;
                    // A flag int comes before the bundle, and 0 means null. This read order must
                    // mirror Proxy: code, then flag, then bundle.
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // No reply is written because Proxy sends this call as one-way with a null
                    // reply parcel.
                    onReceiveResult(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResultReceiver {
            /**
             * Static, so one default is shared by every Proxy in the process.
             */
            public static IResultReceiver sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                // The pooled Parcel is recycled in finally, even when transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    // Writes 1 followed by the bundle, or just 0 for null, matching what
                    // onTransact reads.
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way call; falls back to the default implementation when the transaction fails
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onReceiveResult, _data, null, IBinder.FLAG_ONEWAY);
                    // When no default is registered, a failed transaction is dropped without any
                    // error reaching the caller.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReceiveResult(resultCode, resultData);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op receiver whose asBinder returns null.
     */
    class DefaultImpl implements IResultReceiver {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
