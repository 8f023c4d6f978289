/*
 * Feeds a ViewPager2 with one AchievementsFragment per inner list of sora items, so the number of
 * pages is the size of the outer list.
 */
package app.achievements;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.db.info.SoraItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ManhagPagerAdapter extends FragmentStateAdapter {

    @NotNull
    public final List<List<SoraItem>> pages;

    public ManhagPagerAdapter(@NotNull FragmentActivity activity, @NotNull List<List<SoraItem>> pages) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pages, "pages");
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this when a page needs a fragment; the fragment gets its page
        // list through its arguments, not by holding a reference to this adapter.
        return AchievementsFragment.FACTORY.create(this.pages.get(position));
    }

    @NotNull
    public final List<List<SoraItem>> getPages() {
        return this.pages;
    }
}
