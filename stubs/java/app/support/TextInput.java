// Stands in for appcompat.widget.AppCompatEditText, the supertype of material.textfield.TextInputEditText.
package app.support;

import android.content.Context;
import android.widget.EditText;

public abstract class TextInput extends EditText {
    public TextInput(Context context) {
        super(context);
    }
}
