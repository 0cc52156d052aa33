// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.commons.models;

/**
 * Marks messages with content other than text. A message is shown by the image holders when it is
 * an {@link Image} with a non-null address.
 */
public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
