/*
 * Handles three Android callbacks for the main screen. It starts a coroutine for each picked
 * document URI, turns a tapped speed chip into a single saved speed that also goes to the running
 * mock service, and lays out overlays around system bars and the keyboard. The activity reference
 * is the shared state. The chip listener reads the activity's updatingSpeedChips flag. The insets
 * listener writes bottomMarginPx and layoutLocked before it calls updateSheetLayout, so that
 * method sees the new values.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import app.location.MapViewModel;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * caseId is used only by onActivityResult. onCheckedChanged and onApplyWindowInsets behave the
 * same for every instance.
 */
public final class MainActivityCallbacks implements ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback, OnApplyWindowInsetsListener {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Cases 1, 2 and 3 launch UriTransferJob with a mode argument of 2, 0 and 1 in that order.
        // Every other caseId, including 0, takes the track import path in default.
        switch (this.caseId) {
            case 1: {
                Uri uri = (Uri) result;
                // A null URI launches nothing, so cancelling the picker has no effect.
                if (uri != null) {
                    // The job runs in the activity's lifecycle scope with no extra context, so it
                    // is cancelled when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriTransferJob(activity, uri, null, 2));
                }
                return;
            }
            case 2: {
                Uri uri = (Uri) result;
                if (uri != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriTransferJob(activity, uri, null, 0));
                }
                return;
            }
            case 3: {
                Uri uri = (Uri) result;
                if (uri != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriTransferJob(activity, uri, null, 1));
                }
                return;
            }
            default: {
                Uri uri = (Uri) result;
                // The import is skipped while MockLocationService.running is true or while the
                // view model reports busy. In those cases the URI is dropped, not queued.
                if (uri != null && !MockLocationService.running) {
                    MapViewModel viewModel = activity.getViewModel();
                    MainUiHandler callback = new MainUiHandler(activity, 1);
                    if (!viewModel.isBusy()) {
                        CloseableCoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        // Unlike cases 1 to 3, this runs in the view model's scope on the IO
                        // dispatcher. Its lifetime follows the view model rather than the
                        // activity.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GpxImportTask(activity, uri, viewModel, callback, null));
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup group, ArrayList checkedIds) {
        // Programmatic selection in MapStateUpdater sets updatingSpeedChips, and this check stops
        // that selection from being written back. Only the first checked id is used.
        if (!activity.updatingSpeedChips && !checkedIds.isEmpty()) {
            Object checkedId = checkedIds.get(0);
            View chip = (Chip) group.findViewById(((Number) checkedId).intValue());
            if (chip != null) {
                Object tag = chip.getTag();
                if (tag != null) {
                    String tagText = tag.toString();
                    if (tagText != null) {
                        // The chip tag holds the speed as text, so a tag "30" gives 30. A tag that
                        // is not numeric gives null, and the tap changes nothing.
                        Integer speed = StringsKt.toIntOrNull(tagText);
                        if (speed != null) {
                            int speedKph = speed;
                            MapViewModel viewModel = activity.getViewModel();
                            // The altitude and accuracy limits are re-read and saved unchanged, so
                            // only the speed range changes. The chosen speed is stored as both
                            // bounds: tag 30 saves min 30 and max 30.
                            double minAltitude = activity.getViewModel().repository.getMinAltitude();
                            double maxAltitude = activity.getViewModel().repository.getMaxAltitude();
                            float minAccuracy = activity.getViewModel().repository.getMinAccuracy();
                            float maxAccuracy = activity.getViewModel().repository.getMaxAccuracy();
                            viewModel.repository.saveFilterLimits(minAltitude, maxAltitude, minAccuracy, maxAccuracy, speed, speed);
                            MutableStateFlow speedState = viewModel.speedRange;
                            kotlin.Pair pair = new kotlin.Pair(speed, speed);
                            // Publishing the (speed, speed) pair lets collectors of speedRange see
                            // the new range without reading storage again.
                            speedState.setValue(pair);
                            // A running service receives the new speed through an
                            // ACTION_UPDATE_SETTINGS intent with the speed_kph extra. When the
                            // service is stopped, only the stored limits and the flow change.
                            if (MockLocationService.running) {
                                Intent intent = new Intent(activity, MockLocationService.class);
                                intent.setAction("ACTION_UPDATE_SETTINGS");
                                intent.putExtra("speed_kph", speedKph);
                                activity.startService(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View rootView, WindowInsetsCompat container) {
              WindowInsetsCompat.Impl insets = container.impl;
              // 647: system bars, display cutout and related inset types
              Insets sys = insets.getInsets(647);
              // 8: IME insets
              Insets ime = insets.getInsets(8);
              float density = this.activity.getResources().getDisplayMetrics().density;
              // The top overlay takes the left, top and right insets but a zero bottom. The side
              // rail takes only top and right. Neither reacts to the keyboard.
              this.activity.findViewById(R.id.mapTopOverlay).setPadding(sys.left, sys.top, sys.right, 0);
              this.activity.findViewById(R.id.mapSideRail).setPadding(0, sys.top, sys.right, 0);
              // The larger of the system bottom inset and the keyboard height wins. A 48 px bar
              // with a 900 px keyboard gives 900, and 48 once the keyboard closes.
              this.activity.bottomMarginPx = Math.max(sys.bottom, ime.bottom);
              View searchField;
              // Both conditions are needed: the keyboard must be visible and the search field must
              // exist and hold focus. A keyboard raised by another field leaves layoutLocked false
              // and the panels shown.
              boolean imeOpen = insets.isVisible(8) && (searchField = this.activity.etSearch) != null && searchField.hasFocus();
              this.activity.layoutLocked = imeOpen;
              Integer[] hiddenWhenTyping = {R.id.sheetHost, R.id.panelControls, R.id.mapAttribution};
              // GONE rather than INVISIBLE frees the space these panels take while the user types
              // a search.
              for (Integer id : (List<Integer>) CollectionsKt.listOf(hiddenWhenTyping)) {
                  this.activity.findViewById(id.intValue()).setVisibility(this.activity.layoutLocked ? View.GONE : View.VISIBLE);
              }
              // Horizontal padding is 16 dp plus the side insets, and vertical padding is 6 dp. At
              // density 2.0 with sys.left = 0, the left padding is 32 px.
              this.activity.findViewById(R.id.panelControls).setPadding(sys.left + ((int)(16 * density)), (int)(6 * density), ((int)(16 * density)) + sys.right, (int)(6 * density));
              // Sheet layout is skipped while sheetBehavior is still null.
              if (this.activity.sheetBehavior != null) {
                  this.activity.updateSheetLayout();
              }
              // Returning the insets unconsumed lets child views still apply them.
              return container;
    }
}
