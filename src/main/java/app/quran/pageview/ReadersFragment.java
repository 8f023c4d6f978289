/*
 * Dialog that lists readers from the shared SoraViewModel and marks the reader whose id arrived in
 * the arguments. A tap on a reader is forwarded to the hosting activity when that activity
 * implements AchievementCallback. onCreate gets the activity-scoped view model and builds a
 * DownloadReceiver around a DownloadCallback. The receiver is registered in onStart and
 * unregistered in onStop. onViewCreated observes the readers LiveData; each emission recomputes
 * the selected index, builds a fresh ReaderAdapter with a click handler, installs it and scrolls
 * to the selection. Views are found through an id cache that is cleared in onDestroyView.
 */
package app.quran.pageview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.utils.ReadersDownloadService;

import adapter.OnItemClickListener;
import com.renlatec.qurandeaf.R;
import app.db.quraa.QuraaRecord;
import app.download.serial.DownloadReceiver;
import app.listener.AchievementCallback;
import app.stage.BasePercentDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

final public class ReadersFragment extends BasePercentDialog {
    /**
     * Gives callers the argument key through getSelectedReaderKey.
     */
    public static final ArgsKeyHolder Companion = new ArgsKeyHolder(null);
    @NonNull
    public static final String SELECTED_READER_ID_KEY = "selected_reader_id";
    /**
     * Maps view ids to views found under the fragment's root; it is created on first lookup.
     */
    public HashMap _$_findViewCache;
    public DownloadReceiver downloader;
    public ReaderAdapter readersAdapter;
    /**
     * -1 means no reader is selected.
     */
    public int selectedIndex = -1;
    /**
     * Kept so that DownloadCallback can cancel an error toast that is still showing before it
     * shows a new one.
     */
    public Toast lastToast;
    public AchievementCallback selectionListener;
    public SoraViewModel viewModel;

    // Static accessors used by the nested callbacks.
    public static final ReaderAdapter getReadersAdapter(ReadersFragment fragment) {
        return fragment.readersAdapter;
    }

    public static final Toast getLastToast(ReadersFragment fragment) {
        return fragment.lastToast;
    }

    public static final AchievementCallback getSelectionListener(ReadersFragment fragment) {
        return fragment.selectionListener;
    }

    public static final String getSelectedReaderIdKey() {
        return SELECTED_READER_ID_KEY;
    }

    public static final int getSelectedIndex(ReadersFragment fragment) {
        return fragment.selectedIndex;
    }

