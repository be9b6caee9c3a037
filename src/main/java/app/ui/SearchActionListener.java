/*
 * Runs an address search when the keyboard's search action is pressed, passing the search field's
 * current text to the view model.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.location.MapViewModel;
import com.dralera.app.MainActivity;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Other actions return false, so their default handling still applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        MapViewModel viewModel = activity.getViewModel();
        EditText searchField = activity.etSearch;
        // The query comes from activity.etSearch, not from the view passed in.
        viewModel.searchAddress(activity, searchField.getText().toString());
        return true;
    }
}
