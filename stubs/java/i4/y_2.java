// Stands in for material.textfield.TextInputEditText: an EditText inside a TextInputLayout.
package i4;

import android.content.Context;

public class y_2 extends app.widget.EditField {
    public y_2(Context context) {
        super(context);
    }
}
