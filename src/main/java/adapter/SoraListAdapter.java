/*
 * Shows a list in a RecyclerView using one layout and a factory that wraps each inflated view in a
 * BaseViewHolder. On bind, each holder gets a click listener registered through
 * AppUtilsKt.setOnClickListenerWithSound, its selected flag (position equals selectedPosition) and
 * its item. A click goes through ClickListener to internalListener, which forwards the bound
 * position to the optional selectionListener. It then moves selectedPosition to the holder's
 * current adapter position, redrawing the old and new rows only while selectionEnabled is true.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoraListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public final List<T> items;
    public final int layoutId;
    @NotNull
    public final Function1<View, BaseViewHolder<T>> viewHolderFactory;
    /**
     * -1 means no row is selected. setSelectedPosition skips notifying an old value of -1, and
     * onBindViewHolder matches no row to it.
     */
    public int selectedPosition;
    /**
     * False by default. setSelectedPosition then still stores the new position but triggers no
     * redraw, so rows already bound keep their old selected flag until they are rebound.
     */
    public boolean selectionEnabled;
    @Nullable
    public OnItemClickListener selectionListener;

    // Forwards item clicks to the current selection listener, if one is set
    public final OnItemClickListener internalListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Read through the getter on each click, so a listener set or cleared with
            // setOnItemClickListener after binding takes effect at once.
            OnItemClickListener selectionListener = SoraListAdapter.this.getSelectionListener();
            if (selectionListener != null) {
                selectionListener.onItemClick(position);
            }
        }
    };

    /**
     * The list is kept as passed, not copied, so later changes to it show through items and getItemCount().
     */
    public SoraListAdapter(@NotNull List<? extends T> list, int layoutId, @NotNull Function1<? super View, ? extends BaseViewHolder<T>> factory) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.selectedPosition = -1;
        this.items = (List<T>) list;
        this.layoutId = layoutId;
        this.viewHolderFactory = (Function1<View, BaseViewHolder<T>>) factory;
    }

    @NotNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // that the row's root layout params are built.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        Function1<View, BaseViewHolder<T>> viewHolderFactory = this.viewHolderFactory;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return viewHolderFactory.invoke(view);
    }

    public final void setOnItemClickListener(@Nullable OnItemClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Nullable
    public final OnItemClickListener getSelectionListener() {
        return this.selectionListener;
    }

    /**
     * The stored value always changes. notifyItemChanged is called with the old and new positions only while
     * selectionEnabled is true.
     */
    public final void setSelectedPosition(int value) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = value;
        if (this.selectionEnabled) {
            // Only the initial -1 state skips the old row. For example, moving the selection from
            // 2 to 5 redraws rows 2 and 5, whose rebinding sets selected to false and true.
            if (oldPosition > -1) {
                this.notifyItemChanged(oldPosition);
            }
            this.notifyItemChanged(this.selectedPosition);
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final boolean isSelectionEnabled() {
        return this.selectionEnabled;
    }

    public final void setSelectionEnabled(boolean value) {
        this.selectionEnabled = value;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    @NotNull
    public final List<T> getItems() {
        return this.items;
    }

    @NotNull
    public final Function1<View, BaseViewHolder<T>> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder vh, int position) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        View itemView = vh.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "vh.itemView");
        // Each bind registers a new ClickListener holding this bind's position. It then sets
        // selected before bind so the subclass sees the current selection state.
        AppUtilsKt.setOnClickListenerWithSound(itemView, new SoraListAdapter.ClickListener<>(vh, this, position));
        ((BaseViewHolder<T>) vh).setSelected(this.selectedPosition == position);
        ((BaseViewHolder<T>) vh).bind(this.items.get(position));
    }

    /**
     * Static accessor that ClickListener uses to reach the adapter's forwarding listener.
     */
    public static final OnItemClickListener getInternalListener(SoraListAdapter adapter) {
        return adapter.internalListener;
    }

    // Reports the click for the bound position and moves the selection to the holder's position
    private static final class ClickListener<T> extends Lambda implements Function1 {
        /**
         * The click reports the position captured at bind time, but moves the selection to
         * viewHolder.getAdapterPosition() read at click time.
         */
        final RecyclerView.ViewHolder viewHolder;
        final SoraListAdapter<T> adapter;
        final int position;

        ClickListener(RecyclerView.ViewHolder viewHolder, SoraListAdapter<T> adapter, int position) {
            super(1);
            this.viewHolder = viewHolder;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public Object invoke(Object view) {
            // Bridges Function1.invoke to onClick, returning Unit because Function1 must return a
            // value.
            this.onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(@NotNull View it) {
            getInternalListener(this.adapter).onItemClick(this.position);
            // Runs after the listener call, so the listener still sees the previous
            // selectedPosition. A holder no longer in the adapter reports RecyclerView.NO_POSITION
            // (-1), which then becomes the selection.
            this.adapter.setSelectedPosition(this.viewHolder.getAdapterPosition());
        }
    }
}
