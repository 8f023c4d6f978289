/*
 * View holder wrapping a QuranPageView, adding nothing beyond the base holder.
 */
package app.quran.pageview;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(QuranPageView itemView) {
        super(itemView);
    }
}
