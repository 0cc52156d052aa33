package com.ralrerex.android.holders.messages;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.Message;

/**
 * Incoming image message with the author's avatar and online dot.
 */
public class CustomIncomingImageMessageViewHolder
        extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    private ImageView onlineIndicator;

    public CustomIncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        onlineIndicator = itemView.findViewById(R.id.onlineIndicator);
    }

    /**
     * The adapter has no image loader, so the image is loaded here.
     */
    @Override
    public void onBind(Message message) {
        super.onBind(message);
        Picasso.with(image.getContext())
                .load(message.getImageUrl())
                .placeholder(R.drawable.progress_animation)
                .into(image);
        CustomIncomingTextMessageViewHolder.bindAuthor(message, userAvatar, onlineIndicator);
    }
}
