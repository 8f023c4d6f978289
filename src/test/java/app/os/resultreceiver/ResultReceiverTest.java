/*
 * Tests this package's ResultReceiver. With a handler it posts each result to that handler, and
 * without one it runs onReceiveResult on the calling thread. A copy read back from a Parcel, or a
 * Stub.Proxy over its ReceiverBinder, reaches the original receiver.
 */
package app.os.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    /**
     * Shared by every receiver in a test, so each index shows the order in which results arrived.
     */
    private final List<String> received = new ArrayList<>();

    private ResultReceiver receiver(Handler handler) {
        return new ResultReceiver(handler) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // String concatenation turns a null bundle into "null", so send(3, null) records
                // "3:null".
                received.add(resultCode + ":" + (resultData == null ? null : resultData.getString("key")));
            }
        };
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key", value);
        return bundle;
    }

    @Test
    public void deliversOnItsHandlerInProcessAndAfterParcelling() {
        ResultReceiver local = receiver(new Handler(Looper.getMainLooper()));
        local.send(1, bundle("local"));
        // Nothing arrives until the main looper runs the message that send posted to the handler.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1:local", received.get(0));

        // A copy read from a parcel forwards through the binder to the original's handler.
        Parcel parcel = Parcel.obtain();
        local.writeToParcel(parcel, 0);
        // Rewinding to the start lets createFromParcel read what writeToParcel just wrote.
        parcel.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);
        copy.send(2, bundle("parcelled"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2:parcelled", received.get(1));

        // Without a handler the result is delivered at once.
        receiver(null).send(3, null);
        assertEquals("3:null", received.get(2));
    }

    @Test
    public void proxyParcelsTheResultThroughTheBinder() throws Exception {
        ResultReceiver local = receiver(null);
        IResultReceiver.Stub binder = local.new ReceiverBinder();
        // The receiver has no handler, so each call through the proxy is recorded before the call
        // returns.
        new IResultReceiver.Stub.Proxy(binder).onReceiveResult(4, bundle("remote"));
        new IResultReceiver.Stub.Proxy(binder).onReceiveResult(5, null);
        assertEquals("4:remote", received.get(0));
        assertEquals("5:null", received.get(1));
    }
}
