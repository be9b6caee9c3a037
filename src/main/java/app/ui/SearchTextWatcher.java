/*
 * Text watcher shared by three unrelated owners through a single field typed as KeyEvent.Callback.
 * That field is cast by kind to MainActivity, a Button or an EndCompoundLayout. Only
 * afterTextChanged and beforeTextChanged act on it.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;

import com.dralera.app.MainActivity;
import com.google.android.material.textfield.EndCompoundLayout;
import kotlin.text.StringsKt;

/**
 * Kind 0 resets the search on every edit. Kind 1 toggles the button. Any other kind calls the end
 * icon delegate's beforeEditTextChanged before each edit and afterEditTextChanged after it.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Holds the owner; a kind that does not match its type fails with ClassCastException on the
     * first edit.
     */
    public final KeyEvent.Callback view;

    public SearchTextWatcher(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.view = callback;
    }

    private final void ignoreEditA(int start, int before, int count, CharSequence sequence) {
    }

    private final void ignoreEditB(int start, int before, int count, CharSequence sequence) {
    }

    private final void ignoreEditC(int start, int before, int count, CharSequence sequence) {
    }

    private final void ignoreEditD(int start, int before, int count, CharSequence sequence) {
    }

    private final void ignoreEditE(int start, int before, int count, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) view;
                // Any edit, even one that leaves the text the same, resets the search state.
                activity.getViewModel().resetSearch();
                break;
            case 1:
                ((Button) view).setEnabled(!(editable == null || StringsKt.isBlank(editable)));
                break;
            default:
                ((EndCompoundLayout) view).getEndIconDelegate().afterEditTextChanged();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 only use the text after the edit, so nothing happens beforehand.
                break;
            default:
                ((EndCompoundLayout) view).getEndIconDelegate().beforeEditTextChanged();
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
