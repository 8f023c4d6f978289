/*
 * Draws one reciter row: picture, title, name, and either a download button, a progress display,
 * or neither once every sora is downloaded. bindReader sets the per-sora progress share and then
 * calls updateDownloadState, which asks ReadersDownloadService about each sora of this reader and
 * picks one of those displays. updateProgress turns a single file's progress into an overall
 * percentage from progressStep and downloadedPercent, so it relies on bindReader and
 * updateDownloadState having run for the current reader.
 */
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

public final class ReaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after the super constructor, so itemView is already set when these
     * lookups execute.
     */
    public final ImageView image = itemView.findViewById(R.id.readerImageView);
    public final TextView title = itemView.findViewById(R.id.readerTitleTextView);
    public final TextView name = itemView.findViewById(R.id.readerNameTextView);
    public final ViewGroup downladButtonLayout = itemView.findViewById(R.id.downloadButtonLayout);
    public final ViewGroup progressLayout = itemView.findViewById(R.id.progressLayout);
    public final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
    public final TextView progrssText = itemView.findViewById(R.id.progressTextView);
    // Share of the whole progress, in percent, that a single sora takes
    public float progressStep;
    /**
     * Percent of sora files already fully downloaded, set while some download is running;
     * updateProgress adds the running file's share on top.
     */
    public int downloadedPercent;
    /**
     * Running file's share in whole percent, truncated toward zero.
     */
    public int currentProgress;

    public ReaderViewHolder(View v) {
        super(v);
    }

    public final void bindReader(QuraaRecord reader, List<Sora> soraList) {
        Glide.with(this.image).load(Uri.parse("file:///android_asset/readers/sh_" + reader.getId() + ".png")).into(this.image);
        this.title.setText(reader.getTitle());
        this.name.setText(reader.getName());
        // Example: with 4 soras each file is worth 25 percent of the whole.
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

    public final void setProgressStep(float progressStep) {
        this.progressStep = progressStep;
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

    public final void updateDownloadState(QuraaRecord reader, List<Sora> soraList) {
        List<Downloadable> remaining = new ArrayList<>();
        ArrayList downloading = new ArrayList();
        // Holds the progress of the last downloading sora, in list order, whose progress is above
        // zero; it stays 0 if none has reported any.
        int maxProgress = 0;
        for (Sora it : soraList) {
            View itemView = this.itemView;
            Context context = itemView.getContext();
            Downloadable downloadable = AppUtilsKt.buildDownloadItem(context, reader, it);
            // Each sora lands in one group: downloading, not downloaded (remaining), or finished,
            // which neither list counts.
            if (ReadersDownloadService.Companion.isDownloading(downloadable)) {
                downloading.add(downloadable);
                int progress = ReadersDownloadService.Companion.getDownloadProgress(downloadable);
                if (progress > 0) {
                    maxProgress = progress;
                }
            }
            else if (!ReadersDownloadService.Companion.isDownloaded(downloadable)) {
                remaining.add(downloadable);
            }

        }
        if (!downloading.isEmpty()) {
            // Counts finished files only: e.g. 4 soras with 1 downloading and 1 remaining leaves 2
            // done, so downloadedPercent is 50.
            float percent = ((float)(soraList.size() - downloading.size() - remaining.size()) / soraList.size()) * 100;
            this.downloadedPercent = (int) percent;
            this.updateProgress(maxProgress);
            this.progrssText.setTypeface(ResourcesCompat.getFont(this.progrssText.getContext(), R.font.numbers));
            // Tapping the progress text does nothing while a download runs.
            AppUtilsKt.setOnClickListenerWithSound(this.progrssText, NoOpClickHandler.INSTANCE);
        } else if (!remaining.isEmpty()) {
            // Captures the remaining list built in this call; a tap starts a download for each of
            // those soras.
            View.OnClickListener downloadListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    for (Downloadable downloadable : remaining) {
                        ReadersDownloadService.Companion.startDownload(ReaderViewHolder.this.itemView.getContext(), downloadable);
                    }
                }
            };
            // Some soras are already done, so show progress with a prompt to download the rest
            // instead of the full button.
            if (remaining.size() < soraList.size()) {
                this.downladButtonLayout.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                // The bar shows the undone share: e.g. 4 soras with 3 remaining gives 25 percent
                // done and a bar value of 75.
                this.progressBar.setProgress(100 - (int)(((float)(soraList.size() - remaining.size()) / soraList.size()) * 100));
                this.progrssText.setText(this.progrssText.getContext().getString(R.string.download_rest));
                AppUtilsKt.setOnClickListenerWithSound(this.progrssText, downloadListener);
                this.progrssText.setTypeface(ResourcesCompat.getFont(this.progrssText.getContext(), R.font.app_font));
            } else {
                this.downladButtonLayout.setVisibility(View.VISIBLE);
                this.progressLayout.setVisibility(View.GONE);
                AppUtilsKt.setOnClickListenerWithSound(this.downladButtonLayout, downloadListener);
            }
        } else {
            // Nothing remaining and nothing downloading means every sora is reported downloaded,
            // so neither control is shown.
            this.downladButtonLayout.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    public final void updateProgress(int progress) {
        this.downladButtonLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);
        // Example: progressStep 25 and file progress 40 give 10; with downloadedPercent 50 the
        // text shows toArabicNumber of 60 with a percent sign, and the bar is set to 40.
        this.currentProgress = (int)(this.progressStep * (((float)progress) / 100.0f));
        int newProgress = this.downloadedPercent + this.currentProgress;
        this.progrssText.setText(AppUtilsKt.toArabicNumber(newProgress) + "%");
        this.progressBar.setProgress(100 - newProgress);
    }

    public final void setSelectedAppearance(boolean selected) {
        // The background drawable loads asynchronously through Glide and is applied as the image's
        // background, not its source, so the reader picture set in bindReader stays in front.
        Glide.with(this.image).load((Integer) (selected != false ? Integer.valueOf(R.drawable.ic_bg_diamond_pad) : Integer.valueOf(R.drawable.ic_bg2_diamond_pad))).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ImageView imageView = getImage();
                imageView.setBackground(resource);
            }
        });
        this.title.setTextColor(ContextCompat.getColor(this.title.getContext(), Integer.valueOf((!selected) ? R.color.text_gray : R.color.text_green_bright)));
        this.name.setTextColor(ContextCompat.getColor(this.title.getContext(), Integer.valueOf(!selected ? R.color.text_black : R.color.text_green_bright)));
    }
}
