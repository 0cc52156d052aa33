package com.ralrerex.android.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A tappable field showing a date as "yyyy-MM-dd"; a click opens a date picker dialog, and the
 * picked date is shown and reported to the listener.
 */
public class DatePickerFlat extends AppCompatTextView {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public interface OnDateSelectedListener {
        void onItemSelected(DatePickerFlat parent, String date);
    }

    private OnDateSelectedListener dateSelectedListener;

    public DatePickerFlat(Context context) {
        super(context);
        init();
    }

    public DatePickerFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePickerFlat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    /**
     * Shows the date without telling the listener.
     */
    public void setDate(String date) {
        setText(date);
    }

    private void showDialog() {
        // The dialog opens on the shown date, or on today when none is shown or it can't be read.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(getText().toString()));
        } catch (ParseException e) {
            // keeps today
        }

        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                // month is 0-based here
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                setDate(date);
                if (dateSelectedListener != null) {
                    dateSelectedListener.onItemSelected(DatePickerFlat.this, date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
