// Stands in for material.textfield.TextInputEditText under its readable name (= i4.y_2).
package app.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class EditField extends AppCompatEditText {
    public EditField(Context context) {
        super(context);
    }
}
