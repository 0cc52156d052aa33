// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Loads an image into a view; the lists hand it avatar names and image addresses.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
