/*
 * Immutable carrier of a fragment and two flags, clear and back, all fixed in the constructor. It
 * only passes them along and does not act on them.
 */
package com.ralrerex.android.pojo;

import androidx.fragment.app.Fragment;

public class FragContainer {

    private Fragment frag;
    private boolean clear;
    private boolean back;

    public FragContainer(Fragment frag, boolean clear, boolean back) {
        this.frag = frag;
        this.clear = clear;
        this.back = back;
    }

    public Fragment getFrag() {
        return frag;
    }

    public boolean isClear() {
        return clear;
    }

    public boolean isBack() {
        return back;
    }
}
