package com.ralrerex.android.pojo;

/**
 * Opening hours of an announcement for one day of the week, parsed by Gson.
 */
public class Schedule {

    // 1 is Monday, 7 is Sunday
    private int day;

    // "HH:mm"
    private String start_time;

    private String end_time;

    // 1 marks a day off
    private int is_dayoff;

    public int getDay() {
        return day;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_dayoff() {
        return is_dayoff;
    }
}
