/*
 * Lists reciters in a RecyclerView, tracks one selected row, and pushes download progress and
 * state changes into the visible rows. The constructor builds two lookups, reader id to list index
 * and sora number to Sora, which the update methods use to ignore unrelated downloads and to find
 * the row to refresh. Selection changes come from taps on a row's name, image or title, and only
 * rows whose reader state is 1 respond. The RecyclerView reference is captured on attach, and
 * until then download updates are dropped.
 */
package app.quran.pageview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;

import adapter.OnItemClickListener;
import app.audio.AppUtilsKt;
import app.db.quraa.QuraaRecord;
import app.db.sora.Sora;
import app.download.model.Downloadable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReaderAdapter extends RecyclerView.Adapter<ReaderViewHolder> {
    public final List<QuraaRecord> readers;
    // Reader id -> position in the readers list
    public final HashMap<Integer, Integer> readerPositions;
    public final List<Sora> soras;
    /**
     * Keyed by sora number; download updates whose sora id is not a key here are ignored.
     */
    public final Map<Integer, Sora> sorasById;
    /**
     * -1 means nothing is selected, and the constructor starts here.
     */
    public int selectedPosition;
    public OnItemClickListener selectionListener;
    public final OnItemClickListener selectionForwarder;
    public RecyclerView recyclerView;

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final OnItemClickListener getSelectionListener() {
        return this.selectionListener;
    }

    public final void setSelectionListener(OnItemClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final List<QuraaRecord> getReaders() {
        return this.readers;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Rebinds both the old and the new row so onBindViewHolder redraws their selected appearance;
     * e.g. moving from 2 to 5 notifies 2 then 5, while moving from -1 notifies only 5.
     */
    public final void setSelectedPosition(int newPosition) {
        int old = this.selectedPosition;
        this.selectedPosition = newPosition;
        if (old > -1) {
            this.notifyItemChanged(old);
        }
        this.notifyItemChanged(this.selectedPosition);
    }

    public final List<Sora> getSoras() {
        return this.soras;
    }

    /**
     * Only rows currently on screen get the progress; if the reader's row is off screen the update
     * is dropped, and the row recomputes its state from the download service when it is next
     * bound.
     */
    public final void updateDownloadProgress(Downloadable downloadable, int progress) {
        if (!(this.sorasById.containsKey(downloadable.getSoraId()))) {
            return;
        }
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            return;
        }
        Integer position = this.readerPositions.get(downloadable.getReaderId());
        if (position == null) {
            return;
        }
        QuraaRecord reader = this.readers.get(position);
        ReaderViewHolder holder = (ReaderViewHolder)recycler.findViewHolderForAdapterPosition(this.readers.indexOf(reader));
        if (holder != null) {
            holder.updateProgress(progress);
        }
    }

    public final void updateDownloadState(Downloadable downloadable) {
        if (!(this.sorasById.containsKey(downloadable.getSoraId()))) {
            return;
        }
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            return;
        }
        Integer position = this.readerPositions.get(downloadable.getReaderId());
        if (position == null) {
            return;
        }
        QuraaRecord reader = this.readers.get(position);
        ReaderViewHolder holder = (ReaderViewHolder)recycler.findViewHolderForAdapterPosition(this.readers.indexOf(reader));
        if (holder != null) {
            holder.updateDownloadState(reader, this.soras);
        }
    }

    @Override
    public int getItemCount() {
        return this.readers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ReaderViewHolder holder, int position) {
        // Appearance is set on every bind before the reader data, so a recycled holder always gets
        // the highlight for its new position.
        holder.setSelectedAppearance(position == this.selectedPosition);
        holder.bindReader(this.readers.get(position), this.soras);
    }

    @Override
    public ReaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_item_view, parent, false);
        ReaderViewHolder holder = new ReaderViewHolder(item);
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The listener is notified before setSelectedPosition, so during the callback
                // getSelectedPosition still returns the previous selection.
                if ((getReaders().get(holder.getAdapterPosition())).getState() == 1) {
                    selectionForwarder.onItemClick(holder.getAdapterPosition());
                    setSelectedPosition(holder.getAdapterPosition());
                }
            }
        };

        // The same listener goes on name, image and title, so a tap on any of them selects the
        // row.
        TextView nameView = holder.getName();
        AppUtilsKt.setOnClickListenerWithSound(nameView, clickListener);
        ImageView imageView = holder.getImage();
        AppUtilsKt.setOnClickListenerWithSound(imageView, clickListener);
        TextView titleView = holder.getTitle();
        AppUtilsKt.setOnClickListenerWithSound(titleView, clickListener);
        return holder;
    }

    public ReaderAdapter(List<QuraaRecord> readers, List<Sora> soraList) {
        super();
        this.readers = readers;
        this.soras = soraList;
        this.readerPositions = new HashMap<>();
        int size = this.readers.size();
        for (int index = 0; index < size; index++) {
            // If two readers share an id, the later index wins.
            this.readerPositions.put(this.readers.get(index).getId(), index);
        }
        // Initial capacity is the sora count, since soras is a List.
        Collection<Pair<Integer, Sora>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.soras, 10));
        for (Sora sora : this.soras) {
            pairs.add(TuplesKt.to(sora.getSoraNum(), sora));
        }
        this.sorasById = MapsKt.toMap(pairs);
        this.selectedPosition = -1;
        // Reads selectionListener on every click, so the listener can be set or replaced after
        // rows exist; while it is null, clicks only change the selection.
        this.selectionForwarder = new OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                OnItemClickListener onItemClickListener = getSelectionListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
    }
}
