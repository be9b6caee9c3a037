// Stands in for material.textfield.TextInputLayout under its readable name (= i4.e0_2).
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class FavoriteNameDialogLayout extends LinearLayout {
    public FavoriteNameDialogLayout(Context context) {
        super(context);
    }
}
