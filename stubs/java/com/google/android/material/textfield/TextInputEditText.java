// Stands in for material.textfield.TextInputEditText: an EditText inside a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public class TextInputEditText extends AppCompatEditText {
    public TextInputEditText(Context context) {
        super(context);
    }
}
