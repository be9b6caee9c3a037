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
 * Mode 0 renames the track to its current title with the flag false. Any other mode starts tile
 * matching on the view model scope.
 */
public final class TrackSaveDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final LocationUiModel track;

    public TrackSaveDialogListener(MainActivity activity, LocationUiModel track, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.getViewModel().updatePoint(track, false, track.title);
                return;
            default:
                MapViewModel viewModel = activity.getViewModel();
                track.getClass();
                // While the view model is busy the click does nothing, and nothing is queued for
                // later.
                if (!viewModel.isBusy()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteLibraryItem(track, viewModel, null));
                    return;
                }
        }
    }
}
