package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.AppUtilsKt;

import i.g2;
import i.y2.t.l;
import i.y2.u.k0;
import i.y2.u.m0;

import java.util.List;

public final class SoraListAdapter<T> extends RecyclerView.g_2<RecyclerView.f0> {
    @k.c.a.d_2
    public final List<T> items;
    public final int layoutId;
    @k.c.a.d_2
    public final l<View, BaseViewHolder<T>> viewHolderFactory;
    /**
     * -1 means no selection; setSelectedPosition skips an old position below 0.
     */
    public int selectedPosition;
    public boolean selectionEnabled;
    @k.c.a.e_2
    public OnItemClickListener selectionListener;

    // Forwards item clicks to the current selection listener, if one is set
    public final OnItemClickListener internalListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            OnItemClickListener selectionListener = SoraListAdapter.this.getSelectionListener();
            if (selectionListener != null) {
                selectionListener.onItemClick(position);
            }
        }
    };

    /**
     * The list is kept as passed, not copied, so later changes to it show through items and e().
     */
    public SoraListAdapter(@k.c.a.d_2 List<? extends T> list, int layoutId, @k.c.a.d_2 l<? super View, ? extends BaseViewHolder<T>> factory) {
        k0.p(list, "list");
        k0.p(factory, "factory");
        this.selectedPosition = -1;
        this.items = (List<T>) list;
        this.layoutId = layoutId;
        this.viewHolderFactory = (l<View, BaseViewHolder<T>>) factory;
    }

    @k.c.a.d_2
    @Override
    public BaseViewHolder<T> w(@k.c.a.d_2 ViewGroup parent, int viewType) {
        k0.p(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        l<View, BaseViewHolder<T>> viewHolderFactory = this.viewHolderFactory;
        k0.o(view, "itemView");
        return viewHolderFactory.D(view);
    }

    public final void setSelectionListener(@k.c.a.e_2 OnItemClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @k.c.a.e_2
    public final OnItemClickListener getSelectionListener() {
        return this.selectionListener;
    }

    /**
     * The stored value always changes. k is called with the old and new positions only while
     * selectionEnabled is true.
     */
    public final void setSelectedPosition(int value) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = value;
        if (this.selectionEnabled) {
            if (oldPosition > -1) {
                this.k(oldPosition);
            }
            this.k(this.selectedPosition);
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

    @k.c.a.d_2
    public final List<T> getItems() {
        return this.items;
    }

    @k.c.a.d_2
    public final l<View, BaseViewHolder<T>> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @Override
    public int e() {
        return this.items.size();
    }

    /**
     * The click listener captures position at bind time. The selected flag is set before bind so
     * bind sees it.
     */
    @Override
    public void u(@k.c.a.d_2 RecyclerView.f0 vh, int position) {
        k0.p(vh, "vh");
        View itemView1 = vh.a_4;
        k0.o(itemView1, "vh.itemView");
        AppUtilsKt.setOnClickListenerWithSound(itemView1, new SoraListAdapter.ClickListener<>(vh, this, position));
        ((BaseViewHolder<T>) vh).setSelected(this.selectedPosition == position);
        ((BaseViewHolder<T>) vh).bind(this.items.get(position));
    }

    public static final OnItemClickListener getInternalListener(SoraListAdapter adapter) {
        return adapter.internalListener;
    }

    // Reports the click for the bound position and moves the selection to the holder's position
    private static final class ClickListener<T> extends m0 implements l {
        /**
         * The click reports the position captured at bind time, but moves the selection to
         * viewHolder.j() read at click time.
         */
        final RecyclerView.f0 viewHolder;
        final SoraListAdapter<T> adapter;
        final int position;

        ClickListener(RecyclerView.f0 viewHolder, SoraListAdapter<T> adapter, int position) {
            super(1);
            this.viewHolder = viewHolder;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public Object D(Object view) {
            this.onClick((View) view);
            return g2.a;
        }

        public final void onClick(@k.c.a.d_2 View it) {
            getInternalListener(this.adapter).onItemClick(this.position);
            this.adapter.setSelectedPosition(this.viewHolder.j());
        }
    }
}
