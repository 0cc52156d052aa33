// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of every list row. Rows come from the app's layouts, so the library's own rows find their
 * views by id name (the app's R holds the ids).
 */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);

    /** The view with the given id name in this row, or null when the layout has none. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByName(String idName) {
        int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
        return id == 0 ? null : (T) itemView.findViewById(id);
    }
}
