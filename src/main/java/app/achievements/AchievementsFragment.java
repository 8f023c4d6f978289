/*
 * Shows one page of reading-plan items as a three-column grid in which each cell shows a sora-name
 * image from the app assets and a finished or not-finished badge. The item list comes in as a
 * serializable argument set by Factory. onCreate reads it back and obtains an activity-scoped
 * MainViewModel and a fragment-scoped ManhagViewModel. onViewCreated copies the selected user into
 * the ManhagViewModel reading state, binds the list to a SoraListAdapter and loads bookmarks for
 * the page. Bookmark updates then trigger a full rebind of the grid. View lookups go through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package app.achievements;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlatec.qurandeaf.R;

import adapter.BaseViewHolder;
import adapter.SoraListAdapter;

import app.audio.AppUtilsKt;
import app.db.info.SoraItem;
import app.db.user.Achievement;
import app.db.user.User;
import com.renlatec.qurandeaf.ui.main.MainViewModel;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AchievementsFragment extends Fragment {
    /**
     * Starts empty, so a fragment created without arguments shows an empty grid and skips bookmark
     * loading.
     */
    public List<SoraItem> manhagList = new ArrayList<>();
    public ManhagViewModel manhagViewModel;
    public MainViewModel mainViewModel;
    public SoraListAdapter<SoraItem> adapter;
    /**
     * Maps a view id to the View found for it; stays null until the first cached lookup.
     */
    public HashMap viewCache;
    /**
     * Shared factory used by newInstance and ManhagPagerAdapter, so every fragment built through
     * either path carries its list in the arguments bundle.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    @JvmStatic
    @NotNull
    public static final AchievementsFragment newInstance(@NotNull List<SoraItem> manhag) {
        // Same as FACTORY.create: the list travels in the arguments bundle, so it must be
        // Serializable at runtime.
        return FACTORY.create(manhag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serialized = args.getSerializable(ManhagArgs.KEY);
            // A missing key or a value that is not a List yields null, which is replaced by an
            // empty list below; the element types are not checked.
            List list = !(serialized instanceof List) ? null : (List) serialized;
            if (list == null) {
                list = new ArrayList();
            }

            this.manhagList = list;
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Scoped to the host activity, so this fragment gets the same MainViewModel instance
            // as any other activity-scoped request for it.
            ViewModel mainModel = (new ViewModelProvider(activity)).get(MainViewModel.class);
            Intrinsics.checkNotNullExpressionValue(mainModel, "ViewModelProvider(this).…ainViewModel::class.java)");
            this.mainViewModel = (MainViewModel) mainModel;
        }

        // Scoped to this fragment, so each page keeps its own reading state and bookmarks, and
        // they survive configuration changes.
        ViewModel manhagModel = (new ViewModelProvider(this)).get(ManhagViewModel.class);
        Intrinsics.checkNotNullExpressionValue(manhagModel, "ViewModelProvider(this).…hagViewModel::class.java)");
        this.manhagViewModel = (ManhagViewModel) manhagModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.achievements_page_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them makes a recreated view
        // look its children up again instead of returning stale instances.
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The selected user is read once, synchronously; if none is selected the reading state is
        // left unchanged, and later changes to the selection are not observed here.
        User user = ((User) this.mainViewModel.getSelectedUser().getValue());
        if (user != null) {
            Intrinsics.checkNotNullExpressionValue(user, "it");
            this.manhagViewModel.setReadingState(user);
        }

        RecyclerView recyclerView = (RecyclerView) this.findViewByIdCached(R.id.soraRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "soraRecyclerView");
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // The adapter wraps manhagList itself, and the factory function builds one holder for each
        // inflated achievement_item view.
        this.adapter = new SoraListAdapter(this.manhagList, R.layout.achievement_item, (Function1) (new Function1<View, BaseViewHolder<SoraItem>>() {
            @Override
            @NotNull
            public final BaseViewHolder<SoraItem> invoke(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Each holder finds its two image views once, in the initializer block, and reuses
                // them on every bind.
                return new BaseViewHolder<SoraItem>(v) {
                    @NotNull
                    public final ImageView soraNameImageView;
                    @NotNull
                    public final ImageView achievementImageView;

                    @Override
                    public void bind(@NotNull SoraItem item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        // The asset file name is "s" followed by the sora number formatted by
                        // toPaddedString with width 3, then ".png".
                        Glide.with(this.soraNameImageView)
                                .load(Uri.parse("file:///android_asset/sora_name/s" + AppUtilsKt.toPaddedString(item.getSora().getSoraNum(), 3) + ".png"))
                                .into(this.soraNameImageView);
                        ManhagViewModel model = AchievementsFragment.getManhagViewModel(AchievementsFragment.this);
                        // An item counts as finished when the bookmarks contain an Achievement
                        // with the same user id, manhag id, manhag type, sora, start and end, so
                        // matching depends on Achievement equality over all six fields.
                        if (model.getBookmarks().contains(new Achievement(AchievementsFragment.getManhagViewModel(AchievementsFragment.this).getReadingState().getId(), item.getManhagEntry().getManhagId(), item.getManhagEntry().getManhagTypeId(), item.getManhagEntry().getSoraId(), item.getManhagEntry().getAyaFrom(), item.getManhagEntry().getAyaTo()))) {
                            // Glide loads into the same ImageView on each rebind, which replaces
                            // the earlier badge request for that recycled view.
                            Glide.with(this.achievementImageView).load(R.drawable.finished).into(this.achievementImageView);
                        } else {
                            Glide.with(this.achievementImageView).load(R.drawable.notfinished).into(this.achievementImageView);
                        }

                    }

                    @NotNull
                    public final ImageView getSoraNameImageView() {
                        return this.soraNameImageView;
                    }

                    @NotNull
                    public final ImageView getAchievementImageView() {
                        return this.achievementImageView;
                    }

                    {
                        View found = v.findViewById(R.id.achievementImageView);
                        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.achievementImageView)");
                        this.achievementImageView = (ImageView) found;
                        found = v.findViewById(R.id.soraNameImageView);
                        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.soraNameImageView)");
                        this.soraNameImageView = (ImageView) found;
                    }
                };
            }
        }));
        // Fetched again through the cache, which returns the instance stored by the first lookup
        // above.
        recyclerView = (RecyclerView) this.findViewByIdCached(R.id.soraRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "soraRecyclerView");
        recyclerView.setAdapter(this.adapter);
        ManhagViewModel viewModel = this.manhagViewModel;
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // observers do not pile up when the view is recreated.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Observer observer = (Observer) (new Observer() {
            @Override
            public void onChanged(Object value) {
                this.onBookmarksChanged((List) value);
            }

            public final void onBookmarksChanged(List<Achievement> list) {
                RecyclerView.Adapter listAdapter = AchievementsFragment.getAdapter(AchievementsFragment.this);
                if (listAdapter != null) {
                    // The emitted list is ignored; bind reads the bookmarks from the view model
                    // again, so a full rebind is how the badges pick up the change.
                    listAdapter.notifyDataSetChanged();
                }

            }
        });
        viewModel.getBookmarkLiveData().observe(owner, observer);
        // Bookmarks are loaded once for the manhag and manhag type of the first item, so all items on a
        // page are expected to share them; an empty page loads nothing.
        if (!this.manhagList.isEmpty()) {
            ManhagViewModel model = this.manhagViewModel;
            // The user id comes from the reading state that was set from the selected user earlier
            // in this method.
            model.loadBookmarks(manhagViewModel.getReadingState().getId(), ((SoraItem) this.manhagList.get(0)).getManhagEntry().getManhagId(), ((SoraItem) this.manhagList.get(0)).getManhagEntry().getManhagTypeId());
        }

    }

    /**
     * Safe to call before any lookup, because the cache may still be null.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Caches view lookups by id until the view is destroyed.
    public View findViewByIdCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // Before the view exists or after it is gone, the lookup returns null and caches
            // nothing.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            // An id that is not found stores null, so the next call looks it up again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * These static accessors let the anonymous holder and observer classes reach the instance
     * fields.
     */
    public static final ManhagViewModel getManhagViewModel(AchievementsFragment fragment) {
        return fragment.manhagViewModel;
    }

    public static final void setManhagViewModel(AchievementsFragment fragment, ManhagViewModel viewModel) {
        fragment.manhagViewModel = viewModel;
    }

    public static final SoraListAdapter getAdapter(AchievementsFragment fragment) {
        return fragment.adapter;
    }

    public static final void setAdapter(AchievementsFragment fragment, SoraListAdapter listAdapter) {
        fragment.adapter = listAdapter;
    }

    /**
     * Builds fragments that carry the page list under ManhagArgs.KEY, which onCreate reads back.
     */
    public static final class Factory {
        @JvmStatic
        @NotNull
        public final AchievementsFragment create(@NotNull List<SoraItem> manhag) {
            Intrinsics.checkNotNullParameter(manhag, "manhag");
            AchievementsFragment fragment = new AchievementsFragment();
            Bundle args = new Bundle();
            // The cast needs the passed list to be Serializable at runtime, for example an
            // ArrayList; any other list throws ClassCastException here.
            args.putSerializable(ManhagArgs.KEY, (Serializable) manhag);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
