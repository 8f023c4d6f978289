/*
 * Binds a list of User records into fixed-width RecyclerView items, each showing an image over a
 * diamond background, a name and a stage label. Item 0 always shows an add icon instead of a user
 * picture, though its name and label still come from users.get(0). Clicks on any item pass through
 * one forwarding listener built in the constructor, which looks up imageListener at click time, so
 * setImageListener can be called before or after items are created.
 */
package app.achievements;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlatec.qurandeaf.R;

import adapter.OnImageClickListener;
import app.audio.AppUtilsKt;
import app.db.user.User;

import kotlin.Unit;

import java.util.List;

public final class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {
    public OnImageClickListener imageListener;
    public final List<User> users;
    public final int imageWidth;
    /**
     * Created once per adapter and captured by every item's click handler; it reads imageListener
     * on each click, so a later setImageListener takes effect for existing items, and a null
     * listener makes clicks do nothing.
     */
    public final OnImageClickListener forwardingListener;

    public UserAdapter(List<User> users, int imageWidth) {
        super();
        this.users = users;
        this.imageWidth = imageWidth;
        // Forwards clicks to whatever listener is set at the time of the click
        this.forwardingListener = new OnImageClickListener() {
            @Override
            public void onImageClick(int position, ImageView imageView) {
                OnImageClickListener listener = getImageListener();
                if (listener != null) {
                    listener.onImageClick(position, imageView);
                }
            }
        };
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final OnImageClickListener getImageListener() {
        return imageListener;
    }

    public final List<User> getUsers() {
        return users;
    }

    public final void setImageListener(OnImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_layout, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Overrides the inflated layout's width so every item is exactly imageWidth pixels wide,
        // whatever the layout file declares.
        params.width = imageWidth;
        view.setLayoutParams(params);
        UserViewHolder vh = new UserViewHolder(view);
        AppUtilsKt.setOnClickListenerWithSound(view, it -> {
            // The position is read when the click happens, not when the holder is created, because
            // the holder is reused for different positions; it is passed on unchanged even if
            // RecyclerView reports no position.
            forwardingListener.onImageClick(vh.getAdapterPosition(), vh.getUserImageView());
            return Unit.INSTANCE;
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        Glide.with(holder.itemView)
            .load(R.drawable.green_diamond_bg_selector)
            .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.getUserImageView().setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        RequestBuilder<Drawable> request;
        // Example: with three users, position 0 shows the add icon, and positions 1 and 2 show
        // their image if its string is non-empty, else their type icon.
        if (position == 0) {
            request = Glide.with(holder.itemView).load(R.drawable.ic_add_diamond);
        } else if (users.get(position).getImage().length() > 0) {
            request = Glide.with(holder.itemView).load(users.get(position).getImage());
        } else {
            request = Glide.with(holder.itemView).load(users.get(position).getTypeIcon());
        }
        request.into(holder.getUserImageView());
        holder.getNameTextView().setText(users.get(position).getName());
        holder.getStageAndLevelTextView().setText(users.get(position).getStageLabel());

    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
