/*
 * Shows one list of SoraItem rows in a RecyclerView and colours each row by the reader's progress;
 * the list arrives as a serializable argument. onCreate reads the list and obtains an
 * activity-scoped MainViewModel and a fragment-scoped ManhagViewModel. onViewCreated copies the
 * selected user into ManhagViewModel, builds the adapter with its row holder, and observes
 * readyLiveData. Each onResume asks ManhagViewModel.saveBookmark to reload achievements and the
 * current bookmark for the list's first entry; when readyLiveData fires, the fragment copies
 * selectedSora and rebinds every row. Tapping a row packs the sora, aya range, a Bookmark, an
 * Achievement, the user and the manhag entry into a Bundle and navigates to the sora screen.
 */
package app.achievements;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.sora.SoraActivity;
import com.renlatec.qurandeaf.ui.main.MainViewModel;

import adapter.BaseViewHolder;
import adapter.OnItemClickListener;
import adapter.SoraListAdapter;
import com.renlatec.qurandeaf.R;
import app.db.info.SoraItem;
import app.core.main.model.db.types.RevelationPlace;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.audio.AppUtilsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoraListFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views found under getView(). It is filled lazily by findCachedView and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Rows shown by the adapter. The click handler indexes this list by adapter position, so it
     * must remain the same list the adapter was built from.
     */
    public List<SoraItem> soraList = new ArrayList();
    public MainViewModel mainViewModel;
    public ManhagViewModel manhagViewModel;
    public SoraListAdapter<SoraItem> soraAdapter;
    /**
     * Copy of ManhagViewModel.getSelectedSora, taken each time readyLiveData fires. While it is
     * null, every row without an achievement is green and clicks send -1 as the bookmark's sora
     * and aya numbers.
     */
    public Bookmark selectedSora;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key, or a value that is not a List, leaves an empty list; onResume then
            // skips the bookmark query.
            Serializable serializable = arguments.getSerializable("manhag");
            List list = serializable instanceof List ? (List) serializable : null;
            this.soraList = list == null ? new ArrayList() : list;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so the selected user comes from the view model instance held
            // by that activity rather than from this fragment.
            ViewModel mainModel = (new ViewModelProvider(activity)).get(MainViewModel.class);
            Intrinsics.checkNotNullExpressionValue(mainModel, "ViewModelProvider(this).…ainViewModel::class.java)");
            this.mainViewModel = (MainViewModel)mainModel;
        }

        // Scoped to this fragment, so each SoraListFragment keeps its own bookmarks, selected
        // bookmark and ready signal.
        ViewModel manhagModel = (new ViewModelProvider(this)).get(ManhagViewModel.class);
        Intrinsics.checkNotNullExpressionValue(manhagModel, "ViewModelProvider(this).…hagViewModel::class.java)");
        this.manhagViewModel = (ManhagViewModel)manhagModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout must contain soraRecyclerView, which onViewCreated looks up through
        // findCachedView.
        return inflater.inflate(R.layout.manhag_page_view, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that a view created later is looked up again, instead of returning
        // views from the destroyed layout.
        this.clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The expression with ^ true is a negation, so this runs only for a non-empty list; an
        // empty list would make get(0) throw IndexOutOfBoundsException. The query uses only the
        // first entry's manhagId and manhagTypeId for the whole list.
        if (this.soraList.isEmpty() ^ true) {
            ManhagViewModel viewModel = this.manhagViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("manhagViewModel");
            }

            // Runs on every resume, so returning from the sora screen reloads achievements and the
            // bookmark and recolours the rows through readyLiveData.
            viewModel.saveBookmark(access$getManhagViewModel$p(this).getReadingState().getId(), ((SoraItem)this.soraList.get(0)).getManhagEntry().getManhagId(), ((SoraItem)this.soraList.get(0)).getManhagEntry().getManhagTypeId());
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs before the adapter binds any row and before onResume's query, so both use the
        // selected user's id. With no selected user, the view model keeps its default User.
        User user = (User)this.mainViewModel.getSelectedUser().getValue();
        if (user != null) {
            access$getManhagViewModel$p(this).setReadingState(user);
        }

        final RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.soraRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this soraList and creates each row holder from a sora_item view
        // through this factory.
        this.soraAdapter = new SoraListAdapter(this.soraList, R.layout.sora_item, new Function1<View, BaseViewHolder<SoraItem>>() {
            @Override
            @NotNull
            public final BaseViewHolder<SoraItem> invoke(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Row holder that finds its child views once in the initializer block below and
                // fills them in bind.
                return new BaseViewHolder<SoraItem>(v) {
                    @NotNull
                    public final TextView title;
                    @NotNull
                    public final TextView range;
                    public final ImageView nameImage;
                    @NotNull
                    public final ViewGroup itemLayout;
                    public final TextView ayaCount;
                    public final ImageView typeImage;
                    public final TextView typeText;

                    @NotNull
                    public final TextView getTitle() {
                        return this.title;
                    }

                    @NotNull
                    public final TextView getRange() {
                        return this.range;
                    }

                    public final ImageView getNameImage() {
                        return this.nameImage;
                    }

                    @NotNull
                    public final ViewGroup getItemLayout() {
                        return this.itemLayout;
                    }

                    public final TextView getAyaCount() {
                        return this.ayaCount;
                    }

                    public final ImageView getTypeImage() {
                        return this.typeImage;
                    }

                    public final TextView getTypeText() {
                        return this.typeText;
                    }

                    @Override
                    public void bind(@NotNull SoraItem soraItem) {
                        Intrinsics.checkNotNullParameter(soraItem, "item");
                        TextView titleView = this.title;
                        StringBuilder builder = new StringBuilder();
                        String soraLabel = SoraListFragment.this.getString(R.string.sora);
                        titleView.setText(builder.append(soraLabel).append(' ').append(soraItem.getSora().getSoraName()).toString());
                        TextView textView = this.range;
                        String rangeText;
                        // A range is shown only when both ends are positive and it covers fewer
                        // ayas than the sora has. For example, 5 to 10 in a 20-aya sora gives 10 -
                        // 5 + 1 = 6, which is less than 20, so "(5 - 10)" is shown; 1 to 20 gives
                        // 20, which is not less, so the text stays empty.
                        if (soraItem.getManhagEntry().getAyaFrom() > 0 && soraItem.getManhagEntry().getAyaTo() > 0 && soraItem.getManhagEntry().getAyaTo() - soraItem.getManhagEntry().getAyaFrom() + 1 < soraItem.getSora().getAyatCount()) {
                            rangeText = "(" + AppUtilsKt.toArabicNumber(soraItem.getManhagEntry().getAyaFrom()) + " - " + AppUtilsKt.toArabicNumber(soraItem.getManhagEntry().getAyaTo()) + ")";
                        } else {
                            rangeText = "";
                        }

                        textView.setText(rangeText);
                        textView = this.ayaCount;
                        Intrinsics.checkNotNullExpressionValue(textView, "soraAyaCount");
                        textView.setText(AppUtilsKt.toArabicNumber(soraItem.getSora().getAyatCount()));
                        int resId;
                        TextView typeView;
                        // Any type value other than MAKYA's falls through to the madina image and
                        // text.
                        if (soraItem.getSora().getType() == RevelationPlace.MAKYA.getValue()) {
                            this.typeImage.setImageResource(R.drawable.ic_kabaa);
                            typeView = this.typeText;
                            Intrinsics.checkNotNullExpressionValue(typeView, "soraTypeText");
                            resId = R.string.maka;
                        } else {
                            this.typeImage.setImageResource(R.drawable.ic_madina);
                            typeView = this.typeText;
                            Intrinsics.checkNotNullExpressionValue(typeView, "soraTypeText");
                            resId = R.string.madina;
                        }

                        String typeLabel = SoraListFragment.this.getString(resId);
                        typeView.setText(typeLabel);
                        // Loads the name image from the app's assets. The file name is "s", then
                        // the sora number passed through toPaddedString with width 3, then ".png".
                        Glide.with(this.nameImage).load(Uri.parse("file:///android_asset/sora_name/s" + AppUtilsKt.toPaddedString(soraItem.getSora().getSoraNum(), 3) + ".png")).into(this.nameImage);
                        // A row is orange when the loaded achievements contain one equal to this
                        // row's user, manhag ids, soraId and aya range, as judged by Achievement's
                        // equality. This check takes precedence over the bookmark colours below.
                        if (access$getManhagViewModel$p(SoraListFragment.this).getBookmarks().contains(new Achievement(access$getManhagViewModel$p(SoraListFragment.this).getReadingState().getId(), soraItem.getManhagEntry().getManhagId(), soraItem.getManhagEntry().getManhagTypeId(), soraItem.getManhagEntry().getSoraId(), soraItem.getManhagEntry().getAyaFrom(), soraItem.getManhagEntry().getAyaTo()))) {
                            this.itemLayout.setBackgroundResource(R.drawable.sora_item_orange_bg);
                        } else {
                            // Otherwise the bookmark decides the colour. The row is red when the
                            // bookmark names this row's sora and both aya ends, and green in every
                            // other case: no bookmark, another sora, a different ayaFrom, or a
                            // matching ayaFrom with a different ayaTo.
                            Bookmark selected = SoraListFragment.this.selectedSora;
                            if (selected != null && selected.getSoraNum() == soraItem.getSora().getSoraNum()) {
                                selected = SoraListFragment.this.selectedSora;
                                Intrinsics.checkNotNull(selected);
                                if (selected.getAyaFrom() == soraItem.getManhagEntry().getAyaFrom()) {
                                    selected = SoraListFragment.this.selectedSora;
                                    Intrinsics.checkNotNull(selected);
                                    ViewGroup layout;
                                    if (selected.getAyaTo() == soraItem.getManhagEntry().getAyaTo()) {
                                        layout = this.itemLayout;
                                        resId = R.drawable.sora_item_red_bg;
                                    } else {
                                        layout = this.itemLayout;
                                        resId = R.drawable.sora_item_green_bg;
                                    }

                                    layout.setBackgroundResource(resId);
                                    return;
                                }
                                this.itemLayout.setBackgroundResource(R.drawable.sora_item_green_bg);

                            } else {
                                this.itemLayout.setBackgroundResource(R.drawable.sora_item_green_bg);
                            }
                        }
                    }

                    {
                        // Title, range and item layout fail immediately with an exception if their
                        // ids are missing; the other four views are stored as found, even if null.
                        View found = v.findViewById(R.id.textView);
                        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.textView)");
                        this.title = (TextView)found;
                        found = v.findViewById(R.id.soraRange);
                        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.soraRange)");
                        this.range = (TextView)found;
                        this.nameImage = (ImageView)v.findViewById(R.id.soraNameImageView);
                        found = v.findViewById(R.id.soraItemLayout);
                        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.soraItemLayout)");
                        this.itemLayout = (ViewGroup)found;
                        this.ayaCount = (TextView)v.findViewById(R.id.soraAyaCountTextview);
                        this.typeImage = (ImageView)v.findViewById(R.id.soraTypeImage);
                        this.typeText = (TextView)v.findViewById(R.id.soraTypeTextView);
                    }
                };
            }
        });
        RecyclerView listView = (RecyclerView)this.findCachedView(R.id.soraRecyclerView);
        Intrinsics.checkNotNullExpressionValue(listView, "soraRecyclerView");
        listView.setAdapter(this.soraAdapter);
        SoraListAdapter adapter = this.soraAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // Every value here is read from soraList at the clicked position. The keys
                    // come from SoraActivity.Companion, so the receiving screen reads them under
                    // the same names.
                    bundle.putSerializable(SoraActivity.Companion.getSoraKey(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getSora());
                    bundle.putInt(SoraActivity.Companion.getAyaFromKey(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaFrom());
                    bundle.putInt(SoraActivity.Companion.getAyaToKey(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaTo());
                    // When no bookmark has been loaded yet, the bookmark's sora and aya numbers
                    // are -1; the aya range always comes from the clicked entry.
                    Bookmark bookmark = new Bookmark(access$getManhagViewModel$p(SoraListFragment.this).getReadingState().getId(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getManhagId(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getManhagTypeId(), SoraListFragment.this.selectedSora != null ? SoraListFragment.this.selectedSora.getSoraNum() : -1, SoraListFragment.this.selectedSora != null ? SoraListFragment.this.selectedSora.getAyaNum() : -1, ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaFrom(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaTo());
                    bundle.putSerializable(SoraActivity.Companion.getBookmarkKey(), bookmark);
                    Achievement achievement = new Achievement(access$getManhagViewModel$p(SoraListFragment.this).getReadingState().getId(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getManhagId(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getManhagTypeId(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getSora().getSoraNum(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaFrom(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry().getAyaTo());
                    bundle.putSerializable(SoraActivity.Companion.getAchievementKey(), achievement);
                    bundle.putSerializable(SoraActivity.Companion.getUserKey(), access$getManhagViewModel$p(SoraListFragment.this).getReadingState());
                    bundle.putSerializable(SoraActivity.Companion.getManhagKey(), ((SoraItem)SoraListFragment.this.soraList.get(position)).getManhagEntry());
                    // The Bundle is delivered to the navigation graph's soraActivity destination.
                    NavHostFragment.findNavController(SoraListFragment.this).navigate(R.id.soraActivity, bundle);
                }
            });
        }

        ManhagViewModel viewModel = this.manhagViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manhagViewModel");
        }

        // Observed with the view lifecycle owner, so the callback stops once the view is
        // destroyed. Each ready signal from saveBookmark copies selectedSora and rebinds every
        // row, because any row's colour may have changed.
        viewModel.getReadyLiveData().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean ready) {
                SoraListFragment fragment = SoraListFragment.this;
                access$setSelectedSora$p(fragment, access$getManhagViewModel$p(fragment).getSelectedSora());
                RecyclerView.Adapter listAdapter = access$getSoraAdapter$p(SoraListFragment.this);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the cached view for the id, or looks it up under getView() and caches it. It returns
     * null without caching when the fragment has no view. A lookup that finds nothing caches null,
     * so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @JvmStatic
    @NotNull
    public static final SoraListFragment newInstance(@NotNull List<SoraItem> manhag) {
        return Companion.newInstance(manhag);
    }

    /**
     * Static accessors used by the inner listener, observer and holder classes. The getter for
     * manhagViewModel throws when onCreate has not yet assigned it.
     */
    public static final ManhagViewModel access$getManhagViewModel$p(SoraListFragment fragment) {
        ManhagViewModel viewModel = fragment.manhagViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manhagViewModel");
        }

        return viewModel;
    }

    public static final void access$setManhagViewModel$p(SoraListFragment fragment, ManhagViewModel viewModel) {
        fragment.manhagViewModel = viewModel;
    }

    public static final SoraListAdapter access$getSoraAdapter$p(SoraListFragment fragment) {
        return fragment.soraAdapter;
    }

    public static final void access$setSoraAdapter$p(SoraListFragment fragment, SoraListAdapter adapter) {
        fragment.soraAdapter = adapter;
    }

    public static final Bookmark access$getSelectedSora$p(SoraListFragment fragment) {
        return fragment.selectedSora;
    }

    public static final void access$setSelectedSora$p(SoraListFragment fragment, Bookmark bookmark) {
        fragment.selectedSora = bookmark;
    }

    public static final List access$getSoraList$p(SoraListFragment fragment) {
        return fragment.soraList;
    }

    public static final void access$setSoraList$p(SoraListFragment fragment, List list) {
        fragment.soraList = list;
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final SoraListFragment newInstance(@NotNull List<SoraItem> manhag) {
            Intrinsics.checkNotNullParameter(manhag, "manhag");
            Bundle bundle = new Bundle();
            bundle.putSerializable("manhag", (Serializable)manhag);
            SoraListFragment fragment = new SoraListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
