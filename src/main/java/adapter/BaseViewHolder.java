/*
 * Base RecyclerView holder. SoraListAdapter sets the public selected flag first and then calls
 * bind with the row's item, so a subclass's bind can draw the selection state.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public boolean selected;

    public BaseViewHolder(@NotNull View v) {
        super(v);
    }

    public abstract void bind(T item);

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
