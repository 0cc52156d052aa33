/*
 * Null-safe emptiness tests, with one overload per type, that treat null as empty, plus an
 * even-length test for arrays.
 */
package com.jalbetix.core.utils;

import android.widget.EditText;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class  Is {

    public static boolean empty(final String texte) {
        return texte == null || texte.isEmpty();
    }

    public static boolean empty(final Object[] objets) {
        return objets == null || objets.length <= 0;
    }

    public static boolean empty(final byte[] objets) {
        return objets == null || objets.length <= 0;
    }

    public static boolean empty(final List<?> objets) {
        return objets == null || objets.isEmpty();
    }

    public static boolean empty(final Collection<?> objets) {
        return objets == null || objets.isEmpty();
    }

    /**
     * Zero and negative numbers also count as empty, so empty(0) and empty(-3) are both true.
     */
    public static boolean empty(final Integer object) {
        return object == null || object <= 0;
    }

    /**
     * Looks at the field's current text; null at any step counts as empty, but whitespace-only
     * text does not.
     */
    public static boolean empty(final EditText input) {
        return input == null || input.getText() == null || input.getText().toString() == null || input.getText().toString().isEmpty();
    }

    public static boolean empty(final Map<?, ?> objet) {
        return objet == null || objet.isEmpty();
    }

    public static boolean empty(final int[] objet) {
        return objet == null || objet.length <= 0;
    }

    public static boolean empty(long[] items) {
        return items == null || items.length <= 0;
    }

    /**
     * True only for a non-null array with a positive even length: 4 items gives true, while 0 or 3
     * gives false.
     */
    public static boolean even(Object[] items) {
        return items != null && items.length > 0 && items.length % 2 <= 0;
    }
}
