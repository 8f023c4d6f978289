/*
 * Receives download events for readers and reflects them in ReadersFragment's list. Each event
 * looks up the fragment's adapter at call time through static accessors. This is needed because
 * the adapter is replaced whenever the reader list reloads and stays null until the first load.
 * Progress events update an item's percentage, and the other events refresh the item's state.
 * Errors also show a toast whose message depends on network and free storage, cancelling any
 * earlier error toast first.
 */
package app.quran.pageview;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.audio.AppUtilsKt;

import com.renlatec.qurandeaf.R;

import app.download.model.DownloadResult;
import app.download.model.DownloadResultCallback;
import app.download.model.Downloadable;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCallback implements DownloadResultCallback {
    public final FragmentActivity activity;
    public final ReadersFragment fragment;

    @Override
    public void onProgress(@NonNull Downloadable downloadable, long downloaded, long total) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        ReaderAdapter adapter = ReadersFragment.getReadersAdapter(fragment);
        if (adapter != null) {
            // The percentage is truncated to an int; for example, 512 of 2048 bytes gives 0.25 ×
            // 100 = 25.
            adapter.updateDownloadProgress(downloadable, (int)(((double)downloaded / (double)total) * (double)100));
        }
    }

    @Override
    public void onQueued(@NonNull Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        ReaderAdapter adapter = ReadersFragment.getReadersAdapter(fragment);
        if (adapter != null) {
            adapter.updateDownloadState(downloadable);
        }
    }

    @Override
    public void onError(@NonNull Downloadable downloadable, @Nullable DownloadResult.DownloadOutcome downloadOutcome, @Nullable Throwable err) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        ReaderAdapter adapter = ReadersFragment.getReadersAdapter(fragment);
        if (adapter != null) {
            adapter.updateDownloadState(downloadable);
        }
        // The generic message is the default. No network takes precedence over low storage, so
        // being offline with little space shows the no-internet message.
        String message = activity.getString(R.string.download_error_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_error_message)");
        FragmentActivity $this$run = activity;
        Intrinsics.checkNotNullExpressionValue($this$run, "this@run");
        if (!AppUtilsKt.isNetworkAvailable($this$run)) {
            message = activity.getString(R.string.no_internet_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_message)");
        } else if (AppUtilsKt.getAvailableStorageMb() < 100) {
            message = activity.getString(R.string.no_free_space_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_free_space_message)");
        }

        // Cancelling the previous toast keeps repeated errors from queueing one toast after
        // another.
        Toast toast = ReadersFragment.getLastToast(fragment);
        if (toast != null) {
            toast.cancel();
        }

        // The toast is stored in the fragment before it is shown, so the next error can cancel it.
        ReadersFragment.setLastToast(fragment, Toast.makeText(activity, message, Toast.LENGTH_LONG));
        toast = ReadersFragment.getLastToast(fragment);
        if (toast != null) {
            toast.show();
        }

    }

    @Override
    public void onCancelled(@NonNull Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        ReaderAdapter adapter = ReadersFragment.getReadersAdapter(fragment);
        if (adapter != null) {
            adapter.updateDownloadState(downloadable);
        }
    }

    @Override
    public void onCompleted(@NonNull Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        ReaderAdapter adapter = ReadersFragment.getReadersAdapter(fragment);
        if (adapter != null) {
            adapter.updateDownloadState(downloadable);
        }
    }

    /**
     * Keeps the activity for strings, network checks and toasts, and the fragment for its adapter
     * and last toast.
     */
    public DownloadCallback(@NonNull FragmentActivity activity, @NonNull ReadersFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
