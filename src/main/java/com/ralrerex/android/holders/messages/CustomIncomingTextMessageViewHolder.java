package com.ralrerex.android.holders.messages;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.Message;

/**
 * Incoming text message with the author's avatar and online dot. Avatar taps go to the payload's
 * listener.
 */
public class CustomIncomingTextMessageViewHolder
        extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private ImageView onlineIndicator;

    public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        onlineIndicator = itemView.findViewById(R.id.onlineIndicator);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        bindAuthor(message, userAvatar, onlineIndicator);

        final Payload payload = (Payload) this.payload;
        userAvatar.setOnClickListener(view -> {
            if (payload != null && payload.avatarClickListener != null) {
                payload.avatarClickListener.onAvatarClick();
            }
        });
    }

    /**
     * The adapter has no image loader, so the avatar is loaded here. Without an avatar name the
     * view stays hidden. The dot shows only while the author is online.
     */
    static void bindAuthor(Message message, ImageView avatar, ImageView onlineIndicator) {
        final String photo = message.getUser().getAvatar();
        if (photo != null && !photo.isEmpty()) {
            avatar.setVisibility(View.VISIBLE);
            Picasso.with(avatar.getContext())
                    .load("https://api.chatapp.example/uploads/userProfiles/thumb/" + photo)
                    .placeholder(R.drawable.driver_empty_avatar)
                    .error(R.drawable.driver_empty_avatar)
                    .into(avatar);
        } else {
            avatar.setVisibility(View.GONE);
        }
        onlineIndicator.setVisibility(message.getUser().isOnline() ? View.VISIBLE : View.GONE);
    }

    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
    }

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }
}
