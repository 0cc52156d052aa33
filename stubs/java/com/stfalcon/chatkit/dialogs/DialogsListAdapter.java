// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.dialogs;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of a {@link DialogsList}: each row is the given layout bound by the given holder class,
 * which is made through its (View) constructor.
 */
public class DialogsListAdapter<DIALOG extends IDialog>
        extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    private final List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

    public DialogsListAdapter(@LayoutRes int itemLayoutId,
                              Class<? extends BaseDialogViewHolder> holderClass,
                              ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BaseDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            return holderClass.getDeclaredConstructor(View.class).newInstance(view);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Can't make " + holderClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Can't make " + holderClass.getName(), e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder holder, int position) {
        holder.imageLoader = imageLoader;
        holder.onDialogClickListener = onDialogClickListener;
        holder.onDialogLongClickListener = onDialogLongClickListener;
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces every row. The adapter keeps its own copy, so later changes go through the methods
     * below and not through the given list.
     */
    public void setItems(List<DIALOG> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(int position, DIALOG dialog) {
        items.add(position, dialog);
        notifyItemInserted(position);
    }

    public void updateItem(int position, DIALOG item) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || fromPosition >= items.size() || fromPosition == toPosition) {
            return;
        }
        DIALOG dialog = items.remove(fromPosition);
        items.add(toPosition, dialog);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onDialogLongClickListener) {
        this.onDialogLongClickListener = onDialogLongClickListener;
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends ViewHolder<DIALOG> {
        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row with the dialog's name, photo, last message with its date and the unread count, found by
     * the ids dialogContainer, dialogName, dialogDate, dialogAvatar, dialogLastMessage,
     * dialogLastMessageUserAvatar and dialogUnreadBubble.
     */
    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {
        protected ViewGroup container;
        protected TextView tvName;
        protected TextView tvDate;
        protected ImageView ivAvatar;
        protected ImageView ivLastMessageUser;
        protected TextView tvLastMessage;
        protected TextView tvBubble;

        public DialogViewHolder(View itemView) {
            super(itemView);
            container = findViewByName("dialogContainer");
            tvName = findViewByName("dialogName");
            tvDate = findViewByName("dialogDate");
            ivAvatar = findViewByName("dialogAvatar");
            ivLastMessageUser = findViewByName("dialogLastMessageUserAvatar");
            tvLastMessage = findViewByName("dialogLastMessage");
            tvBubble = findViewByName("dialogUnreadBubble");
        }

        /**
         * Name weight, date text, avatar and unread bubble here depend only on the dialog. Chatkit
         * instead takes the fonts, colours and whether the bubble shows from the style set on its
         * DialogsList.
         */
        @Override
        public void onBind(final DIALOG dialog) {
            IMessage lastMessage = dialog.getLastMessage();
            boolean unread = dialog.getUnreadCount() > 0;

            if (tvName != null) {
                tvName.setText(dialog.getDialogName());
                tvName.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
            }
            if (tvDate != null) {
                tvDate.setText(lastMessage == null ? "" : formatDate(lastMessage.getCreatedAt()));
            }
            if (tvLastMessage != null) {
                tvLastMessage.setText(lastMessage == null ? "" : lastMessage.getText());
            }
            if (ivAvatar != null && imageLoader != null) {
                imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), null);
            }
            if (ivLastMessageUser != null) {
                boolean shown = lastMessage != null && lastMessage.getUser() != null
                        && dialog.getUsers().size() > 1;
                ivLastMessageUser.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown && imageLoader != null) {
                    imageLoader.loadImage(ivLastMessageUser, lastMessage.getUser().getAvatar(), null);
                }
            }
            if (tvBubble != null) {
                tvBubble.setText(String.valueOf(dialog.getUnreadCount()));
                tvBubble.setVisibility(unread ? View.VISIBLE : View.GONE);
            }

            View clickable = container != null ? container : itemView;
            clickable.setOnClickListener(view -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            });
            clickable.setOnLongClickListener(view -> {
                if (onDialogLongClickListener != null) {
                    onDialogLongClickListener.onDialogLongClick(dialog);
                }
                return onDialogLongClickListener != null;
            });
        }

        /** Time for today's messages, day and month for this year's, the full date otherwise. */
        private static String formatDate(Date date) {
            if (date == null) {
                return "";
            }
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            String pattern;
            if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
                pattern = "dd.MM.yy";
            } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                pattern = "HH:mm";
            } else {
                pattern = "d MMM";
            }
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
    }
}
