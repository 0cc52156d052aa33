/*
 * Static conversion helpers that parse numbers from text, format money, map objects to and from
 * JSON with Jackson, convert dp to pixels, re-read strings between charsets and handle URL-safe
 * Base64. The methods share no state: each Jackson method builds its own ObjectMapper on every
 * call, so no call order matters. Parse and mapping failures are reported and turned into null, an
 * empty string or a caller-given default rather than thrown.
 */
package com.jalbetix.core.helpers;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.jalbetix.core.utils.Is;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class Cast {

    private static final String TAG = "CAST";

    /**
     * Returns null instead of throwing when the text is not a number, so "1.5" gives 1.5 while
     * "abc" gives null after a debug log; callers must check before unboxing.
     */
    public static Double toDouble(String str)
    {
        Double num= null;
        try
        {
            num = Double.parseDouble(str);
        }
        catch (NumberFormatException e)
        {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return num;
    }

    /**
     * Formats in the device locale with the given ISO currency code and no fraction digits. The
     * int cast truncates first, so 1234.99 becomes 1234 (for example "$1,234" in a US locale), and
     * values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE. An unknown code makes
     * Currency.getInstance throw IllegalArgumentException.
     */
    public static String toMoney(double value, String currencyname)
    {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setParseIntegerOnly(true);
        format.setGroupingUsed(true);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);
        Currency currency = Currency.getInstance(currencyname);
        format.setCurrency(currency);
        return format.format((int) value);
    }

    /**
     * Decimal only; returns null on bad input, unlike the overload below, which falls back to a
     * default.
     */
    public static Integer toInt(String str)
    {
        Integer num= null;
        try
        {
            num = Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return num;
    }

    /**
     * Text with an 'x' after its first character is read as hex with an optional sign and 0x
     * prefix: "0x1F" becomes "1F" and gives 31, and "-0x10" gives -16. Anything else is parsed as
     * decimal. Any parse failure returns defaultValue.
     */
    public static int toInt(String str,int defaultValue)
    {
        Integer num= null;
        try
        {
            // Concatenating with "" turns null into "null", so this check cannot throw;
            // parseInt(null) then fails and the default is returned. Because indexOf must be above
            // 0, "x1" is not taken as hex.
            if( (""+str).toLowerCase().indexOf("x")>0)
            {
                num = Integer.parseInt(str.replaceFirst("^([+-]?)0[xX]", "$1"),16);
            }
            else
            {
                num = Integer.parseInt(str);
            }
        }
        catch (NumberFormatException e)
        {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return num==null?defaultValue:num.intValue();
    }


    /**
     * Uses a mapper with default visibility, so only getters and public fields are written;
     * returns "" if serialization fails.
     */
    public static String fromPojo(Object pojo) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(pojo);
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the tree through a token stream into pojoClass; returns null on any parse or mapping
     * error.
     */
    public static <T> T toPojo(JsonNode jsonNode, Class<T> pojoClass) {
        ObjectMapper mapper = new ObjectMapper();

        // ANY field visibility lets private fields map without getters, and the next line makes
        // unknown JSON properties be skipped instead of failing the read.
        mapper.setVisibility(mapper.getSerializationConfig()
                .getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {

            return mapper.readValue(jsonNode.traverse(), pojoClass);
        } catch (JsonParseException ex) {
            Log.e(TAG, ex.getLocalizedMessage());

        } catch (JsonMappingException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } catch (IOException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Same settings as the JsonNode overload, but reads from raw JSON text.
     */
    public static <T> T toPojo(String json, Class<T> pojoClass) {
        ObjectMapper mapper = new ObjectMapper();

        mapper.setVisibility(mapper.getSerializationConfig()
                .getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {

            return mapper.readValue(json, pojoClass);
        } catch (JsonParseException ex) {
            Log.e(TAG, ex.getLocalizedMessage());

        } catch (JsonMappingException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } catch (IOException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return null;
    }


    /**
     * Builds a List type with pojoClass as the element type so each array entry becomes a
     * pojoClass instance rather than a map; "[{},{}]" yields a two-element list, and bad JSON
     * yields null.
     */
    public static <T> List<T> toListOfPojo(String json, Class<T> pojoClass) {
        ObjectMapper mapper = new ObjectMapper();

        mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            CollectionType listType = mapper.getTypeFactory().constructCollectionType(List.class, pojoClass);
            return mapper.readValue(json, listType);
        } catch (JsonParseException ex) {
            Log.e(TAG, ex.getLocalizedMessage());

        } catch (JsonMappingException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } catch (IOException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return null;
    }


    /**
     * Writes the list as a JSON array, with private fields included through field visibility;
     * returns "" on failure.
     */
    public static <T> String toStringFromPojo(List<T> pojos, Class<T> pojoClass) {
        ObjectMapper mapper = new ObjectMapper();

        mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return  mapper.writeValueAsString(pojos);
        } catch (JsonParseException ex) {
            Log.e(TAG, ex.getLocalizedMessage());

        } catch (JsonMappingException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } catch (IOException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return "";
    }

    /**
     * Scales by the screen density and truncates: 10dp at density 2.75 is 27.5, returned as 27.
     */
    public static int dipToPixels(Context context,float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Encodes the text to bytes with fromType, then reads those bytes as toType. For example, "é"
     * as UTF-8 bytes read as ISO-8859-1 gives "Ã©". Unknown charset names make Charset.forName
     * throw.
     */
    public static String decode(String value,String fromType,String toType) {
        // Create the two charsets to convert between
        Charset fromCharset = Charset.forName(fromType);
        Charset toCharset = Charset.forName(toType);

        // Encode the String using the source charset
        ByteBuffer encoded = ByteBuffer.wrap(value.getBytes(fromCharset));

        // Decode the bytes using the target charset
        CharBuffer data = toCharset.decode(encoded);

        return data.toString();
    }

    /**
     * Uses the URL-safe alphabet with no '=' padding and no line breaks, so "hi" gives "aGk"; null
     * or empty input gives "".
     */
    public static String encodeBase64(String value) {
        if (Is.empty(value))
            return "";
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Must use the same flags as encodeBase64 to reverse it; only the encoding exception is caught
     * here, not errors from Base64.decode itself.
     */
    public static String decodeBase64(String encodedValue)  {
        try {
            return new String(Base64.decode(encodedValue, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

}
