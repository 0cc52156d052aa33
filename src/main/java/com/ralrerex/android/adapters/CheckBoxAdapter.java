/*
 * Shows one radio button per service in a grid and keeps the form's list of service ids in step
 * with which buttons are checked. Rows whose ids appear in savedServices start checked and add
 * their id to the form. Checking a button adds its id and then unchecks the other rows in the
 * activity's checkbox_grid, whose listeners drop their ids in turn. This leaves one chosen id.
 * Example: row 0 starts checked; checking row 2 adds row 2's id, and unchecking row 0 removes row
 * 0's id.
 */
package com.ralrerex.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.DriverForm;
import com.ralrerex.android.pojo.Service;
import com.ralrerex.android.ui.ExpandableHeightGridView;

import java.util.List;

public class CheckBoxAdapter extends BaseAdapter {

    private Activity context;
    private List<Service> services;
    private DriverForm form;
    /**
     * Ids to show as already chosen; may be null, in which case no row starts checked.
     */
    private List<Long> savedServices;
    private LayoutInflater inflater;

    public CheckBoxAdapter(Activity context, List<Service> services, DriverForm form, List<Long> savedServices) {
        this.context = context;
        this.services = services;
        this.form = form;
        this.savedServices = savedServices;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // A null service list shows an empty grid instead of failing.
        if (services == null) {
            return 0;
        }
        return services.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the passed-in view is ignored, so no listener or
        // checked state carries over from another row.
        view = inflater.inflate(R.layout.checkbox_grid_card, null);
        TextView txtView = view.findViewById(R.id.label);
        txtView.setText(services.get(position).getServiceName());
        RadioButton ch = view.findViewById(R.id.check);
        ch.setId(R.id.check);

        // The row is checked here, before its listener is set, so this initial check does not add
        // the id twice or uncheck other rows.
        if (savedServices != null && savedServices.contains(services.get(position).getId())) {
            ch.setChecked(true);
            // The contains check keeps the id from being added again when the same row is rebuilt.
            if (!this.form.getServices().contains(services.get(position).getId())) {
                this.form.getServices().add(services.get(position).getId());
            }
        }

        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    CheckBoxAdapter.this.form.getServices().add(CheckBoxAdapter.this.services.get(position).getId());
                    // The id is added before the other rows are unchecked, so the new choice stays
                    // in the list while the old ones are removed.
                    updateChecked(position);
                } else {
                    // Removes the first entry equal to this service id.
                    CheckBoxAdapter.this.form.getServices().remove(CheckBoxAdapter.this.services.get(position).getId());
                }
            }
        });
        return view;
    }

    /**
     * Each grid child is assumed to be a LinearLayout whose first child is the radio button.
     * Unchecking a checked button fires its listener with false, which removes that row's id from
     * the form. Buttons that are already unchecked do not change.
     */
    private void updateChecked(int position) {
        ExpandableHeightGridView grid = context.findViewById(R.id.checkbox_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RadioButton c = (RadioButton) ((LinearLayout) grid.getChildAt(i)).getChildAt(0);
            if (i != position) {
                c.setChecked(false);
            }
        }
    }
}
