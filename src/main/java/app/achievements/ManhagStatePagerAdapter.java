/*
 * Feeds a ViewPager2 with one SoraListFragment per inner list of sora items; it works like
 * ManhagPagerAdapter but creates a different fragment type.
 */
package app.achievements;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.db.info.SoraItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ManhagStatePagerAdapter extends FragmentStateAdapter {

    @NotNull
    public final List<List<SoraItem>> pages;

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // The page at position n is built from pages.get(n) through SoraListFragment's companion
        // factory, so the outer list order is the page order.
        return SoraListFragment.Companion.newInstance(this.pages.get(position));
    }

    @NotNull
    public final List<List<SoraItem>> getPages() {
        return this.pages;
    }

    public ManhagStatePagerAdapter(@NotNull FragmentActivity activity, @NotNull List<List<SoraItem>> pages) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pages, "pages");
        // The outer list is kept by reference, and getItemCount reads its current size.
        this.pages = pages;
    }
}
