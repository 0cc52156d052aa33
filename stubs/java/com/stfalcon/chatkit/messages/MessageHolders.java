// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Which holder class and layout show each kind of message. Outgoing messages are those whose
 * user id is the adapter's sender id; image messages are {@link MessageContentType.Image} with an
 * address. Day headers are drawn in code.
 */
public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    private static final int SELECTED_COLOR = Color.argb(60, 90, 140, 255);

    /**
     * All four configurations start null, and make throws until each needed one is set. Chatkit's
     * MessageHolders instead starts with its own default holder and layout for each kind of
     * message.
     */
    private HolderConfig incomingTextConfig;
    private HolderConfig outcomingTextConfig;
    private HolderConfig incomingImageConfig;
    private HolderConfig outcomingImageConfig;

    public MessageHolders setIncomingTextConfig(
            Class<? extends BaseMessageViewHolder<? extends IMessage>> holder,
            @LayoutRes int layout, Object payload) {
        incomingTextConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(
            Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        outcomingTextConfig = new HolderConfig(holder, layout, null);
        return this;
    }

    public MessageHolders setIncomingImageConfig(
            Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder,
            @LayoutRes int layout) {
        incomingImageConfig = new HolderConfig(holder, layout, null);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(
            Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder,
            @LayoutRes int layout) {
        outcomingImageConfig = new HolderConfig(holder, layout, null);
        return this;
    }

    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outcoming = senderId != null && message.getUser() != null
                && senderId.equals(message.getUser().getId());
        int type = message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null
                ? VIEW_TYPE_IMAGE_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
        return outcoming ? type : -type;
    }

    ViewHolder getHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                // Here the day header is a plain TextView built in code. Chatkit inflates a header
                // layout and lets its holder and layout be configured.
                return DateHeaderViewHolder.create(parent);
            case VIEW_TYPE_TEXT_MESSAGE:
                return make(parent, outcomingTextConfig);
            case -VIEW_TYPE_TEXT_MESSAGE:
                return make(parent, incomingTextConfig);
            case VIEW_TYPE_IMAGE_MESSAGE:
                return make(parent, outcomingImageConfig);
            case -VIEW_TYPE_IMAGE_MESSAGE:
                return make(parent, incomingImageConfig);
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onClick, View.OnLongClickListener onLongClick) {
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnClickListener(onClick);
            holder.itemView.setOnLongClickListener(onLongClick);
            holder.itemView.setForeground(isSelected ? new ColorDrawable(SELECTED_COLOR) : null);
        }
        holder.onBind(item);
    }

    private static ViewHolder make(ViewGroup parent, HolderConfig config) {
        if (config == null) {
            throw new IllegalStateException("No holder set for this kind of message");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            Constructor<?> constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
            constructor.setAccessible(true);
            return (ViewHolder) constructor.newInstance(view, config.payload);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Can't make " + config.holder.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Can't make " + config.holder.getName(), e.getCause());
        }
    }

    private static class HolderConfig {
        final Class<?> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<?> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Base of the message rows. Subclasses get the payload given with their configuration.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /**
     * Incoming row: time (id messageTime) and the author's avatar (id messageUserAvatar), shown only
     * when there is an image loader and the author has an avatar.
     */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = findViewByName("messageTime");
            userAvatar = findViewByName("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(formatTime(message.getCreatedAt()));
            }
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean shown = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }
    }

    /**
     * Outgoing row: time (id messageTime).
     */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = findViewByName("messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(formatTime(message.getCreatedAt()));
            }
        }
    }

    /** Text in ids bubble and messageText. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = findViewByName("bubble");
            text = findViewByName("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** Text in ids bubble and messageText. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = findViewByName("bubble");
            text = findViewByName("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** Image in id image, loaded by the adapter's image loader when there is one. */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = findViewByName("image");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null) {
                image.setSelected(isSelected());
                if (imageLoader != null) {
                    imageLoader.loadImage(image, message.getImageUrl(), null);
                }
            }
        }
    }

    /** Image in id image, loaded by the adapter's image loader when there is one. */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = findViewByName("image");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null) {
                image.setSelected(isSelected());
                if (imageLoader != null) {
                    imageLoader.loadImage(image, message.getImageUrl(), null);
                }
            }
        }
    }

    /** Centred day line above the first message of each day. */
    private static class DateHeaderViewHolder extends ViewHolder<Date> {
        private final TextView text;

        private DateHeaderViewHolder(TextView text) {
            super(text);
            this.text = text;
        }

        static DateHeaderViewHolder create(ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    parent.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(Color.GRAY);
            return new DateHeaderViewHolder(text);
        }

        @Override
        public void onBind(Date date) {
            text.setText(new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date));
        }
    }
}
