/*
 * One payment history entry: an amount from JSON key "summa_in" and a date string from "datetime",
 * filled by Gson and passable as a Parcelable. The amount is a nullable Double, so parcelling uses
 * writeValue and readValue rather than writeDouble.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayHistory implements Parcelable {

    @SerializedName("summa_in")
    private Double value;

    @SerializedName("datetime")
    private String date;

    public PayHistory() {}

    protected PayHistory(Parcel in) {
        // Reads must follow writeToParcel's order, amount then date; Double's class loader lets
        // readValue rebuild the boxed value.
        value = (Double) in.readValue(Double.class.getClassLoader());
        date = in.readString();
    }

    public static final Creator<PayHistory> CREATOR = new Creator<PayHistory>() {
        @Override
        public PayHistory createFromParcel(Parcel in) {
            return new PayHistory(in);
        }

        @Override
        public PayHistory[] newArray(int size) {
            return new PayHistory[size];
        }
    };

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * value may be null here; writeValue records that so the Parcel constructor restores it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeString(date);
    }
}
