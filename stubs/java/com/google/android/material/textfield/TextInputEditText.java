// Stands in for material.textfield.TextInputEditText: an EditText inside a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;

public class TextInputEditText extends app.support.TextInput {
    public TextInputEditText(Context context) {
        super(context);
    }
}
