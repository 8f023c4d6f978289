/*
 * Provides a Parcelable callback target that carries result codes and bundles within one process
 * or across processes. An instance built with a Handler is local: send delivers to its own
 * onReceiveResult, either posted to the handler or called directly. When a local instance is
 * parceled, it lazily creates one ReceiverBinder stub and writes it. A copy read from a Parcel
 * holds a proxy to that stub, so its send calls land on the original's onReceiveResult. Subclasses
 * override onReceiveResult to handle results.
 */
package app.os.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@SuppressLint("BanParcelableUsage")
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class ResultReceiver implements Parcelable {

    // True only for the Handler constructor and false for parcel-created copies; this flag decides
    // which path send takes.
    public final boolean mLocal;

    // When null, results are delivered synchronously on whichever thread calls send or runs the
    // binder call.
    public final Handler mHandler;

    // A local instance sets this lazily in writeToParcel, while a parcel copy sets it from the
    // parcel's binder.
    public IResultReceiver mReceiver;

    public ResultReceiver(Handler handler) {
        mLocal = true;
        mHandler = handler;
    }

    // Captures the code and bundle so they can be delivered later on the handler's thread.
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    // Runs on a binder thread for calls from other processes, and hops to the handler when one is
    // set.
    public class ReceiverBinder extends IResultReceiver.Stub {

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (mHandler != null) {
                mHandler.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel p) {
            return new ResultReceiver(p);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent parcelings create one binder, so every copy targets the same
        // receiver.
        synchronized (this) {
            if (mReceiver == null) {
                mReceiver = new ReceiverBinder();
            }
            out.writeStrongBinder(mReceiver.asBinder());
        }
    }

    public ResultReceiver(Parcel p) {
        mLocal = false;
        mHandler = null;
        // A null binder in the parcel yields a null mReceiver, and send on such a copy then does
        // nothing.
        mReceiver = IResultReceiver.Stub.asInterface(p.readStrongBinder());
    }

    // Does nothing by default.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public void send(int resultCode, Bundle resultData) {
        if (mLocal) {
            if (mHandler != null) {
                mHandler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }

        // A RemoteException is swallowed, so the sender learns nothing when the other process has
        // died.
        if (mReceiver != null) {
            try {
                mReceiver.onReceiveResult(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }
}
