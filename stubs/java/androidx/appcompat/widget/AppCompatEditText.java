// Stands in for appcompat.widget.AppCompatEditText, the supertype of material.textfield.TextInputEditText.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Abstract here, while the library's class is concrete.
 */
public abstract class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }
}
