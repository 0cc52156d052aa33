package com.ralrerex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.Gson;
import com.ralrerex.android.pojo.Brand;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The city, country and brand fields of the registration and settings screens: they show what was
 * chosen on the selector screens and the form's error for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpinnerResultTest {

    private final SpinnerResult field = new SpinnerResult(RuntimeEnvironment.getApplication());
    private final Gson gson = new Gson();

    @Test
    public void showsTheChosenModelByCaptionOrName() {
        field.setResult(null, false);
        assertEquals("", field.getText().toString());

        field.setResult(gson.fromJson("{\"id\":2,\"name\":\"Астана\",\"caption\":\"г. Астана\"}", City.class), false);
        assertEquals("г. Астана", field.getText().toString());

        field.setResult(gson.fromJson("{\"id\":1,\"name\":\"Казахстан\",\"iso\":\"KZ\"}", Country.class), false);
        assertEquals("Казахстан", field.getText().toString());

        field.setResult(gson.fromJson("{\"id\":3,\"brand_name\":\"Toyota\",\"name\":\"toyota\"}", Brand.class), false);
        assertEquals("Toyota", field.getText().toString());
    }

    @Test
    public void errorStaysOnTheSameValueAndGoesWithANewChoice() {
        City astana = gson.fromJson("{\"id\":2,\"name\":\"Астана\"}", City.class);
        field.setResult(astana, false);

        // a rebind after a failed validate: error first, then the same value again
        field.setError("Обязательное поле");
        field.setResult(astana, false);
        assertEquals("Обязательное поле", field.getError().toString());

        field.setResult(gson.fromJson("{\"id\":1,\"name\":\"Алматы\"}", City.class), false);
        assertNull(field.getError());
    }

    @Test
    public void listenerHearsOnlyNotifiedChoices() {
        final List<Object> heard = new ArrayList<>();
        field.setOnItemSelectedListener((parent, view, item) -> heard.add(item));
        City astana = gson.fromJson("{\"id\":2,\"name\":\"Астана\"}", City.class);

        field.setResult(astana, false);
        assertEquals(0, heard.size());

        field.setResult(astana, true);
        assertEquals(1, heard.size());
        assertSame(astana, heard.get(0));
    }
}
