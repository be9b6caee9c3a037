// Stands in for material.textfield.TextInputEditText under its readable name (= com.google.android.material.textfield.TextInputEditText).
package app.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class com.google.android.material.textfield.TextInputEditText extends AppCompatEditText {
    public com.google.android.material.textfield.TextInputEditText(Context context) {
        super(context);
    }
}
