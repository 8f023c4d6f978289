/*
 * Row holder for a user list item. It keeps the image, name and stage-and-level views so that
 * binding code does not search the layout on every bind.
 */
package app.achievements;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.MyDiamondImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView stageLevelView;
    public final MyDiamondImageView imageView;

    public final TextView getNameTextView() {
        return nameView;
    }

    public final TextView getStageAndLevelTextView() {
        return stageLevelView;
    }

    public final MyDiamondImageView getUserImageView() {
        return imageView;
    }

    /**
     * Looks up the three child views once per holder. A missing id leaves the matching field null,
     * since findViewById returns null and nothing here checks the result.
     */
    public UserViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        imageView = itemView.findViewById(R.id.userImageView);
        nameView = itemView.findViewById(R.id.userName);
        stageLevelView = itemView.findViewById(R.id.userStageAndLevelTextView);

    }
}
