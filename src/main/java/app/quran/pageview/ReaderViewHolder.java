package app.quran.pageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AppUtilsKt;
import app.db.quraa.QuraaRecord;
import app.db.sora.Sora;
import app.download.model.Downloadable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.utils.ReadersDownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one reader row and shows its download state across all soras: download button, partial
 * progress or nothing.
 */
public final class ReaderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image = itemView.findViewById(R.id.readerImageView);
    public final TextView title = itemView.findViewById(R.id.readerTitleTextView);
    public final TextView name = itemView.findViewById(R.id.readerNameTextView);
    public final ViewGroup downladButtonLayout = itemView.findViewById(R.id.downloadButtonLayout);
    public final ViewGroup progressLayout = itemView.findViewById(R.id.progressLayout);
    public final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
    public final TextView progrssText = itemView.findViewById(R.id.progressTextView);
    // Share of the whole progress, in percent, that a single sora takes
    public float progressStep;
    public int downloadedPercent;
    public int currentProgress;

    public ReaderViewHolder(View v) {
        super(v);
    }

    public final void bindReader(QuraaRecord reader, List<Sora> soraList) {
        // The reader picture is taken from the app assets, named after the reader id.
        Glide.with(this.image).load(Uri.parse("file:///android_asset/readers/sh_" + reader.getId() + ".png")).into(this.image);
        TextView textView = this.title;
        textView.setText(reader.getTitle());
        TextView textView2 = this.name;
        textView2.setText(reader.getName());
        // For example, 114 soras give about 0.877 percent each. An empty list divides by zero and
        // yields Infinity.
        this.progressStep = ((float)1 / soraList.size()) * 100;
        this.updateDownloadState(reader, soraList);
    }

    public final ImageView getImage() {
        return image;
    }

    public final TextView getName() {
        return name;
    }

    public final ViewGroup getProgressLayout() {
        return progressLayout;
    }

    public final ViewGroup getDownladButtonLayout() {
        return downladButtonLayout;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getProgrssText() {
        return progrssText;
    }

    public final float getProgressStep() {
        return progressStep;
    }

    public final void setProgressStep(float f) {
        progressStep = f;
    }

    public final int getCurrentProgress() {
        return currentProgress;
    }

    public final void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public final TextView getTitle() {
        return title;
    }

    /**
     * Sorts each sora into downloading, missing or downloaded, then picks the view. A running
     * download takes priority over a missing one.
     */
    public final void updateDownloadState(QuraaRecord reader, List<Sora> soraList) {
        List<Downloadable> remaining = new ArrayList<>();
        ArrayList downloading = new ArrayList();
        int maxProgress = 0;
        for (Sora it : soraList) {
            View itemView = this.itemView;
            Context context = itemView.getContext();
            Downloadable downloadable = AppUtilsKt.buildDownloadItem(context, reader, it);
            if (ReadersDownloadService.Companion.isDownloading(downloadable)) {
                downloading.add(downloadable);
                int progress = ReadersDownloadService.Companion.getDownloadProgress(downloadable);
                // Only the last positive progress found is kept, so with several running downloads
                // the bar follows one of them.
                if (progress > 0) {
                    maxProgress = progress;
                }
            }
            else if (!ReadersDownloadService.Companion.isDownloaded(downloadable)) {
                remaining.add(downloadable);
            }

        }
        if (!downloading.isEmpty()) {
            // Downloaded share as a whole percent. For example, 114 soras with 2 downloading and
            // 10 missing give 102/114, about 89 percent.
            float percent = ((float)(soraList.size() - downloading.size() - remaining.size()) / soraList.size()) * 100;
            this.downloadedPercent = (int) percent;
            this.updateProgress(maxProgress);
            TextView textView = this.progrssText;
            TextView textView2 = this.progrssText;
            textView.setTypeface(ResourcesCompat.getFont(textView2.getContext(), R.font.numbers));
            TextView textView3 = this.progrssText;
            // Clicks on the text are swallowed while downloading so no second download starts.
            AppUtilsKt.setOnClickListenerWithSound(textView3, NoOpClickHandler.INSTANCE);
        } else if (!remaining.isEmpty()) {
            View.OnClickListener mClickListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Starts every sora that was missing when this row was last bound, not when it
                    // is clicked.
                    for (Downloadable element : remaining) {
                        Downloadable it = element;
                        ReadersDownloadService.Companion.startDownload(ReaderViewHolder.this.itemView.getContext(), it);
                    }
                }
            };
            // Some soras are already present, so the progress layout offers to download the rest
            // instead of showing the full button.
            if (remaining.size() < soraList.size()) {
                ViewGroup viewGroup = this.downladButtonLayout;
                viewGroup.setVisibility(8);
                ViewGroup viewGroup2 = this.progressLayout;
                viewGroup2.setVisibility(0);
                ProgressBar progressBar = this.progressBar;
                // The bar is drawn inverted, holding 100 minus the downloaded percent, the same as
                // in updateProgress.
                progressBar.setProgress(100 - (int)(((float)(soraList.size() - remaining.size()) / soraList.size()) * 100));
                TextView textView4 = this.progrssText;
                TextView textView5 = this.progrssText;
                textView4.setText(textView5.getContext().getString(R.string.download_rest));
                TextView textView6 = this.progrssText;
                AppUtilsKt.setOnClickListenerWithSound(textView6, mClickListener);
                TextView textView7 = this.progrssText;
                TextView textView8 = this.progrssText;
                textView7.setTypeface(ResourcesCompat.getFont(textView8.getContext(), R.font.app_font));
            } else {
                ViewGroup viewGroup = this.downladButtonLayout;
                viewGroup.setVisibility(0);
                ViewGroup viewGroup2 = this.progressLayout;
                viewGroup2.setVisibility(8);
                ViewGroup viewGroup3 = this.downladButtonLayout;
                AppUtilsKt.setOnClickListenerWithSound(viewGroup3, mClickListener);
            }
        } else {
            // Every sora is downloaded, so neither control is shown.
            ViewGroup viewGroup = this.downladButtonLayout;
            viewGroup.setVisibility(8);
            ViewGroup viewGroup4 = this.progressLayout;
            viewGroup4.setVisibility(8);
        }
    }

    /**
     * Adds the running sora's share to the downloaded base. Progress is expected in 0 to 100.
     */
    public final void updateProgress(int progress) {
        ViewGroup viewGroup = this.downladButtonLayout;
        viewGroup.setVisibility(8);
        ViewGroup viewGroup2 = this.progressLayout;
        viewGroup2.setVisibility(0);
        // For example, step 0.877 at progress 50 gives int 0.43, which is 0, so the text moves in
        // whole steps only.
        this.currentProgress = (int)(this.progressStep * (((float)progress) / 100.0f));
        int newProgress = this.downloadedPercent + this.currentProgress;
        TextView textView9 = this.progrssText;
        textView9.setText(AppUtilsKt.toArabicNumber(newProgress) + "%");
        ProgressBar progressBar = this.progressBar;
        progressBar.setProgress(100 - newProgress);
    }

    public final void setSelectedAppearance(boolean selected) {
        // Selection swaps the diamond background behind the reader image; the image itself is
        // untouched.
        Glide.with(this.image).load((Integer) (selected != false ? Integer.valueOf(R.drawable.ic_bg_diamond_pad) : Integer.valueOf(R.drawable.ic_bg2_diamond_pad))).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ImageView ima = getImage();
                ima.setBackground(resource);
            }
        });
        TextView textView = this.title;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), Integer.valueOf((!selected) ? R.color.text_gray : R.color.text_green_bright)));
        TextView textView2 = this.name;
        TextView textView3 = this.title;
        textView2.setTextColor(ContextCompat.getColor(textView3.getContext(), Integer.valueOf(!selected ? R.color.text_black : R.color.text_green_bright)));
    }
}
