package com.ralrerex.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A spinner in the style of rey-material's: it shows the selected row of its adapter, opens the
 * adapter's drop-down rows in a popup when clicked, and shows an error line under the row.
 * A value that must wait for the adapter's data is chosen through an OnDelaySetValueListener.
 */
public class Spinner extends LinearLayout {

    private static final int INVALID_POSITION = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(Spinner parent, View view, int position, long id);
    }

    /**
     * Asked for the position to select once the adapter has items.
     */
    public interface OnDelaySetValueListener {
        int getSelectedValue();
    }

    private final FrameLayout selectedContainer;
    private final TextView errorView;
    private ListPopupWindow popup;

    private SpinnerAdapter adapter;
    private int selectedPosition = INVALID_POSITION;
    private OnItemSelectedListener onItemSelectedListener;
    private OnDelaySetValueListener delaySetValueListener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (selectedPosition >= adapter.getCount()) {
                selectedPosition = adapter.getCount() > 0 ? 0 : INVALID_POSITION;
            } else if (selectedPosition == INVALID_POSITION && adapter.getCount() > 0) {
                selectedPosition = 0;
            }
            showSelected();
            applyDelayedValue();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public Spinner(Context context) {
        this(context, null);
    }

    public Spinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        selectedContainer = new FrameLayout(context);
        addView(selectedContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    /**
     * The first row is shown without telling the listener, so a bound value is not overwritten
     * before a delayed value is applied.
     */
    public void setAdapter(SpinnerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        selectedPosition = adapter != null && adapter.getCount() > 0 ? 0 : INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        showSelected();
        applyDelayedValue();
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Applied at once if the adapter already has items, else as soon as it has. It is used once.
     */
    public void setDelaySetValueListener(OnDelaySetValueListener listener) {
        this.delaySetValueListener = listener;
        applyDelayedValue();
    }

    /**
     * Selects a row and tells the listener. Positions outside the adapter are ignored.
     */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedPosition = position;
        View view = showSelected();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, view, position, adapter.getItemId(position));
        }
    }

    /**
     * Shows the message under the row; null hides it.
     */
    public void setError(String error) {
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }

    private void applyDelayedValue() {
        if (delaySetValueListener == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        OnDelaySetValueListener listener = delaySetValueListener;
        delaySetValueListener = null;
        setSelection(listener.getSelectedValue());
    }

    private View showSelected() {
        selectedContainer.removeAllViews();
        if (adapter == null || selectedPosition == INVALID_POSITION) {
            return null;
        }
        View view = adapter.getView(selectedPosition, null, selectedContainer);
        selectedContainer.addView(view);
        return view;
    }

    private void showPopup() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setSelection(position);
                    popup.dismiss();
                }
            });
        }
        popup.setAdapter(new DropDownAdapter(adapter));
        popup.show();
    }

    /**
     * Lists a SpinnerAdapter's drop-down rows.
     */
    private static class DropDownAdapter extends BaseAdapter {
        private final SpinnerAdapter adapter;

        DropDownAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return adapter.getDropDownView(position, convertView, parent);
        }
    }
}
