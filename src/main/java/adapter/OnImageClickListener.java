package adapter;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Receives an {@link android.widget.ImageView} together with the page index it belongs to.
 */
public interface OnImageClickListener {

    /**
     * Called with the page index of an item and the view showing its image.
     *
     * @param pageIndex the page position of the item.
     * @param image     the view showing the image.
     */
    void onImageClick(int pageIndex, @NotNull ImageView image);
}