    /**
     * Throws when onCreate found no activity and so never set the view model.
     */
    public static final SoraViewModel getViewModel(ReadersFragment fragment) {
        SoraViewModel model = fragment.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soraViewModel");
        }
        return model;
    }

    public static final void computeSelectedIndex(ReadersFragment fragment, List list) {
        fragment.findSelectedIndex(list);
    }

    public static final void setReadersAdapter(ReadersFragment fragment, ReaderAdapter adapter) {
        fragment.readersAdapter = adapter;
    }

    public static final void setLastToast(ReadersFragment fragment, Toast toast) {
        fragment.lastToast = toast;
    }

    public static final void setSelectionListener(ReadersFragment fragment, AchievementCallback listener) {
        fragment.selectionListener = listener;
    }

    public static final void setSelectedIndex(ReadersFragment fragment, int index) {
        fragment.selectedIndex = index;
    }

    public static final void setViewModel(ReadersFragment fragment, SoraViewModel model) {
        fragment.viewModel = model;
    }

    /**
     * Reads the reader id from the arguments, defaulting to -1, and searches the list for the
     * first record with that id. For example, id 7 found at position 2 sets the index to 2. No
     * arguments, an empty list or no match all leave the index at -1.
     */
    private void findSelectedIndex(List<QuraaRecord> list) {
        int selectedReader = -1;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            selectedReader = bundle.getInt(SELECTED_READER_ID_KEY, -1);
        }

        if (selectedReader > -1 && !list.isEmpty()) {
            int size = list.size();

            for(int index = 0; index < size; ++index) {
                if (list.get(index).getId() == selectedReader) {
                    this.selectedIndex = index;
                    return;
                }
            }
        }

        this.selectedIndex = -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The provider is scoped to the activity, so this fragment shares the SoraViewModel
            // instance with anything else that asks the same activity for it.
            this.viewModel = new ViewModelProvider(activity).get(SoraViewModel.class);
            this.downloader = new DownloadReceiver(activity, ReadersDownloadService.class, new DownloadCallback(activity, this));
            // Without this interface on the activity, the listener stays null and taps on readers
            // do nothing.
            if (activity instanceof AchievementCallback) {
                this.selectionListener = (AchievementCallback)activity;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the destroyed view tree, so it must be emptied before a
        // recreated view is looked up.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks each view up once and keeps it by id.
    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before a view exists, lookups return null and nothing is cached.
                return null;
            }

            view = root.findViewById(id);
            // A missing id is stored as null, and the next call looks it up again because a null
            // entry counts as a cache miss.
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_readers;
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.readersAdapter;
        if (adapter != null) {
            // Rebinds every row so download states that changed while the fragment was paused are
            // shown.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        DownloadReceiver receiver = this.downloader;
        if (receiver != null) {
            // Paired with unregister in onStop, so download events reach DownloadCallback only
            // between start and stop.
            receiver.register();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        DownloadReceiver receiver = this.downloader;
        if (receiver != null) {
            receiver.unregister();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.readersRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "readersRecyclerView");
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView readersRecyclerView = (RecyclerView)this.findCachedView(R.id.readersRecyclerView);
        Intrinsics.checkNotNullExpressionValue(readersRecyclerView, "readersRecyclerView");
        readersRecyclerView.setLayoutManager(layoutManager);
        SoraViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soraViewModel");
        }

        // Using the view lifecycle owner removes the observer when the view is destroyed. A
        // recreated view registers a fresh one.
        model.loadReadersLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<? extends QuraaRecord>>() {
            @Override
            public void onChanged(List<? extends QuraaRecord> list) {
                ReadersFragment fragment = ReadersFragment.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The index must be computed before the adapter is built, because it is applied to
                // the new adapter below.
                ReadersFragment.computeSelectedIndex(fragment, list);
                fragment = ReadersFragment.this;
                // Every emission replaces the adapter with one built from the new readers and the
                // view model's sora list.
                ReadersFragment.setReadersAdapter(fragment, new ReaderAdapter((List)list, ReadersFragment.getViewModel(fragment).getSoraList()));
                ReaderAdapter adapter = ReadersFragment.getReadersAdapter(ReadersFragment.this);
                if (adapter != null) {
                    adapter.setSelectionListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The reader is looked up in the LiveData's current value at tap time,
                            // not in a captured list; nothing happens while that value is null.
                            List<QuraaRecord> readers = (List)ReadersFragment.getViewModel(ReadersFragment.this).loadReadersLiveData().getValue();
                            if (readers != null) {
                                AchievementCallback listener = ReadersFragment.getSelectionListener(ReadersFragment.this);
                                if (listener != null) {
                                    listener.onReadingEvent(readers.get(position));
                                }
                            }

                        }
                    });
                }

                ReaderAdapter currentAdapter = ReadersFragment.getReadersAdapter(ReadersFragment.this);
                if (currentAdapter != null) {
                    // Passes -1 when no reader matched.
                    currentAdapter.setSelectedPosition(ReadersFragment.getSelectedIndex(ReadersFragment.this));
                }

                RecyclerView readersList = (RecyclerView)ReadersFragment.this.findCachedView(R.id.readersRecyclerView);
                Intrinsics.checkNotNullExpressionValue(readersList, "readersRecyclerView");
                readersList.setAdapter(ReadersFragment.getReadersAdapter(ReadersFragment.this));
                if (ReadersFragment.getSelectedIndex(ReadersFragment.this) > -1) {
                    // Scroll the selected reader to a quarter of the screen height.
                    int position = ReadersFragment.getSelectedIndex(ReadersFragment.this);
                    Resources resources = ReadersFragment.this.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    // The offset is a quarter of the screen height; for example, a screen 2000
                    // pixels tall gives 500.
                    layoutManager.scrollToPositionWithOffset(position, (int)((double)resources.getDisplayMetrics().heightPixels * 0.25D));
                }

            }
        });
    }

    /**
     * Holds the static access to the selected-reader argument key.
     */
    public static final class ArgsKeyHolder {
        public ArgsKeyHolder() {
        }

        /**
         * Delegates to the no-argument constructor; the marker is not used.
         */
        public ArgsKeyHolder(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final String getSelectedReaderKey() {
            return ReadersFragment.getSelectedReaderIdKey();
        }
    }

}
