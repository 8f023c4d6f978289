/*
 * Shows the selected user's manhag as ViewPager2 pages built by ManhagStatePagerAdapter, with a
 * button that leads to the achievements screen. The static loadManhag and toPages are shared with
 * AchievementsPagerFragment. loadManhag sets the reading state from the selected user and starts
 * the load; toPages sorts the loaded SoraItems and groups them into pages. The list reaches the
 * pager through the ManhagViewModel LiveData observed in onViewCreated. A guide points at the
 * achievements button, and GuideTapTargetFactory stores its shown flag.
 */
package com.renlatec.qurandeaf.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.renlatec.qurandeaf.R;

import app.achievements.ManhagStatePagerAdapter;
import app.achievements.ManhagViewModel;
import app.audio.AppUtilsKt;
import app.audio.GuideTapTargetFactory;
import app.db.info.ManhagSora;
import app.db.info.SoraItem;
import app.db.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The selected user's curriculum: one SoraListFragment page per part of it, and the way on to the
 * achievements screen.
 */
public final class ManhagFragment extends Fragment {
    public MainViewModel mainViewModel;
    public ManhagViewModel manhagViewModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // The selection comes from the activity's MainViewModel, while the list lives in a
        // ManhagViewModel owned by this fragment.
        this.manhagViewModel = new ViewModelProvider(this).get(ManhagViewModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_manhag, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final ViewPager2 viewPager = view.findViewById(R.id.manhagViewPager);
        this.manhagViewModel.getManhagLiveData().observe(getViewLifecycleOwner(), new Observer<List<SoraItem>>() {
            @Override
            public void onChanged(List<SoraItem> manhag) {
                // This screen uses ManhagStatePagerAdapter and the achievements screen uses
                // ManhagPagerAdapter; both get the same grouping from toPages, and each new list
                // rebuilds all pages.
                viewPager.setAdapter(new ManhagStatePagerAdapter(requireActivity(), toPages(manhag)));
            }
        });
        // Loaded once for this screen: the view comes back with the list it had.
        if (this.manhagViewModel.getManhagLiveData().getValue() == null) {
            loadManhag(this.mainViewModel, this.manhagViewModel);
        }

        View achievementsButton = view.findViewById(R.id.achievementsButton);
        AppUtilsKt.setOnClickListenerWithSound(achievementsButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(ManhagFragment.this).navigate(R.id.action_manhagFragment_to_achievementsPagerFragment);
            }
        });

        // The guide shows until it has been dismissed once.
        final GuideTapTargetFactory guide = new GuideTapTargetFactory(requireActivity());
        // The flag is read under the manhag guide key; it is written only in onTargetDismissed, so
        // a guide that is never dismissed shows again the next time the view is created.
        if (!guide.isGuideShown(guide.getManhagGuideLineKey())) {
            TapTargetView.showFor(requireActivity(), guide.createTarget(achievementsButton, getString(R.string.manhag_guide_title), getString(R.string.manhag_guide_description)), new TapTargetView.Listener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                    guide.writeGuideFlag(guide.getManhagGuideLineKey(), true);
                }
            });
        }
    }

    /**
     * Loads the curriculum of the selected user (the default user when none is selected).
     */
    public static void loadManhag(@NotNull MainViewModel mainViewModel, @NotNull ManhagViewModel manhagViewModel) {
        // The reading state is set before loadManhag is called; with no selected user it is left
        // as it was, and the load still starts.
        User user = mainViewModel.getSelectedUser().getValue();
        if (user != null) {
            manhagViewModel.setReadingState(user);
        }
        manhagViewModel.loadManhag();
    }

    /**
     * Splits the curriculum into pages of one manhag id and type each, in sortId order: the page
     * fragments load the achievements and the bookmark for their first item's manhag id and type.
     */
    @NotNull
    public static List<List<SoraItem>> toPages(@NotNull List<SoraItem> manhag) {
        // Sorting works on a copy, so the caller's list, such as the LiveData value, keeps its
        // order.
        List<SoraItem> sorted = new ArrayList<>(manhag);
        // Orders by manhag id, then manhag type id, then sortId, so items with the same id and
        // type become adjacent, which the grouping loop needs. Integer.compare avoids the overflow
        // that subtraction could cause. Example: (id 2, type 1, sort 5), (1, 1, 3), (2, 1, 1) sort
        // to (1, 1, 3), (2, 1, 1), (2, 1, 5).
        Collections.sort(sorted, new Comparator<SoraItem>() {
            @Override
            public int compare(SoraItem first, SoraItem second) {
                ManhagSora a = first.getManhagEntry();
                ManhagSora b = second.getManhagEntry();
                if (a.getManhagId() != b.getManhagId()) {
                    return Integer.compare(a.getManhagId(), b.getManhagId());
                }
                if (a.getManhagTypeId() != b.getManhagTypeId()) {
                    return Integer.compare(a.getManhagTypeId(), b.getManhagTypeId());
                }
                return Integer.compare(a.getSortId(), b.getSortId());
            }
        });

        List<List<SoraItem>> pages = new ArrayList<>();
        ArrayList<SoraItem> page = null;
        for (SoraItem item : sorted) {
            // A new page starts at the first item and whenever the manhag id or type differs from
            // the current page's first item. In the example this gives the pages [(1, 1, 3)] and
            // [(2, 1, 1), (2, 1, 5)].
            if (page == null || page.get(0).getManhagEntry().getManhagId() != item.getManhagEntry().getManhagId() || page.get(0).getManhagEntry().getManhagTypeId() != item.getManhagEntry().getManhagTypeId()) {
                page = new ArrayList<>();
                pages.add(page);
            }
            page.add(item);
        }
        // An empty list gives no pages, and no page is ever empty, so page.get(0) is always
        // present for the page fragments.
        return pages;
    }
}
