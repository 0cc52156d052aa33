/*
 * Checks how the required name, city and country fields set and clear their errors when run
 * through a Validator, and how the number fields judge emptiness. JUnit makes a new instance for
 * each test, so each test starts with unset fields and no errors carried over. form() wraps those
 * same field objects, so values set between two validate() calls are seen by the second one.
 */
package com.ralrerex.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.validators.EmptyModelValidator;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import org.junit.Test;

/**
 * The required fields of the registration and settings forms, built as the forms build them: each
 * failing field carries its own error, and a filled field clears it.
 */
public class FormFieldsTest {

    /**
     * All three validators share this message, so every error assertion compares against this one
     * string.
     */
    private static final String REQUIRED = "Обязательное поле";

    private final ObservableString name =
            (ObservableString) new ObservableString().addValidators(new EmptyStringValidator(REQUIRED));
    private final ObservableCity city =
            (ObservableCity) new ObservableCity().addValidators(new EmptyModelValidator(REQUIRED));
    private final ObservableCountry country =
            (ObservableCountry) new ObservableCountry().addValidators(new EmptyModelValidator(REQUIRED));

    /**
     * Each call builds a new Validator over the same three field objects, not over copies.
     */
    private Validator form() {
        Validator validator = new Validator();
        validator.add(name, city, country);
        return validator;
    }

    @Test
    public void emptyFormMarksEveryRequiredField() {
        assertFalse(form().validate());
        assertEquals(REQUIRED, name.getError());
        assertEquals(REQUIRED, city.getError());
        assertEquals(REQUIRED, country.getError());
    }

    @Test
    public void blankNameIsRequiredButSpacesAreText() {
        // An empty string must fail and count as empty, while a single space must pass and clear
        // the error: blanks are not trimmed away.
        name.set("");
        assertFalse(name.isValid());
        assertTrue(name.isEmpty());
        assertEquals(REQUIRED, name.getError());

        name.set(" ");
        assertTrue(name.isValid());
        assertNull(name.getError());
    }

    @Test
    public void filledFormPassesAndClearsEarlierErrors() {
        // This first run sets all three errors, so the later null checks prove that a passing run
        // clears them.
        assertFalse(form().validate());

        name.set("Иван");
        city.set(new Gson().fromJson("{\"id\":2,\"name\":\"Астана\",\"caption\":\"Астана\"}", City.class));
        country.set(new Gson().fromJson("{\"id\":1,\"name\":\"Казахстан\"}", Country.class));

        assertTrue(form().validate());
        assertNull(name.getError());
        assertNull(city.getError());
        assertNull(country.getError());
    }

    @Test
    public void numberFieldsCountZeroAsEmpty() {
        // Both the default value and -1 must count as empty while 3 does not; the double field
        // treats its default as empty and 4.5 as filled.
        assertTrue(new ObservableInt().isEmpty());
        assertTrue(new ObservableInt(-1).isEmpty());
        assertFalse(new ObservableInt(3).isEmpty());
        assertTrue(new ObservableDouble().isEmpty());
        assertFalse(new ObservableDouble(4.5).isEmpty());
    }
}
