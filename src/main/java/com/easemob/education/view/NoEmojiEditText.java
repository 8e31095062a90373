/*
 * An edit field that drops emoji as they are typed or pasted. An extra InputFilter is appended
 * after the filters the view already has. On each edit it removes every inserted character whose
 * Unicode category is surrogate or other-symbol and keeps the rest in order.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情的输入框
 */
@SuppressLint("AppCompatCustomView")
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter() {
        // Copying the current filters into a longer array keeps them, for example a maxLength set
        // in XML. Calling setFilters with only the new filter would drop them.
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                boolean hasEmoji = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        hasEmoji = true;
                    } else {
                        builder.append(c);
                    }
                }
                // Null accepts the insertion unchanged, while a returned string replaces the
                // inserted range. Typing "a" followed by an emoji therefore leaves only "a".
                return hasEmoji ? builder.toString() : null;
            }
        };
        setFilters(newFilters);
    }
}
