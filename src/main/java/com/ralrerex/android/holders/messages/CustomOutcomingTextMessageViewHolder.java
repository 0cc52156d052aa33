/*
 * Binds outgoing text messages with the base holder's behaviour unchanged. The constructor passes
 * the item view and the payload straight to the base class.
 */
package com.ralrerex.android.holders.messages;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.ralrerex.android.data.model.Message;

/**
 * Outgoing text message: text and time only.
 */
public class CustomOutcomingTextMessageViewHolder
        extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
