/*
 * Handles a click in a library item's confirm dialog, either taking the item out of the favourites
 * or deleting it through the activity's MapViewModel; the clicked button is not consulted.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;
import app.location.LocationUiModel;
import app.location.MapViewModel;
import app.location.DeleteLibraryItem;
import com.dralera.app.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Confirms a library item action. Mode 0 takes the item out of the favorites under its current
 * title. Any other mode deletes the item on the view model scope.
 */
public final class LibraryItemConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final LocationUiModel item;

    public LibraryItemConfirmListener(MainActivity activity, LocationUiModel item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // false marks the item as no longer a favourite, and its current title is passed
                // along unchanged.
                activity.getViewModel().updateFavorite(item, false, item.title);
                return;
            default:
                MapViewModel viewModel = activity.getViewModel();
                // getClass throws NullPointerException for a null item, so a delete is never
                // launched without one.
                item.getClass();
                // While the view model is busy the click does nothing, and nothing is queued for
                // later.
                if (!viewModel.isBusy()) {
                    // Launching on viewModelScope lets the delete carry on after the dialog
                    // closes, until the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteLibraryItem(item, viewModel, null));
                    return;
                }
        }
    }
}
