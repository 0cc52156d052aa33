// Stand-in for the MaskedEditText library (com.vicmikhailau.maskededittext), which no registry serves: only the
// members this app calls.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that formats what is typed into its mask, given by the attribute mask, e.g. "+7 (###) ###-##-##".
 * In the mask, # takes a digit, ? a letter, A a letter or digit and * any character; every other character is
 * put in by the field. Without a mask the text stays as typed.
 */
public class MaskedEditText extends AppCompatEditText {

    private String mMask;
    private boolean mFormatting;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    mMask = attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting || mMask == null || mMask.isEmpty()) {
                    return;
                }
                String formatted = format(s.toString(), null);
                if (!formatted.contentEquals(s)) {
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                }
            }
        });
        if (getText() != null && getText().length() > 0) {
            setText(getText());
        }
    }

    /**
     * The characters typed into the mask's places, without the mask's own characters: for "(###) ###" and
     * "(123) 45" it is "12345". Without a mask, the whole text.
     */
    public String getUnMaskedText() {
        String text = getText() != null ? getText().toString() : "";
        if (mMask == null || mMask.isEmpty()) {
            return text;
        }
        StringBuilder raw = new StringBuilder();
        format(text, raw);
        return raw.toString();
    }

    /**
     * Walks text along the mask: a mask character is put in (and skipped in text when typed there), a place
     * takes the next text character it accepts, others are dropped. Mask characters are only put in while text
     * goes on, so the field never ends in them and deleting them works. The accepted characters go to raw.
     */
    private String format(String text, StringBuilder raw) {
        StringBuilder out = new StringBuilder();
        int t = 0;
        int m = 0;
        while (t < text.length() && m < mMask.length()) {
            char mc = mMask.charAt(m);
            char c = text.charAt(t);
            if (isPlace(mc)) {
                if (accepts(mc, c)) {
                    out.append(c);
                    if (raw != null) {
                        raw.append(c);
                    }
                    m++;
                }
                t++;
            } else {
                out.append(mc);
                m++;
                if (c == mc) {
                    t++;
                }
            }
        }
        return out.toString();
    }

    private static boolean isPlace(char mc) {
        return mc == '#' || mc == '?' || mc == 'A' || mc == '*';
    }

    private static boolean accepts(char mc, char c) {
        switch (mc) {
            case '#':
                return Character.isDigit(c);
            case '?':
                return Character.isLetter(c);
            case 'A':
                return Character.isLetterOrDigit(c);
            default:
                return true;
        }
    }
}
