/*
 * Base for typed data-binding observables: it holds one value, an ordered list of validators and
 * an error message. Setting the value with notify, or setting the error, calls notifyChange so
 * bound views refresh. isValid passes the whole observable to each validator, so a validator can
 * read the value and set the error. Subclasses refine isEmpty and add parcelling.
 */
package com.ralrerex.android.utils;

import androidx.databinding.BaseObservable;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.validators.IValidator;

import java.util.ArrayList;
import java.util.List;

public abstract class SmartObservable<M> extends BaseObservable implements IHaveError {

    /**
     * Protected so that subclasses can assign it directly, for example while unparcelling, without
     * firing notifications.
     */
    protected M value;

    private List<IValidator<M, SmartObservable<M>>> validators = new ArrayList<>();
    private String error;

    public SmartObservable() {
        super();
    }

    /**
     * A null varargs array is ignored. Duplicates are kept, so a validator added twice runs twice.
     * The method returns this so calls can be chained.
     */
    public SmartObservable<M> addValidators(IValidator<M, SmartObservable<M>>... aValidators) {
        if (aValidators != null) {
            for (IValidator<M, SmartObservable<M>> validator : aValidators) {
                validators.add(validator);
            }
        }
        return this;
    }

    @Override
    public void setError(String aError) {
        this.error = aError;
        // Notifies even when the message is unchanged, including when it is cleared to null.
        notifyChange();
    }

    public String getError() {
        return this.error;
    }

    public void set(M value, boolean notify) {
        this.value = value;
        // With notify false the value changes silently, and a later notifyChange must publish it.
        if (notify) {
            notifyChange();
        }
    }

    /**
     * In this base class only null is empty; the numeric subclasses also treat zero and negative
     * values as empty.
     */
    public boolean isEmpty() {
        return this.value == null;
    }

    public void set(M value) {
        set(value, true);
    }

    public M get() {
        return this.value;
    }

    public boolean isValid() {
        // With no validators every value is valid, including null.
        if (Is.empty(validators)) {
            return true;
        }
        // Validators run in the order they were added and stop at the first failure, so later ones
        // never run after it.
        for (IValidator<M, SmartObservable<M>> aValidator : validators) {
            if (!aValidator.validate(this)) {
                return false;
            }
        }
        return true;
    }

}
