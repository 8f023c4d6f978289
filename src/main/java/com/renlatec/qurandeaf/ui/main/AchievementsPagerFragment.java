/*
 * Shows the selected user's manhag as ViewPager2 pages, each built by ManhagPagerAdapter from one
 * group returned by ManhagFragment.toPages. MainViewModel is shared with the activity and supplies
 * the selected user. ManhagViewModel belongs to this fragment, so a loaded list outlives a view
 * rebuild but not the fragment. Loading uses ManhagFragment.loadManhag, the same path the manhag
 * screen uses, and starts only while no list is held.
 */
package com.renlatec.qurandeaf.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.renlatec.qurandeaf.R;

import app.achievements.ManhagPagerAdapter;
import app.achievements.ManhagViewModel;
import app.db.info.SoraItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The selected user's achievements: one AchievementsFragment page per part of the curriculum.
 */
public final class AchievementsPagerFragment extends Fragment {
    public MainViewModel mainViewModel;
    public ManhagViewModel manhagViewModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // This view model is scoped to this fragment, not the activity, so this screen loads its
        // own list rather than reusing the one ManhagFragment holds.
        this.manhagViewModel = new ViewModelProvider(this).get(ManhagViewModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_achievements_pager, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final ViewPager2 viewPager = view.findViewById(R.id.achievementsViewPager);
        this.manhagViewModel.getManhagLiveData().observe(getViewLifecycleOwner(), new Observer<List<SoraItem>>() {
            @Override
            public void onChanged(List<SoraItem> manhag) {
                // Each new list replaces the adapter, which rebuilds every page from the new
                // grouping.
                viewPager.setAdapter(new ManhagPagerAdapter(requireActivity(), ManhagFragment.toPages(manhag)));
            }
        });
        // A list that is already held, as after a view rebuild, reaches the pager through the
        // observer without a second load.
        if (this.manhagViewModel.getManhagLiveData().getValue() == null) {
            ManhagFragment.loadManhag(this.mainViewModel, this.manhagViewModel);
        }
    }
}
