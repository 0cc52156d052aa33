/*
 * Collects SmartObservable fields and reports whether every one of them currently passes isValid.
 */
package com.ralrerex.android.ui;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.SmartObservable;

import java.util.ArrayList;
import java.util.List;

public class Validator {

    private List<SmartObservable> fields = new ArrayList<>();

    /**
     * Fields are appended in order; adding the same field twice keeps both entries.
     */
    public void add(SmartObservable... elms) {
        for (SmartObservable e : elms) {
            fields.add(e);
        }
    }

    public void clear() {
        fields.clear();
    }

    public boolean validate() {

        boolean valid = true;

        // An empty field list counts as valid.
        if (Is.empty(fields)) return true;

        // The loop never stops early, so isValid is called on every field even after one fails.
        for (SmartObservable field : fields) {
            if (!field.isValid() && valid) {
                valid = false;
            }
        }

        return valid;
    }
}
