package com.ralrerex.android.ui;

/**
 * An item of a sectioned list that knows the adapter position where its section starts.
 */
public interface IHaveSectionFirstPosition {

    int getSectionFirstPosition();

}
