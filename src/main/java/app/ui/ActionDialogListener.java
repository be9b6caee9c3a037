/*
 * Handles a dialog click by switching on mode and casting host, track and view to the types that
 * mode needs. Modes 0 and 2 read a trimmed name from a text field and pass it to the map view
 * model. Mode 1 moves the route start to the slider's point. The default mode opens a second
 * dialog of actions for the chosen session file. Work in modes 1 and 2 is launched as coroutines
 * in the view model's scope, so onClick returns without waiting for it.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelKt;
import app.gnss.SessionDialogListener;
import app.gnss2.UiUtils;
import app.location.RenameLibraryItem;
import app.location.SaveRoutePosition;
import app.location.LocationKind;
import app.location.LocationUiModel;
import app.location.MapViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.slider.Slider;

import java.io.File;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One click listener for four dialogs, chosen by mode. Mode 0 renames a point from an TextInputEditText, 1
 * jumps to a point picked with a slider, 2 renames a track or favourite, and any other mode opens
 * the actions for a GNSS session. What host, track and view hold depends on the mode.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object view;
    public final Object track;
    public final Object host;

    /**
     * Mode 1 constructor. track is the point list the slider was built for, and onClick compares
     * it with the view model's current points.
     */
    public ActionDialogListener(List track, MainActivity host, Slider view) {
        this.mode = 1;
        this.track = track;
        this.host = host;
        this.view = view;
    }

    /**
     * The caller picks the mode and must pass objects whose types match that mode's casts in
     * onClick, or the click throws ClassCastException.
     */
    public ActionDialogListener(Object host, Object track, Object view, int mode) {
        this.mode = mode;
        this.host = host;
        this.track = track;
        this.view = view;
    }

    /**
     * Mode 2 constructor. The field holds the new name for the given track or favourite.
     */
    public ActionDialogListener(EditText view, LocationUiModel track, MainActivity host) {
        this.mode = 2;
        this.view = view;
        this.track = track;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                LocationUiModel location = (LocationUiModel) track;
                AppCompatEditText input = (TextInputEditText) view;
                // The text is trimmed but not checked for blank, so an empty name is passed on as
                // it is, and true is passed on every click.
                activity.getViewModel().updateFavorite(location, true, StringsKt.trim(String.valueOf(input.getText())).toString());
                return;
            }
            case 1: {
                List list = (List) track;
                com.dralera.app.MainActivity activity1 = (MainActivity) host;
                Slider slider = (Slider) view;
                // The click is ignored while the mock location service runs, or when the view
                // model's points no longer equal the list this dialog was opened with, so a stale
                // dialog cannot move the start of another route.
                if (!MockLocationService.running && list.equals(activity1.getViewModel().points.getValue())) {
                    MapViewModel viewModel = activity1.getViewModel();
                    // Slider values are floats and the cast truncates, so 3.7 becomes 3.
                    int index = (int) slider.getValue();
                    // When the view model is busy or has no points, nothing is stored, but the
                    // status and marker are still refreshed below.
                    if (!viewModel.isBusy()) {
                        List points = (List) viewModel.points.getValue();
                        if (!points.isEmpty()) {
                            // The slider is 1-based, the point list 0-based.
                            int clamped = UiUtils.coerceIn(index - 1, 0, points.size() - 1);
                            MutableStateFlow startPosition = viewModel.routeStartPosition;
                            // The stored position is back in slider terms. With 5 points, a slider
                            // value of 9 clamps to index 4 and stores 5, and a value of 0 stores
                            // 1.
                            Integer position = clamped + 1;
                            startPosition.getClass();
                            startPosition.setValue(position);
                            // Without a last track id, the new start is held only in the flow and
                            // not saved. The save gets the 0-based index, not the slider value.
                            Number initialized = viewModel.repository.lastTrackId;
                            if (initialized != null) {
                                long longValue = initialized.longValue();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveRoutePosition(viewModel, longValue, clamped, null));
                            }
                        }
                    }
                    activity1.updateStatusUi();
                    activity1.updateRouteMarker();
                    return;
                }
                return;
            }
            case 2: {
                EditText text = (EditText) view;
                LocationUiModel location = (LocationUiModel) track;
                MainActivity activity = (MainActivity) host;
                // Leading and trailing whitespace is dropped. A name that is empty or all
                // whitespace makes the click do nothing.
                String name = StringsKt.trim(text.getText().toString()).toString();
                if (!StringsKt.isBlank(name)) {
                    // Tracks are checked before favourites. The last RenameLibraryItem argument is
                    // 1 for a track and 0 for a favourite.
                    if (location.type == LocationKind.TRACK) {
                        MapViewModel viewModel = activity.getViewModel();
                        long id = location.id;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenameLibraryItem(viewModel, id, name, null, 1));
                        return;
                    }
                    if (location.isFavorite) {
                        MapViewModel viewModel = activity.getViewModel();
                        long id = location.id;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenameLibraryItem(viewModel, id, name, null, 0));
                        return;
                    }
                    // A location that is neither a track nor a favourite is left unchanged.
                    return;
                }
                return;
            }
            default: {
                // Here host is the session file list and view holds the matching titles. which
                // indexes both, so they must have the same length and order.
                List files = (List) host;
                String[] labels = new String[3];
                GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) track;
                String[] items = (String[]) view;
                File file = (File) files.get(which);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                String title = items[which];
                AlertController.AlertParams params = builder.P;
                params.mTitle = title;
                labels[0] = activity.getString(R.string.gnss_replay_play);
                labels[1] = activity.getString(R.string.gnss_session_export);
                labels[2] = activity.getString(R.string.gnss_session_delete);
                CharSequence[] sequences = (CharSequence[]) labels;
                // The follow-up listener gets the chosen file, so its three actions act on that
                // session.
                SessionDialogListener listener = new SessionDialogListener(activity, file, 0);
                params.mItems = sequences;
                params.mOnClickListener = listener;
                builder.show();
                return;
            }
        }
    }
}
