// Stands in for material.textfield.TextInputEditText under its readable name (= i4.y_2).
package app.widget;

import android.content.Context;

public abstract class EditField extends app.support.TextInput {
    public EditField(Context context) {
        super(context);
    }
}
