package com.ralrerex.android.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and puts a "nothing chosen" row in front of its items, so a spinner can
 * show a prompt instead of preselecting the first item. Position 0 is the prompt; position n is
 * item n - 1 of the wrapped adapter.
 */
public class NothingAdapter implements SpinnerAdapter, ListAdapter {

    private static final int EXTRA = 1;

    private final SpinnerAdapter adapter;
    private final int nothingLayout;
    private final LayoutInflater inflater;

    public NothingAdapter(SpinnerAdapter adapter, int nothingLayout, Context context) {
        this.adapter = adapter;
        this.nothingLayout = nothingLayout;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The prompt row is inflated fresh: a recycled view may be one of the wrapped adapter's rows.
        if (position == 0) {
            return inflater.inflate(nothingLayout, parent, false);
        }
        return adapter.getView(position - EXTRA, null, parent);
    }

    /**
     * The prompt is not offered in the drop-down list, so its row there is empty.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return new View(inflater.getContext());
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    /**
     * The prompt row is counted even when the wrapped adapter is empty, so the spinner shows it.
     */
    @Override
    public int getCount() {
        return adapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
