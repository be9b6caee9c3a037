/*
 * Handles single-argument callbacks for MainActivity, with the branch chosen by kind. Kind 0
 * handles back presses, kind 1 reacts to a route validity result, kind 2 applies a place picked
 * from search results, and any other kind opens the favourite dialog for a location. Each branch
 * acts directly on activity state, mainly the view model, sheetBehavior and etSearch. Branches
 * that reach sheetBehavior or etSearch throw if that property was never initialized.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.location.LocationUiModel;
import app.location.MapViewModel;
import app.location.PlaceResult;
import app.location.PlaceSearchState;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainUiHandler implements Function1 {
    /**
     * Chooses the branch in invoke and so fixes the type expected for value:
     * OnBackPressedCallback, Boolean, PlaceResult or LocationUiModel.
     */
    public final int kind;
    public final MainActivity activity;

    public MainUiHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                OnBackPressedCallback callback = (OnBackPressedCallback) value;
                // getClass() on a null callback throws NullPointerException, so a null argument
                // fails here.
                callback.getClass();

                // Back unwinds one level per press. First it closes the search or results, then it
                // moves an expanded sheet from state 3 to 4. Only when neither applies does it
                // call setEnabled(false) and dispatch back through getOnBackPressedDispatcher().
                if (((PlaceSearchState) activity.getViewModel().searchState.getValue()).loading || ((PlaceSearchState) activity.getViewModel().searchState.getValue()).completed) {
                    // Closing an open search consumes the press without touching the sheet.
                    activity.getViewModel().resetSearch();
                } else if (activity.sheetBehavior == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; it fires when sheetBehavior was never assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                    throw null;
                } else if (activity.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    // Collapsing consumes this press; the next press, if nothing else is open,
                    // reaches the else branch.
                    activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // Once the callback is disabled it no longer intercepts later presses, and the
                    // dispatcher's fallback then performs the default back action.
                    callback.setEnabled(false);
                    activity.getOnBackPressedDispatcher().fallbackOnBackPressed.run();
                    break;
                }
                break;
            case 1:
                // value reports whether the route is valid. False only shows a long toast, while
                // true refreshes the status UI and collapses the sheet.
                boolean valid = (Boolean) value;
                if (!valid) {
                    Toast.makeText(activity, R.string.main_invalid_route, Toast.LENGTH_LONG).show();
                } else {
                    activity.updateStatusUi();
                    if (activity.sheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                        throw null;
                    }
                    activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case 2:
                PlaceResult result = (PlaceResult) value;
                result.getClass();
                // A chosen place is dropped entirely while MockLocationService.running is true.
                if (!MockLocationService.running) {
                    MapViewModel viewModel = activity.getViewModel();
                    kotlin.Pair coords = result.coordinates;
                    // While the view model is busy the selection is skipped, but focus, insets and
                    // the sheet are still handled below.
                    if (!viewModel.isBusy()) {
                        // The pair's first and second numbers are passed as doubles, together with
                        // the title.
                        viewModel.selectLocation(((Number) coords.getFirst()).doubleValue(), ((Number) coords.getSecond()).doubleValue(), result.title);
                        MutableStateFlow m = viewModel.pendingSelection;
                        m.getClass();
                        // pendingSelection receives the same coordinates pair after selectLocation
                        // has run.
                        m.setValue(coords);
                    }
                    if (activity.etSearch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                        throw null;
                    }
                    // Focus is cleared before the controller hides insets, and the same view
                    // serves as the anchor for that controller.
                    activity.etSearch.clearFocus();
                    View viewForInsets = activity.etSearch;
                    if (viewForInsets == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                        throw null;
                    }
                    WindowInsetsControllerCompat insetsController;
                    // Below API 30 the window is found by unwrapping ContextWrapper bases until an
                    // Activity appears. A non-wrapper context or a null window leaves the
                    // controller null, and then hide() is skipped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Walk the context chain to find the hosting activity's window.
                        Context context = viewForInsets.getContext();
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                insetsController = null;
                                break;
                            } else if (!(context instanceof Activity)) {
                                // For example, a ContextWrapper around an Activity takes one step
                                // here, and then the next pass finds the Activity and uses its
                                // window.
                                context = ((ContextWrapper) context).getBaseContext();
                            } else {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    insetsController = new WindowInsetsControllerCompat(window, viewForInsets);
                                } else {
                                    insetsController = null;
                                }
                                break;
                            }
                        }
                    } else {
                        // From API 30 the controller comes straight from the view.
                        insetsController = ViewCompat.getWindowInsetsController(viewForInsets);
                    }
                    if (insetsController != null) {
                        insetsController.impl.hide();
                    }
                    if (activity.sheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                        throw null;
                    }
                    activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // With a place applied the method returns here; while running, it reaches the
                    // break and returns Unit the same way.
                    return unit;
                }
                break;
            default:
                LocationUiModel location = (LocationUiModel) value;
                location.getClass();
                // A null location fails at getClass() before the dialog is shown.
                activity.showFavoriteDialog(location);
                break;
        }
        return unit;
    }
}
