/*
 * Once the dialog is shown, ties its positive button's enabled state to the name field. The state
 * is set from the current text, then updated on each edit through a SearchTextWatcher.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.dralera.app.MainActivity;
import kotlin.text.StringsKt;

public final class NameInputShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputEditText editText;

    public NameInputShowListener(AlertDialog dialog, TextInputEditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The positive button is read only after the dialog is shown.
        View button = this.dialog.alert.mButtonPositive;
        TextInputEditText field = this.editText;
        Editable text = field.getText();
        // The button is only enabled while the name is not blank.
        button.setEnabled(!(text == null || StringsKt.isBlank(text)));
        field.addTextChangedListener(new SearchTextWatcher(button, 1));
    }
}
