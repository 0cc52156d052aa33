/*
 * Binds outgoing image messages. The base holder's onBind runs first, then Picasso loads the
 * message's image URL into the base class's image view. The progress placeholder shows while the
 * image loads.
 */
package com.ralrerex.android.holders.messages;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.Message;

/**
 * Outgoing image message.
 */
public class CustomOutcomingImageMessageViewHolder
        extends MessageHolders.OutcomingImageMessageViewHolder<Message> {

    public CustomOutcomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    /**
     * The adapter has no image loader, so the image is loaded here.
     */
    @Override
    public void onBind(Message message) {
        // The base bind runs first. Picasso's request then targets the same image view, so the
        // loaded picture is what remains.
        super.onBind(message);
        Picasso.with(image.getContext())
                .load(message.getImageUrl())
                .placeholder(R.drawable.progress_animation)
                .into(image);
    }
}
