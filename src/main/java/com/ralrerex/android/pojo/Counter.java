/*
 * Mutable long counter with an optional maximum and a result string. increment and decrement
 * change the value by one without checking max, and max stays 0 and result stays null until they
 * are set.
 */
package com.ralrerex.android.pojo;

public class Counter {
    private long value, max;
    private String result;

    public Counter(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void increment() {
        value++;
    }

    public void decrement() {
        value--;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }
}
