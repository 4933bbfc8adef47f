/*
 * Stand-in for com.poovam:pinedittextfield (PinEditTextField's SquarePinField), which no registry
 * here serves. The library's field is an EditText that draws one square per digit; this one is
 * a plain EditText limited to digits, which is all the code uses (text, listeners, focus).
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SquarePinField extends AppCompatEditText {
    private static final int DEFAULT_NUMBER_OF_FIELDS = 6;

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_NUMBER_OF_FIELDS)});
    }
}
