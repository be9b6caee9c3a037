/*
 * Builds a GNSS diagnostics screen in code and keeps it in step with snapshots and with replay or
 * recording state. onCreate assembles a toolbar with menu items numbered 1 to 9, a status line, a
 * session bar for replay and recording, a permission button, and four scrolling tab pages for sky,
 * position, radio and measurements, then starts four coroutine jobs in the lifecycle scope.
 * updateStatus takes a snapshot, refreshes the toolbar toggle, the status dot and the position
 * rows, and then calls updateStats and updateSession. updateStats filters the satellites by the
 * constellation and band choices and feeds the sky views, signal bars, legend and rows. The
 * activity's fields hold the view references, the filter choices, skyMode, live and
 * latestSnapshot, and onCreate must build the views before any update method runs. The static
 * buildExportJson turns a snapshot's radio history and events into a JSON document.
 */
package com.dralera.app.gnss;

import app.ui.DiagnosticsHandler;
import app.gnss.ActivityAction;
import app.gnss.ActivityCallback;
import app.gnss.ClickHandler;
import app.gnss.DiagnosticsClickListener;
import app.gnss.ActivityResultHandler;
import app.gnss.GnssInsightView;
import app.gnss.GnssMeasurementsPanel;
import app.gnss.GnssMonitoringPolicy;
import app.gnss.GnssRecordingState;
import app.gnss.RadioSample;
import app.gnss.GnssSnapshot;
import app.gnss.GnssState;
import app.gnss.GnssUtils;
import app.gnss.GnssViewModel;
import app.gnss.TouchAwareWebView;
import app.gnss.MeasurementId;
import app.gnss.SortMode;
import app.gnss.Playback;
import app.gnss.PositionFix;
import app.gnss.RadioAssessment;
import app.gnss.RadioComparison;
import app.gnss.RadioEvent;
import app.gnss.SatelliteSignal;
import app.gnss.SeekBarListener;
import app.gnss.SelectionListener;
import app.gnss.SignalBarView;
import app.gnss.FieldComparator;
import app.gnss.ItemComparator;
import app.gnss.SignalKey;
import app.gnss.SkyModeListener;
import app.gnss.SkyView;
import app.gnss.PolarSkyView;
import app.gnss.DiagnosticsScreenJob;
import app.gnss.TabPagerListener;
import app.gnss.ActivitySupplier;
import app.gnss.GnssLifecycleAction;
import app.ui.DialogConfirmListener;
import app.ui2.Dispatcher;
import app.state.LocationPermissionHelper;
import app.gnss2.UiUtils;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.dralera.tools.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import core.Pair;
import com.google.android.material.appbar.MaterialToolbar;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.enums.EnumEntries;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.internal.GeneratedComponentManager;

public final class GnssDiagnosticsActivity
        extends AppCompatActivity
        implements GeneratedComponentManager, app.ui.ActivityDialogHost {
    /**
     * Built in onCreate. It holds the menu with item ids 1 to 9, and updateStatus and
     * updateSession look items 3, 4 and 6 up again by id.
     */
    public MaterialToolbar toolbar;
    /**
     * Menu item id 1. It is the monitoring start/stop button, but while a replay is loaded
     * updateSession turns it into play/pause. Both updateStatus and updateSession rewrite its
     * title and icon.
     */
    public MenuItem toggleItem;
    public AppCompatTextView statusText;
    public LinearLayout sessionBar;
    public AppCompatTextView sessionText;
    public SeekBar replaySeek;
    public MaterialButton replayClose;
    /**
     * Value cells returned by addStatColumn. They start as "—" and are filled by updateStats.
     */
    public AppCompatTextView visibleValue, usedValue, peakValue;
    public SignalBarView satelliteBars;
    /**
     * satelliteRows sits inside signalList, and signalList is shown only in sky mode 2.
     * constellationLegend is cleared and rebuilt whenever the filtered satellite list changes.
     */
    public LinearLayout constellationLegend, satelliteRows, signalList;
    public SkyView sky3dView;
    public PolarSkyView polarSkyView;
    public AppCompatTextView filledLegend;
    public Spinner bandFilter;
    public MaterialButton permissionButton;
    public AppCompatTextView positionSummary;
    public AppCompatTextView mockNotice;
    public SwitchCompat backgroundSwitch;
    public GnssInsightView radioPanel;
    public GnssMeasurementsPanel measurementsPanel;
    public MaterialButtonToggleGroup skyModes;
    /**
     * Constellation chosen in the first filter spinner. 0 lets every satellite through in
     * updateStats; any other value must equal a signal's constellation. It is saved and restored
     * under the "constellation" key.
     */
    public int constellationFilter;
    /**
     * Index of the checked sky-mode button: 0 is the 3D view, 1 the polar 2D view and 2 the list.
     * updateSkyVisibility switches views on this value, and it is saved under "skyMode".
     */
    public int skyMode;
    /**
     * True between onStart and onStop. updateSkyVisibility lets the 3D view run live only while
     * this is true.
     */
    public boolean live;
    /**
     * Band chosen in the band spinner, or null for all bands. updateStats resets it to null when
     * the chosen band no longer appears among the current satellites.
     */
    public String bandFilterValue;
    public boolean startAfterNotificationResult;
    /**
     * Sorted, distinct bands used for the last band spinner adapter. It starts as an empty list;
     * when the freshly computed list differs, or the spinner has no adapter yet, updateStats
     * rebuilds the adapter.
     */
    public List bandList;
    /**
     * Filtered, sorted list last pushed to the sky views, bars, legend and rows. updateStats
     * compares against it so that an unchanged list skips all view rebuilding.
     */
    public List skySignals;
    /**
     * updateSession reads this field, not a parameter, for the radio panel and the replay time.
     * The constructor gives it a default snapshot, so those reads work before any real data has
     * arrived.
     */
    public GnssSnapshot latestSnapshot;
    public final java.lang.Object componentManagerLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    /**
     * Resolved through viewModel(); the view model is not created until the first call.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Maps a label string resource id to the value TextView that addStatRow created for it.
     * updateStatus looks rows up by the same resource ids and skips any id with no row.
     */
    public final LinkedHashMap valueViews;
    /**
     * The four launchers are assigned in the constructor because registerForActivityResult has to
     * be called before the activity reaches the started state.
     */
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final ActivityResultLauncher exportLauncher;
    public final ActivityResultLauncher openLauncher;
    public final ActivityResultLauncher sessionExportLauncher;
    public final LocationPermissionHelper permissionHelper;

    public GnssDiagnosticsActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during creation.
        addOnContextAvailableListener(new app.ui.ActivityCallback(this, 1));
        ActivitySupplier factoryProducer = new ActivitySupplier(this, 0);
        // ViewModelLazy takes the class, then the store producer, then the factory producer, then
        // the extras producer. That makes supplier 1 the store, supplier 0 the factory and
        // supplier 2 the extras.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GnssViewModel.class), new ActivitySupplier(this, 1), factoryProducer,
                new ActivitySupplier(this, 2));
        valueViews = new LinkedHashMap<>();
        // Starts empty so that the first call to updateStats that sees any band rebuilds the band
        // spinner.
        bandList = EmptyList.INSTANCE;
        // The mask selects the default value for every field.
        latestSnapshot = new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L,
                null, 524287);
        // The second callback is a no-op that only returns Unit.
        permissionHelper = new LocationPermissionHelper(this, new ActivityAction(this, 2), (Function0<Unit>) () -> Unit.INSTANCE);
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 2));
        // The two CreateDocument contracts differ only in MIME type: JSON for the export here, and
        // a binary stream for session export on the launcher below.
        exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), new ActivityResultHandler(this, 3));
        openLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultHandler(this, 4));
        sessionExportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/octet-stream"), new ActivityResultHandler(this, 5));
    }

    // Mask bit 1 drops the text, bit 2 uses the default size, bit 4 drops the bold style.
    public static AppCompatTextView makeLabel(GnssDiagnosticsActivity activity, String text, float size, int mask) {
        // Example: mask 4 keeps the text and size but not bold. mask 6 also forces 14sp,
        // which is why a size of 0 is passed with it. mask 1 or 5 replaces the text with "" so
        // a null text is accepted.
        return activity.createText((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? 14.0F : size, (mask & 4) == 0);
    }

    /**
     * Fills a JSON object with a schema number and fixed analysis parameters, then a "bands" array
     * with one object per history key listing its samples, then an "events" array with one object
     * per radio event. The parameter values are constants written into the document; nothing here
     * reads them from the analysis itself.
     */
    public static final JSONObject buildExportJson(GnssDiagnosticsActivity activity, GnssSnapshot snapshot)
            throws JSONException {
        JSONObject root = new JSONObject();
        root.put("schema", 2);
        root.put("algorithm", "experimental-cn0-agc-v3-gap-tolerant");
        root.put("maximumWindowMs", 300000);
        root.put("maximumValidSampleGapMs", 5000);
        root.put("baselineEpochs", 50);
        root.put("recentEpochs", 10);
        root.put("minimumCn0ChangeDb", 4);
        root.put("minimumAgcChangeDb", 3);
        root.put("baselineSigmaMultiplier", 3);
        // The flag is true exactly when networkMinusGnssMs is non-null, so a reader can tell "not
        // checked" from a zero offset.
        root.put("networkTimeCheckPerformed", snapshot.networkMinusGnssMs != null);
        java.lang.Object networkOffset = snapshot.networkMinusGnssMs;
        // org.json removes the key when put receives a Java null, so JSONObject.NULL is
        // substituted to keep the key present with a JSON null value.
        if (networkOffset == null) {
            networkOffset = JSONObject.NULL;
        }
        root.put("networkMinusGnssMs", networkOffset);
        root.put("networkTimeSource", "Android currentNetworkTimeClock; not security-grade");
        // Always false because the document holds only radio samples, event findings and time
        // offsets, with no position fields.
        root.put("containsCoordinates", false);

        JSONArray bands = new JSONArray();
        // Bands appear in the history map's iteration order, and each band's samples keep their
        // list order.
        Iterator<Map.Entry<SignalKey, List<RadioSample>>> historyIter = snapshot.history.entrySet().iterator();
        while (historyIter.hasNext()) {
            Map.Entry<SignalKey, List<RadioSample>> entry = historyIter.next();
            SignalKey key = entry.getKey();
            List<RadioSample> samples = entry.getValue();
            JSONObject bandObj = new JSONObject();
            bandObj.put("constellation", key.constellation);
            bandObj.put("band", key.band);
            JSONArray samplesArr = new JSONArray();
            Iterator<RadioSample> sampleIter = samples.iterator();
            while (sampleIter.hasNext()) {
                RadioSample sample = sampleIter.next();
                JSONObject sampleObj = new JSONObject();
                sampleObj.put("wallTimeMs", sample.wallMs);
                sampleObj.put("elapsedMs", sample.elapsedMs);
                // A missing C/N0 or AGC value becomes JSON null for the same reason as the network
                // offset, so every sample object carries the same keys.
                java.lang.Object cn0Val = sample.cn0;
                if (cn0Val == null) {
                    cn0Val = JSONObject.NULL;
                }
                sampleObj.put("top3Cn0DbHz", cn0Val);
                java.lang.Object agcVal = sample.agc;
                if (agcVal == null) {
                    agcVal = JSONObject.NULL;
                }
                sampleObj.put("agcDb", agcVal);
                sampleObj.put("topSignalCount", sample.signalCount);
                samplesArr.put(sampleObj);
            }
            bandObj.put("samples", samplesArr);
            bands.put(bandObj);
        }
        root.put("bands", bands);

        JSONArray events = new JSONArray();
        Iterator<RadioEvent> eventIter = snapshot.events.iterator();
        while (eventIter.hasNext()) {
            RadioEvent event = eventIter.next();
            RadioEvent snapshotEvent = event;
            JSONObject eventObj = new JSONObject();
            eventObj.put("wallTimeMs", snapshotEvent.wallMs);
            RadioAssessment assessment = snapshotEvent.assessment;
            // The finding is written by enum name, not ordinal, so the text stays readable in the
            // file.
            eventObj.put("band", assessment.key.label());
            eventObj.put("finding", assessment.finding.name());
            eventObj.put("cn0DeltaDb", assessment.cn0Delta);
            eventObj.put("agcDeltaDb", assessment.agcDelta);
            RadioComparison initial = assessment.initial;
            // Unlike the null-valued fields above, a missing initial comparison leaves the
            // "initialComparison" key out of the event object entirely.
            if (initial != null) {
                RadioComparison baseline = initial;
                JSONObject baselineObj = new JSONObject();
                baselineObj.put("referenceFromElapsedMs", baseline.referenceFromMs);
                baselineObj.put("referenceThroughElapsedMs", baseline.referenceThroughMs);
                baselineObj.put("fromElapsedMs", baseline.fromMs);
                baselineObj.put("throughElapsedMs", baseline.throughMs);
                baselineObj.put("finding", baseline.finding.name());
                baselineObj.put("cn0DeltaDb", baseline.cn0Delta);
                baselineObj.put("agcDeltaDb", baseline.agcDelta);
                baselineObj.put("cn0ThresholdDb", baseline.cn0Threshold);
                baselineObj.put("agcThresholdDb", baseline.agcThreshold);
                eventObj.put("initialComparison", baselineObj);
            }
            events.put(eventObj);
        }
        root.put("events", events);
        return root;
    }

    /**
     * Creates one statistic cell: a 30sp bold value starting as "—" and a 12sp non-bold label in
     * the on-surface-variant colour. It adds the cell to parent and returns the value view so the
     * caller can update it.
     */
    public static final AppCompatTextView addStatColumn(GnssDiagnosticsActivity activity, boolean largeFont, LinearLayout parent, int labelRes) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(largeFont ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        column.setGravity(largeFont ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        AppCompatTextView valueView = activity.createText("—", 30.0F, true);
        String labelText = activity.getString(labelRes);
        TextView labelView = makeLabel(activity, labelText, 12.0F, 4);
        labelView.setTextColor(MaterialColors.getColor(labelView, R.attr.colorOnSurfaceVariant));
        // With large fonts, value and label sit side by side in a full-width row, weighted 1 to 2,
        // and the parent is vertical, so the cells stack. Otherwise each cell is a vertical column
        // with weight 1, so three cells split the parent's width equally.
        if (largeFont) {
            column.addView(
                    valueView,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F)
            );
            column.addView(
                    labelView,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0F)
            );
            parent.addView(column, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            column.addView(valueView);
            column.addView(labelView);
            parent.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        }
        return valueView;
    }

    public final LinearLayout newColumn() {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /**
     * Double-checked lazy creation. The volatile field makes the unlocked first read see a fully
     * built component manager, and the lock ensures only one is ever created.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void addDivider(LinearLayout parent) {
        View divider = new View(this);
        divider.setBackgroundColor(MaterialColors.getColor(divider, R.attr.colorOutlineVariant));
        parent.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, at density 2.75,
     * dp(8) is 22 and dp(1) is 2.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Runs action only when it does not conflict with the session state. Recording or saving
     * blocks it with a toast. With monitoring off it runs at once. With monitoring on, a
     * confirmation dialog is shown, and only its positive button carries action.
     */
    public final void requireStopThen(Function0 action) {
        // The busy check comes first, so the toast is shown even when monitoring is also running.
        if (((GnssRecordingState) viewModel().sessionStorage.recordingState.getValue()).recording
                || ((GnssRecordingState) viewModel().sessionStorage.recordingState.getValue()).saving) {
            Toast.makeText(this, R.string.gnss_session_busy, Toast.LENGTH_LONG).show();
            return;
        }
        if (!viewModel().isMonitoringRequested()) {
            action.invoke();
            return;
        }
        // Cancel has no listener, so it only closes the dialog.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setMessage(R.string.gnss_stop_for_replay);
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setPositiveButton(android.R.string.ok, new DialogConfirmListener(this, action, 2));
        dialog.show();
    }

    /**
     * Each call goes through the lazy delegate, which builds the view model once and then returns
     * the cached instance.
     */
    public final GnssViewModel viewModel() {
        return (GnssViewModel) viewModelDelegate.getValue();
    }

    /**
     * unit is appended directly to the title text, so callers pass its leading separator
     * themselves, for example " · dB-Hz", or "" for no unit.
     */
    public final void addSectionTitle(LinearLayout parent, int textRes, String unit) {
        View title = createText(getString(textRes).concat(unit), 15.0F, true);
        title.setPadding(0, dp(20), 0, dp(10));
        parent.addView(title);
    }

    /**
     * super.onCreate runs before the component manager is started.
     */
    public final void onCreateBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().initSavedStateHandleHolder();
    }

    /**
     * Runs super.onDestroy first, then clears the holder's extras if the component manager created
     * a holder.
     */
    public final void onDestroyBase() {
        super.onDestroy();
        SavedStateHandleHolder timer = componentManager().savedStateHandleHolder;
        if (timer != null) {
            timer.extras = null;
        }
    }

    /**
     * Refreshes everything that depends on the snapshot outside the sky lists. It sets the toggle
     * title and icon, the status text and dot, the background menu check, the permission button
     * and the position summary and rows. It then calls updateStats and updateSession, and binds
     * the measurements panel only when tab 3 is selected. Each late-initialised view must exist,
     * so this may run only after onCreate.
     */
    public final void updateStatus(GnssSnapshot snapshot) {
        int statusString;
        MenuItem titleItem = toggleItem;
        Drawable iconDrawable = null;
        if (titleItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }
        // These monitoring titles and icons can be overwritten later in the same call, because
        // updateSession swaps in play/pause while a replay is loaded.
        titleItem.setTitle(viewModel().isMonitoringRequested() ? R.string.gnss_stop : R.string.gnss_start);
        MenuItem iconItem = toggleItem;
        if (iconItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }
        iconItem.setIcon(viewModel().isMonitoringRequested() ? R.drawable.ic_stop : R.drawable.ic_play);
        MenuItem tintedItem = toggleItem;
        if (tintedItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }
        // The icon is mutated before tinting so the tint does not spread to other users of the
        // same drawable resource. When the item has no icon, null is set back.
        Drawable toggleIconDrawable = tintedItem.getIcon();
        if (toggleIconDrawable != null) {
            Drawable mutableDrawable = toggleIconDrawable.mutate();
            if (mutableDrawable != null) {
                MaterialToolbar toolbarView = toolbar;
                if (toolbarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                mutableDrawable.setTint(MaterialColors.getColor(toolbarView, R.attr.colorOnSurface));
                iconDrawable = mutableDrawable;
            } else {
                iconDrawable = null;
            }
        }
        tintedItem.setIcon(iconDrawable);
        GnssState state = snapshot.state;
        long now = snapshot.nowMs;
        // Status text is chosen by the state's ordinal. Ordinal 2 splits further: stale when
        // satellite data is not fresh, otherwise R.string.gnss_fix if at least one satellite is
        // used and R.string.gnss_no_fix if none is. An ordinal outside 0 to 6 throws.
        switch (state.ordinal()) {
            case 0:
                statusString = R.string.gnss_idle;
                break;
            case 1:
                statusString = R.string.gnss_waiting;
                break;
            case 2:
                if (!snapshot.isSatelliteFresh()) {
                    statusString = R.string.gnss_stale;
                } else {
                    statusString = snapshot.countUsedSatellites() > 0 ? R.string.gnss_fix : R.string.gnss_no_fix;
                }
                break;
            case 3:
                statusString = R.string.gnss_permission;
                break;
            case 4:
                statusString = R.string.gnss_disabled;
                break;
            case 5:
                statusString = R.string.gnss_unsupported;
                break;
            case 6:
                statusString = R.string.gnss_error;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        AppCompatTextView statusTextView = statusText;
        if (statusTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        // The text is written only when it differs, so the polite accessibility live region set up
        // in onCreate is not touched by repeated identical snapshots.
        if (!Intrinsics.areEqual(statusTextView.getText().toString(), getString(statusString))) {
            TextView tv = statusText;
            if (tv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
            tv.setText(statusString);
        }
        MaterialToolbar toolbarView = toolbar;
        if (toolbarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // Menu id 4 is the background entry. It is made checkable here and its check mark mirrors
        // the current policy's background flag.
        MenuItem backgroundItem = toolbarView.getMenu().findItem(4);
        if (backgroundItem != null) {
            backgroundItem.setCheckable(true);
            backgroundItem.setChecked(((GnssMonitoringPolicy) viewModel().policyFlow.getValue()).background);
        }
        // Green needs both fresh satellite data and at least one used satellite. The darker green
        // is used on a light surface and the lighter green on a dark one. WAITING and ACTIVE
        // states without that condition take a constellation colour, and every other state is
        // drawn in the muted on-surface-variant colour.
        boolean isGreenStatus = snapshot.isSatelliteFresh() && snapshot.countUsedSatellites() > 0;
        int dotColor;
        if (isGreenStatus) {
            AppCompatTextView statusTextView2 = statusText;
            if (statusTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
            int bgColor = MaterialColors.getColor(statusTextView2, R.attr.colorSurface);
            dotColor = MaterialColors.isColorLight(bgColor) ? Color.rgb(21, 120, 82) : Color.rgb(108, 220, 161);
        } else if (CollectionsKt.listOf(new GnssState[]{
                GnssState.WAITING,
                GnssState.ACTIVE
        }).contains(state)) {
            AppCompatTextView statusTextView3 = statusText;
            if (statusTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
            dotColor = UiUtils.getConstellationColor(3, statusTextView3, false);
        } else {
            AppCompatTextView statusTextView4 = statusText;
            if (statusTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
            dotColor = MaterialColors.getColor(statusTextView4, R.attr.colorOnSurfaceVariant);
        }
        AppCompatTextView statusTextView5 = statusText;
        if (statusTextView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(dotColor);
        // setCompoundDrawablesRelative draws a drawable at its current bounds, so the 8dp oval
        // needs explicit bounds or it would not appear.
        dot.setBounds(0, 0, dp(8), dp(8));
        statusTextView5.setCompoundDrawablesRelative(dot, null, null, null);
        MaterialButton settingsButton = permissionButton;
        if (settingsButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionButton");
            throw null;
        }
        // The button appears only for the PERMISSION and DISABLED states. Its text points to
        // settings when the state is DISABLED and asks for permission otherwise.
        settingsButton.setVisibility(CollectionsKt.listOf(new GnssState[]{
                GnssState.PERMISSION,
                GnssState.DISABLED
        }).contains(state) ? View.VISIBLE : View.GONE);
        MaterialButton materialButton = permissionButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionButton");
            throw null;
        }
        materialButton.setText(state == GnssState.DISABLED ? R.string.gnss_settings_action : R.string.gnss_permission_action);
        // updateStats runs before the position rows are filled, so the stat cells and sky lists
        // refresh in the same pass.
        updateStats(snapshot);
        PositionFix position = snapshot.position;
        AppCompatTextView summaryView = positionSummary;
        if (summaryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionSummary");
            throw null;
        }
        summaryView.setVisibility(position == null ? View.GONE : View.VISIBLE);
        AppCompatTextView summaryText = positionSummary;
        if (summaryText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionSummary");
            throw null;
        }
        PositionFix fix = position;
        String summary = "";
        // Summary example: latitude 48.1234567 and longitude 11.5 give "48.12346  ·  11.50000",
        // then "   ±" plus the formatted accuracy if present, then "   · Mock" for a mock
        // position. The default locale may use a comma as the decimal mark.
        if (fix != null) {
            Locale locale = Locale.getDefault();
            Object[] coords = new Object[]{
                    fix.latitude,
                    fix.longitude
            };
            String coordsStr = String.format(locale, "%.5f  ·  %.5f", Arrays.copyOf(coords, coords.length));
            Number accuracy = fix.accuracy;
            String accuracyStr;
            if (accuracy != null) {
                float acc = accuracy.floatValue();
                StringBuilder builder = new StringBuilder();
                builder.append("   ±");
                accuracyStr = builder.append(getString(R.string.gnss_meters, (double) acc)).toString();
            } else {
                accuracyStr = "";
            }
            summary = coordsStr + accuracyStr + (fix.mock ? "   · Mock" : "");
        }
        summaryText.setText(summary);
        Map values = valueViews;
        // Each row lookup may return null if addStatRow never created that row, and then the row
        // is skipped.
        TextView coordsView = (TextView) values.get(R.string.gnss_coordinates);
        if (coordsView != null) {
            // The coordinates row uses Locale.US and six decimals, so it always shows a dot
            // decimal mark, unlike the summary above.
            coordsView.setText(fix != null
                    ? String.format(
                    Locale.US,
                    "%.6f, %.6f",
                    Arrays.copyOf(new Object[]{
                            fix.latitude,
                            fix.longitude
                    }, 2)
            )
                    : "—");
        }
        TextView providerView = (TextView) values.get(R.string.gnss_provider);
        if (providerView != null) {
            providerView.setText(fix != null ? fix.provider : "—");
        }
        TextView mockView = (TextView) values.get(R.string.gnss_mock);
        if (mockView != null) {
            java.lang.Object mockVal = fix != null ? Boolean.valueOf(fix.mock) : null;
            String mockStr = mockVal != null ? mockVal.toString() : null;
            if (mockStr == null) {
                mockStr = "—";
            }
            mockView.setText(mockStr);
        }
        TextView accuracyView = (TextView) values.get(R.string.gnss_accuracy);
        if (accuracyView != null) {
            Number acc = fix != null ? fix.accuracy : null;
            String accStr = acc != null ? getString(R.string.gnss_meters, (double) acc.floatValue()) : null;
            if (accStr == null) {
                accStr = "—";
            }
            accuracyView.setText(accStr);
        }
        TextView altView = (TextView) values.get(R.string.gnss_altitude);
        if (altView != null) {
            Number alt = fix != null ? fix.altitude : null;
            String altStr = alt != null ? getString(R.string.gnss_meters, alt.doubleValue()) : null;
            if (altStr == null) {
                altStr = "—";
            }
            altView.setText(altStr);
        }
        TextView speedView = (TextView) values.get(R.string.gnss_speed);
        if (speedView != null) {
            Number spd = fix != null ? fix.speed : null;
            // Speed is multiplied by 3.6 to go from metres per second to kilometres per hour; 10
            // m/s shows as 36.
            String speedStr = spd != null ? getString(R.string.gnss_kmh, spd.floatValue() * 3.6) : null;
            if (speedStr == null) {
                speedStr = "—";
            }
            speedView.setText(speedStr);
        }
        TextView bearingView = (TextView) values.get(R.string.gnss_bearing);
        if (bearingView != null) {
            Number brng = fix != null ? fix.bearing : null;
            String bearingStr = brng != null ? getString(R.string.gnss_degrees, (double) brng.floatValue()) : null;
            if (bearingStr == null) {
                bearingStr = "—";
            }
            bearingView.setText(bearingStr);
        }
        TextView ageView = (TextView) values.get(R.string.gnss_age);
        if (ageView != null) {
            // Age is now minus the position's elapsed time, floored at zero, in seconds. now
            // 125400 and elapsedMs 123000 give 2.4. A position stamped after now shows 0.
            String ageStr = fix != null
                    ? getString(R.string.gnss_seconds, Math.max(0L, now - fix.elapsedMs) / 1000.0d)
                    : null;
            if (ageStr == null) {
                ageStr = "—";
            }
            ageView.setText(ageStr);
        }
        TextView usedView = (TextView) values.get(R.string.gnss_used);
        if (usedView != null) {
            usedView.setText(snapshot.isSatelliteFresh() ? String.valueOf(snapshot.countUsedSatellites()) : "—");
        }
        TextView ttffView = (TextView) values.get(R.string.gnss_ttff);
        if (ttffView != null) {
            Number ttff = snapshot.ttffMs;
            // TTFF milliseconds are taken as an int and divided by 1000; 31850 shows as 31.85.
            String ttffStr = ttff != null ? getString(R.string.gnss_seconds, ttff.intValue() / 1000.0d) : null;
            if (ttffStr == null) {
                ttffStr = "—";
            }
            ttffView.setText(ttffStr);
        }
        TextView rawView = (TextView) values.get(R.string.gnss_raw);
        if (rawView != null) {
            // The raw row says unavailable only when rawSupported is exactly FALSE. A null value,
            // meaning not yet known, falls through to live or wait, depending on whether raw data
            // is fresh.
            boolean rawUnsupported = Intrinsics.areEqual(snapshot.rawSupported, Boolean.FALSE);
            rawView.setText(rawUnsupported
                    ? R.string.gnss_unavailable
                    : (snapshot.isRawFresh() ? R.string.gnss_live : R.string.gnss_wait));
        }
        View mockNotice = this.mockNotice;
        if (mockNotice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mockNotice");
            throw null;
        }
        mockNotice.setVisibility(
                fix != null && fix.mock
                        ? View.VISIBLE
                        : View.GONE
        );
        updateSession();
        // The tabs view is found by the android.R.id.tabs id that onCreate gives it. The
        // measurements panel is bound only while its tab, position 3, is visible.
        if (((TabLayout) findViewById(android.R.id.tabs)).getSelectedTabPosition() == 3) {
            GnssMeasurementsPanel panel = measurementsPanel;
            if (panel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("measurementsPanel");
                throw null;
            }
            panel.bindSnapshot(
                    snapshot,
                    viewModel().epochsSince(now),
                    ((Playback) viewModel().playbackFlow.getValue()).loaded
            );
        }
    }

    /**
     * Passes the snapshot to the radio panel together with whether a replay is loaded and whether
     * monitoring is requested. The only caller shown is updateSession, when the radio tab is
     * selected.
     */
    public final void updateRadio(GnssSnapshot snapshot) {
        GnssInsightView insightView = radioPanel;
        if (insightView != null) {
            insightView.update(
                    snapshot,
                    ((Playback) viewModel().playbackFlow.getValue()).loaded,
                    viewModel().isMonitoringRequested()
            );
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("radioPanel");
            throw null;
        }
    }

    /**
     * Recomputes the three stat cells, rebuilds the band spinner when the band set changes, and
     * filters and sorts satellites by constellation and band. When that filtered list differs from
     * the last one, it pushes the list to both sky views and the bar view and rebuilds the legend
     * and rows.
     */
    public final void updateStats(GnssSnapshot snapshot) {
        String visibleStr;
        int visibleCount;
        // Returns before onCreate has created the polar sky view, so calls made during setup do
        // nothing.
        if (polarSkyView == null) {
            return;
        }
        AppCompatTextView visibleView = visibleValue;
        if (visibleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("visibleValue");
            throw null;
        }
        // Visible counts distinct (constellation, svid) pairs, so one satellite seen on two bands
        // counts once. Constellation 1 svid 5 on two bands plus svid 7 gives 3 signals but 2
        // visible.
        if (!snapshot.isSatelliteFresh()) {
            visibleStr = "—";
        } else {
            if (snapshot.isSatelliteFresh()) {
                Iterable<SatelliteSignal> satellites = snapshot.satellites;
                List keyList = new ArrayList(CollectionsKt.collectionSizeOrDefault(satellites, 10));
                Iterator<SatelliteSignal> keyIter = satellites.iterator();
                while (keyIter.hasNext()) {
                    SatelliteSignal signal = keyIter.next();
                    keyList.add(new Pair(
                            Integer.valueOf(signal.constellation),
                            signal.svid
                    ));
                }
                visibleCount = CollectionsKt.distinct(keyList).size();
            } else {
                visibleCount = 0;
            }
            visibleStr = String.valueOf(visibleCount);
        }
        visibleView.setText(visibleStr);

        TextView usedView = usedValue;
        if (usedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usedValue");
            throw null;
        }
        usedView.setText(snapshot.isSatelliteFresh() ? String.valueOf(snapshot.countUsedSatellites()) : "—");

        // A stale snapshot is treated as having no satellites, so everything below shows dashes,
        // empty lists or the no-satellites message.
        List<SatelliteSignal> satellites = snapshot.isSatelliteFresh()
                ? snapshot.satellites
                : EmptyList.INSTANCE;

        TextView peakView = peakValue;
        if (peakView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("peakValue");
            throw null;
        }
        List cn0Vals = new ArrayList(CollectionsKt.collectionSizeOrDefault(satellites, 10));
        Iterator<SatelliteSignal> cn0Iter = satellites.iterator();
        while (cn0Iter.hasNext()) {
            SatelliteSignal sig = cn0Iter.next();
            cn0Vals.add(Float.valueOf(sig.cn0));
        }
        Iterable iterable = cn0Vals;
        // The check keeps only finite C/N0 values: NaN fails the comparison and infinities exceed
        // MAX_VALUE. The peak is the maximum of what remains, formatted with no decimals, so 43.6
        // shows as "44". An empty list shows "—".
        ArrayList filteredList = new ArrayList();
        for (Object item : iterable) {
            float val = ((Number) item).floatValue();
            if (Math.abs(val) <= Float.MAX_VALUE) {
                filteredList.add(item);
            }
        }
        Iterator<Float> peakIter = filteredList.iterator();
        java.lang.Float peakFloat;
        if (!peakIter.hasNext()) {
            peakFloat = null;
        } else {
            float max = ((Number) peakIter.next()).floatValue();
            while (peakIter.hasNext()) {
                float cur = ((Number) peakIter.next()).floatValue();
                max = Math.max(max, cur);
            }
            peakFloat = Float.valueOf(max);
        }
        java.lang.Float cn0 = peakFloat;
        peakView.setText(cn0 != null ? String.format(Locale.getDefault(), "%.0f", new Object[]{cn0}) : "—");

        Iterable iterable_ = satellites;
        List bandList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable_, 10));
        Iterator<SatelliteSignal> bandIter = iterable_.iterator();
        while (bandIter.hasNext()) {
            SatelliteSignal sig = bandIter.next();
            bandList.add(sig.signalKey().band);
        }
        // Bands are taken from every satellite before the filters apply, then made distinct and
        // sorted. The spinner is rebuilt when that list changes or when the spinner still has no
        // adapter, which is the case on the first call.
        List bands = CollectionsKt.sorted(CollectionsKt.distinct(bandList));
        boolean refreshBands = !Intrinsics.areEqual(this.bandList, bands);
        if (!refreshBands) {
            Spinner currentFilter = bandFilter;
            if (currentFilter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bandFilter");
                throw null;
            }
            refreshBands = currentFilter.getAdapter() == null;
        }
        if (refreshBands) {
            this.bandList = bands;
            // A remembered band that is no longer present is dropped before the selection index is
            // computed.
            if (!CollectionsKt.contains(bands, bandFilterValue)) {
                bandFilterValue = null;
            }
            Spinner bandSpinner = bandFilter;
            if (bandSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bandFilter");
                throw null;
            }
            List labels = CollectionsKt.plus(
                    CollectionsKt.listOf(getString(R.string.gnss_all_bands)),
                    this.bandList
            );
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.gnss_filter_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bandSpinner.setAdapter(adapter);
            AdapterView labelAdapter = bandFilter;
            if (labelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bandFilter");
                throw null;
            }
            String selectedBand = bandFilterValue;
            // Position 0 is the "all bands" label, so a band's spinner position is its list index
            // plus 1. For bands [L1, L5] with L5 selected, position 2 is selected.
            int bandIndex = selectedBand == null
                    ? 0
                    : (this.bandList.indexOf(selectedBand) + 1);
            labelAdapter.setSelection(bandIndex);
            Spinner bandSpinnerListener = bandFilter;
            if (bandSpinnerListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bandFilter");
                throw null;
            }
            // The selection listener is attached again on each rebuild, after the adapter and
            // selection are set.
            bandSpinnerListener.setOnItemSelectedListener(
                    new SelectionListener(0, new ActivityCallback(this, 1))
            );
        }

        List filtered = new ArrayList();
        Iterator<SatelliteSignal> filterIter = satellites.iterator();
        while (true) {
            if (!filterIter.hasNext()) {
                break;
            }
            SatelliteSignal sig = filterIter.next();
            int constFilter = constellationFilter;
            // Both filters must pass: constellationFilter 0 or null bandFilterValue each let
            // everything through on that criterion.
            if ((constFilter == 0 || constFilter == sig.constellation)
                    && (bandFilterValue == null
                    || bandFilterValue.equals(sig.signalKey().band))) {
                filtered.add(sig);
            }
        }

        // The filtered list is sorted by a comparator that wraps another. The result is compared
        // with skySignals by list equality, so an equal list skips every view update below.
        FieldComparator byOrder = new FieldComparator(new ItemComparator(0), 0);
        List sorted = CollectionsKt.sortedWith(filtered, new FieldComparator(byOrder, 1));
        if (!Intrinsics.areEqual(skySignals, sorted)) {
            skySignals = sorted;
            PolarSkyView sky2 = polarSkyView;
            if (sky2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sky");
                throw null;
            }
            sky2.setSignals(sorted);
            SkyView sky3 = sky3dView;
            if (sky3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sky3d");
                throw null;
            }
            // The version is bumped even while the 3D view is not ready. pushSkyUpdate sends only
            // once webReady is true, and webReady is cleared in onDestroy.
            sky3.satellites = sorted;
            sky3.dataVersion++;
            sky3.pushSkyUpdate();
            SignalBarView barView = satelliteBars;
            if (barView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteBars");
                throw null;
            }
            barView.setSignals(sorted);
            LinearLayout legendView = constellationLegend;
            if (legendView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("constellationLegend");
                throw null;
            }
            // The legend is rebuilt from scratch: one item per distinct constellation, in
            // ascending id order, counting the distinct svids of that constellation in the
            // filtered list.
            legendView.removeAllViews();
            List constList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator<SatelliteSignal> constIter = sorted.iterator();
            while (constIter.hasNext()) {
                SatelliteSignal sig = constIter.next();
                constList.add(Integer.valueOf(sig.constellation));
            }
            List constellations = CollectionsKt.sorted(CollectionsKt.distinct(constList));
            Iterator<Integer> constIterNum = constellations.iterator();
            while (constIterNum.hasNext()) {
                int constId = constIterNum.next().intValue();
                List filteredBySys = new ArrayList();
                Iterator<SatelliteSignal> sysIter = sorted.iterator();
                while (sysIter.hasNext()) {
                    SatelliteSignal sig = sysIter.next();
                    if (sig.constellation == constId) {
                        filteredBySys.add(sig);
                    }
                }
                List svids = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredBySys, 10));
                Iterator<SatelliteSignal> svidIter = filteredBySys.iterator();
                while (svidIter.hasNext()) {
                    SatelliteSignal sig = svidIter.next();
                    svids.add(Integer.valueOf(sig.svid));
                }
                int count = CollectionsKt.distinct(svids).size();
                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setGravity(Gravity.CENTER_VERTICAL);
                itemLayout.setPadding(0, 0, dp(16), 0);
                itemLayout.setContentDescription(GnssUtils.constellationName(constId) + ", " + count);
                itemLayout.setTooltipText(GnssUtils.constellationName(constId));
                itemLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                addConstellationIcon(itemLayout, constId);
                // When a flag icon exists, the label shows only the count beside it; otherwise the
                // constellation name is written out before the count. The item's content
                // description always carries name and count, because the label and icon are hidden
                // from accessibility.
                AppCompatTextView labelView = createText(
                        UiUtils.getFlagDrawableRes(constId) == null
                                ? GnssUtils.constellationName(constId) + "  " + count
                                : String.valueOf(count),
                        13.0F,
                        true
                );
                PolarSkyView sky2d = polarSkyView;
                if (sky2d == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sky");
                    throw null;
                }
                labelView.setTextColor(UiUtils.getConstellationColor(constId, sky2d, true));
                labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                itemLayout.addView(labelView);
                LinearLayout legendLayout = constellationLegend;
                if (legendLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("constellationLegend");
                    throw null;
                }
                legendLayout.addView(itemLayout);
            }
            LinearLayout rowsLayout = satelliteRows;
            if (rowsLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteRows");
                throw null;
            }
            rowsLayout.removeAllViews();
            // The empty message tells an empty sky apart from satellites that the filters have all
            // removed. makeLabel with mask 6 keeps the text, forces 14sp and drops bold.
            if (sorted.isEmpty()) {
                LinearLayout emptyLayout = satelliteRows;
                if (emptyLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("satelliteRows");
                    throw null;
                }
                java.lang.String message = satellites.isEmpty()
                        ? getString(R.string.gnss_no_satellites)
                        : getString(R.string.gnss_no_filtered);
                TextView emptyText = makeLabel(this, message, 0.0F, 6);
                emptyLayout.addView(emptyText);
            }
            Iterator<SatelliteSignal> satIter = sorted.iterator();
            while (satIter.hasNext()) {
                SatelliteSignal satellite = satIter.next();
                LinearLayout rowLayout = newColumn();
                rowLayout.setPadding(0, dp(8), 0, dp(8));
                rowLayout.setMinimumHeight(dp(56));
                rowLayout.setClickable(true);
                rowLayout.setFocusable(true);
                // Each row is built around its own satellite, so a tap carries that satellite to
                // ClickHandler.
                rowLayout.setOnClickListener(new ClickHandler(0, this, satellite));
                java.lang.String usedStr = satellite.used
                        ? getString(R.string.gnss_used)
                        : getString(R.string.gnss_no_fix);
                rowLayout.setContentDescription(
                        satellite.label() + ", "
                                + satellite.signalKey().band + ", "
                                + satellite.cn0 + " dB-Hz, "
                                + usedStr
                );
                // Takes the theme's selectable background as the row's foreground ripple. The
                // TypedArray is recycled right after the drawable is read, as the platform
                // requires.
                TypedArray typedArray = obtainStyledAttributes(new int[]{
                        android.R.attr.selectableItemBackground
                });
                Drawable selectable = typedArray.getDrawable(0);
                rowLayout.setForeground(selectable);
                typedArray.recycle();
                LinearLayout detailLayout = new LinearLayout(this);
                detailLayout.setGravity(Gravity.CENTER_VERTICAL);
                addConstellationIcon(detailLayout, satellite.constellation);
                // A filled circle marks a satellite used in the solution and a hollow circle one
                // that is not.
                java.lang.String prefix = satellite.used ? "●" : "○";
                AppCompatTextView labelView2 = createText(
                        prefix + " " + satellite.label()
                                + " · " + satellite.signalKey().band,
                        14.0F,
                        true
                );
                MaterialToolbar bottomBarView = toolbar;
                if (bottomBarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                labelView2.setTextColor(UiUtils.getConstellationColor(
                        satellite.constellation,
                        bottomBarView,
                        false
                ));
                detailLayout.addView(
                        labelView2,
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F)
                );
                // C/N0 is shown with one decimal, or "—" when it is not finite, by the same
                // finiteness test as the peak value.
                AppCompatTextView cn0ValueView = makeLabel(
                        this,
                        Math.abs(satellite.cn0) <= Float.MAX_VALUE
                                ? String.format(
                                Locale.getDefault(),
                                "%.1f",
                                new Object[]{Float.valueOf(satellite.cn0)}
                        )
                                : "—",
                        14.0F,
                        4
                );
                detailLayout.addView(cn0ValueView);
                rowLayout.addView(detailLayout);
                // The cast truncates before clamping to the bar's 0 to 60 range: 43.9 becomes 43,
                // 72 becomes 60, and a negative value becomes 0. NaN casts to 0.
                int clampedCn0 = UiUtils.coerceIn((int) satellite.cn0, 0, 60);
                LinearProgressIndicator indicator = new LinearProgressIndicator(this);
                indicator.setMax(60);
                indicator.setProgress(clampedCn0);
                indicator.setTrackThickness(dp(5));
                indicator.setTrackCornerRadius(dp(2));
                int indicatorColor = UiUtils.getConstellationColor(
                        satellite.constellation,
                        indicator,
                        false
                );
                indicator.setIndicatorColor(indicatorColor);
                indicator.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                rowLayout.addView(
                        indicator,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(12))
                );
                LinearLayout containerLayout = satelliteRows;
                if (containerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("satelliteRows");
                    throw null;
                }
                containerLayout.addView(rowLayout);
                LinearLayout dividerLayout = satelliteRows;
                if (dividerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("satelliteRows");
                    throw null;
                }
                // A divider follows every row, including the last.
                addDivider(dividerLayout);
            }
        }
    }

    /**
     * Sets the menu, the session bar and the toggle from the recording and playback states. It
     * refreshes the radio panel only while that tab, position 2, is shown, using latestSnapshot.
     * It ends by re-tinting the toggle icon, because the setIcon calls above replace it with an
     * untinted drawable.
     */
    public final void updateSession() {
        // radioPanel is checked first because this method can run before onCreate has created the
        // panel.
        if (radioPanel != null
                && ((TabLayout) findViewById(android.R.id.tabs)).getSelectedTabPosition() == 2) {
            updateRadio(latestSnapshot);
        }
        GnssRecordingState recordingState = (GnssRecordingState) viewModel().sessionStorage.recordingState.getValue();
        Playback playbackState = (Playback) viewModel().playbackFlow.getValue();
        MaterialToolbar toolbarView = toolbar;
        if (toolbarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // Menu id 6 is the record entry. It follows the recording flag and is disabled while
        // saving or while a replay is loaded.
        MenuItem startReplay = toolbarView.getMenu().findItem(6);
        if (startReplay != null) {
            startReplay.setTitle(recordingState.recording
                    ? R.string.gnss_record_stop
                    : R.string.gnss_record);
            startReplay.setIcon(recordingState.recording
                    ? R.drawable.ic_stop
                    : R.drawable.ic_record);
            startReplay.setEnabled(
                    !recordingState.saving && !playbackState.loaded
            );
        }
        MaterialToolbar toolbarView2 = toolbar;
        if (toolbarView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // Menu id 3, the item added with the gnss_clear title, is enabled only when no replay is
        // loaded and nothing is recording or saving.
        MenuItem importItem = toolbarView2.getMenu().findItem(3);
        if (importItem != null) {
            importItem.setEnabled(
                    !playbackState.loaded && !recordingState.recording && !recordingState.saving
            );
        }
        LinearLayout sessionLayout = sessionBar;
        if (sessionLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionBar");
            throw null;
        }
        // The session bar is shown for any of recording, saving, a recording error or a loaded
        // replay, and hidden only when all four are false.
        sessionLayout.setVisibility(
                recordingState.recording || recordingState.saving || recordingState.error || playbackState.loaded
                        ? View.VISIBLE
                        : View.GONE
        );
        SeekBar seekBar = replaySeek;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("replaySeek");
            throw null;
        }
        seekBar.setVisibility(playbackState.loaded ? View.VISIBLE : View.GONE);
        MaterialButton closeButton = replayClose;
        if (closeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("replayClose");
            throw null;
        }
        closeButton.setVisibility(playbackState.loaded ? View.VISIBLE : View.GONE);
        if (playbackState.loaded) {
            AppCompatTextView sessionTextView = sessionText;
            if (sessionTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sessionText");
                throw null;
            }
            // The replay text shows latestSnapshot's wall time in the default time format, next to
            // a 1-based frame number.
            java.lang.String dateStr = DateFormat.getTimeInstance().format(new Date(latestSnapshot.wallMs));
            sessionTextView.setText(getString(
                    R.string.gnss_replay,
                    playbackState.index + 1,
                    playbackState.count,
                    dateStr
            ));
            SeekBar seekBarUpdate = replaySeek;
            if (seekBarUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("replaySeek");
                throw null;
            }
            // The seek range is 0 to count minus 1, floored at 0. With 120 frames the maximum is
            // 119, and index 0 displays as frame 1 of 120.
            seekBarUpdate.setMax(Math.max(0, playbackState.count - 1));
            SeekBar seekBarProgress = replaySeek;
            if (seekBarProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("replaySeek");
                throw null;
            }
            seekBarProgress.setProgress(playbackState.index);
            MenuItem playReplay = toggleItem;
            if (playReplay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                throw null;
            }
            // While a replay is loaded, the monitoring toggle becomes play/pause and the status
            // line reads archive, replacing the text updateStatus set.
            playReplay.setTitle(playbackState.playing
                    ? R.string.gnss_replay_pause
                    : R.string.gnss_replay_play);
            MenuItem playIcon = toggleItem;
            if (playIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                throw null;
            }
            playIcon.setIcon(playbackState.playing
                    ? R.drawable.ic_pause
                    : R.drawable.ic_play);
            TextView statusView = statusText;
            if (statusView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
            statusView.setText(R.string.gnss_archive);
        } else {
            MenuItem monitorItem = toggleItem;
            if (monitorItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                throw null;
            }
            monitorItem.setTitle(viewModel().isMonitoringRequested() ? R.string.gnss_stop : R.string.gnss_start);
            MenuItem monitorIcon = toggleItem;
            if (monitorIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                throw null;
            }
            monitorIcon.setIcon(viewModel().isMonitoringRequested() ? R.drawable.ic_stop : R.drawable.ic_play);
            AppCompatTextView sessionTextView = sessionText;
            if (sessionTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sessionText");
                throw null;
            }
            // Error wins over saving, and saving over the frame count, when several flags are set.
            sessionTextView.setText(recordingState.error
                    ? getString(R.string.gnss_record_error)
                    : (recordingState.saving
                    ? getString(R.string.gnss_record_saving)
                    : getString(R.string.gnss_recording, recordingState.frames)));
        }
        MenuItem tintedItem = toggleItem;
        if (tintedItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }
        Drawable iconDrawable = tintedItem.getIcon();
        Drawable configDrawable = null;
        if (iconDrawable != null) {
            Drawable mutableDrawable = iconDrawable.mutate();
            if (mutableDrawable != null) {
                MaterialToolbar toolbarView3 = toolbar;
                if (toolbarView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                mutableDrawable.setTint(MaterialColors.getColor(toolbarView3, R.attr.colorOnSurface));
                configDrawable = mutableDrawable;
            }
        }
        tintedItem.setIcon(configDrawable);
    }

    /**
     * Opens a dialog titled with the satellite label. The message is the formatted detail string
     * from eight arguments, in the order the string resource expects, followed by the carrier
     * frequency.
     */
    public final void showSatelliteDetails(SatelliteSignal satellite) {
        Number frequency = satellite.frequencyHz;
        // Hertz are divided by one million and shown with three decimals, so 1575420000 Hz shows
        // as "1575.420 MHz". A missing frequency shows "— MHz".
        String freqStr = frequency != null
                ? String.format(Locale.getDefault(), "%.3f MHz", frequency.doubleValue() / 1000000.0d)
                : "— MHz";
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        AlertController.AlertParams alertParams = builder.P;
        alertParams.mTitle = satellite.label();
        java.lang.Object[] detailsArgs = {
                satellite.label(),
                satellite.signalKey().band,
                (double) satellite.azimuth,
                (double) satellite.elevation,
                (double) satellite.cn0,
                getString(satellite.used ? R.string.gnss_used : R.string.gnss_no_fix),
                getString(satellite.ephemeris ? R.string.gnss_yes : R.string.gnss_no),
                getString(satellite.almanac ? R.string.gnss_yes : R.string.gnss_no)
        };
        String detailsStr = getString(R.string.gnss_satellite_details, detailsArgs);
        alertParams.mMessage = detailsStr + "\n" + freqStr;
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * Creates the text view used throughout the screen: given size in sp, letter spacing reset to
     * 0 and colour taken from the on-surface attribute of the view's theme.
     */
    public final AppCompatTextView createText(java.lang.CharSequence text, float size, boolean bold) {
        AppCompatTextView textView = new AppCompatTextView(this, null);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setLetterSpacing(0.0F);
        textView.setTextColor(MaterialColors.getColor(textView, R.attr.colorOnSurface));
        if (bold) {
            // Bold keeps the current typeface family and adds only the bold style.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        return textView;
    }

    /**
     * Shows the 3D view, the polar view or the satellite list according to skyMode. It swaps the
     * legend caption and runs the 3D view live only when mode 0 is chosen, the sky tab is selected
     * and the activity is started.
     */
    public final void updateSkyVisibility() {
        // Returns before both sky views exist. filledLegend and signalList are also checked,
        // because onCreate calls this once before those two views are built.
        if (sky3dView == null || polarSkyView == null) {
            return;
        }
        sky3dView.setVisibility(skyMode == 0 ? View.VISIBLE : View.GONE);
        PolarSkyView sky2 = polarSkyView;
        if (sky2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sky");
            throw null;
        }
        sky2.setVisibility(skyMode == 1 ? View.VISIBLE : View.GONE);
        TextView filledView = filledLegend;
        if (filledView != null) {
            filledView.setText(skyMode == 0
                    ? R.string.gnss_sky_rays
                    : R.string.gnss_filled_legend);
        }
        LinearLayout listView = signalList;
        if (listView != null) {
            listView.setVisibility(skyMode == 2 ? View.VISIBLE : View.GONE);
        }
        SkyView sky3Live = sky3dView;
        if (sky3Live == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sky3d");
            throw null;
        }
        sky3Live.setLive(
                skyMode == 0
                && ((TabLayout) findViewById(android.R.id.tabs)).getSelectedTabPosition() == 0
                && live
        );
    }

    /**
     * Delegates to the lazily created component manager.
     */
    @Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Hands the platform's default factory to GnssSessionJson.readComponentsForType and returns
     * whatever factory that produces.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return app.gnss2.GnssSessionJson.readComponentsForType(this, base);
    }

    /**
     * Builds the screen top to bottom, restores filter, tab and panel state from the bundle, and
     * starts the screen's coroutine jobs. Several lookups in the update methods, such as the tabs
     * id and the value rows, depend on the order and ids set here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, through onCreateBase, before any view or permission setup.
        onCreateBase(savedInstanceState);
        EdgeToEdge.enable(this);
        permissionHelper.register();
        // Bundle.getInt returns 0 for a missing key, so a bundle without these keys gives the same
        // defaults as no bundle.
        constellationFilter = savedInstanceState != null ? savedInstanceState.getInt("constellation") : 0;
        skyMode = savedInstanceState != null ? savedInstanceState.getInt("skyMode") : 0;
        int selectedTab = savedInstanceState != null ? savedInstanceState.getInt("tab") : 0;
        LinearLayout content = newColumn();
        content.setBackgroundColor(MaterialColors.getColor(content, R.attr.colorSurface));
        setContentView(content);
        MaterialToolbar appBar = new MaterialToolbar(this);
        appBar.setTitle("GNSS");
        // The subtitle is dropped above a font scale of 1.25, the same threshold that switches the
        // stats and filters to vertical layouts below.
        if (appBar.getResources().getConfiguration().fontScale <= 1.25F) {
            appBar.setSubtitle(getString(R.string.gnss_tab_sky));
        }
        appBar.setTitleTextAppearance(this, R.style.TextAppearance_FakeGps_GnssToolbar);
        appBar.setNavigationIcon(R.drawable.ic_close);
        appBar.setNavigationIconTint(MaterialColors.getColor(appBar, R.attr.colorOnSurface));
        appBar.setNavigationContentDescription(getString(R.string.gnss_close));
        appBar.setNavigationOnClickListener(new DiagnosticsClickListener(this, 0));
        toolbar = appBar;
        content.addView(appBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        MaterialToolbar menu = toolbar;
        if (menu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // Items get ids 1 to 9 in display order 0 to 8. updateStatus and updateSession find items
        // 3, 4 and 6 by these ids, so changing an id breaks those lookups.
        MenuItem startItem = menu.getMenu().add(0, 1, 0, R.string.gnss_start);
        startItem.setIcon(R.drawable.ic_play);
        startItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toggleItem = startItem;
        MaterialToolbar menuExport = toolbar;
        if (menuExport == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuExport.getMenu().add(0, 2, 1, R.string.gnss_export);
        MaterialToolbar menuClear = toolbar;
        if (menuClear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuClear.getMenu().add(0, 3, 2, R.string.gnss_clear);
        MaterialToolbar menuBackground = toolbar;
        if (menuBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuBackground.getMenu().add(0, 4, 3, R.string.gnss_background);
        MaterialToolbar menuTheme = toolbar;
        if (menuTheme == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuTheme.getMenu().add(0, 5, 4, R.string.menu_theme);
        MaterialToolbar menuRecord = toolbar;
        if (menuRecord == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuRecord.getMenu().add(0, 6, 5, R.string.gnss_record).setIcon(R.drawable.ic_record);
        MaterialToolbar menuArchive = toolbar;
        if (menuArchive == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuArchive.getMenu().add(0, 7, 6, R.string.gnss_archive).setIcon(R.drawable.ic_history);
        MaterialToolbar menuOpenSession = toolbar;
        if (menuOpenSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuOpenSession.getMenu().add(0, 8, 7, R.string.gnss_open_session).setIcon(R.drawable.ic_import);
        MaterialToolbar menuPrivacy = toolbar;
        if (menuPrivacy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        menuPrivacy.getMenu().add(0, 9, 8, R.string.privacy_title);
        MaterialToolbar toolbarView = toolbar;
        if (toolbarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        toolbarView.setOnMenuItemClickListener(new ActivityResultHandler(this, 0));

        // Mask 1 gives an empty, bold, 13sp label. Marking it a polite live region lets screen
        // readers announce status changes.
        AppCompatTextView labelTextView = makeLabel(this, null, 13.0F, 1);
        labelTextView.setPadding(dp(20), dp(4), dp(20), dp(10));
        labelTextView.setCompoundDrawablePadding(dp(8));
        labelTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        statusText = labelTextView;
        content.addView(labelTextView);

        // The session bar starts hidden, and updateSession shows it.
        LinearLayout replayBar = newColumn();
        replayBar.setPadding(dp(20), dp(4), dp(20), dp(8));
        replayBar.setVisibility(View.GONE);
        sessionBar = replayBar;

        LinearLayout barRow = new LinearLayout(this);
        barRow.setGravity(Gravity.CENTER_VERTICAL);
        AppCompatTextView sessionTextView = makeLabel(this, null, 12.0F, 1);
        sessionText = sessionTextView;
        barRow.addView(sessionTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        // The close button is hidden or shown together with the seek bar by updateSession,
        // depending on whether a replay is loaded.
        MaterialButton closeButton = new MaterialButton(this, null, R.attr.materialIconButtonStyle);
        closeButton.setIconResource(R.drawable.ic_close);
        closeButton.setContentDescription(getString(R.string.gnss_replay_close));
        closeButton.setTooltipText(closeButton.getContentDescription());
        closeButton.setOnClickListener(new DiagnosticsClickListener(this, 2));
        replayClose = closeButton;
        barRow.addView(closeButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout sessionLayout = sessionBar;
        if (sessionLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionBar");
            throw null;
        }
        sessionLayout.addView(barRow);

        SeekBar seekBar = new SeekBar(this);
        seekBar.setContentDescription(getString(R.string.gnss_replay_play));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        replaySeek = seekBar;
        LinearLayout sessionLayout2 = sessionBar;
        if (sessionLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionBar");
            throw null;
        }
        sessionLayout2.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout sessionBarView = sessionBar;
        if (sessionBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionBar");
            throw null;
        }
        content.addView(sessionBarView);

        MaterialButton permissionBtn = new MaterialButton(this);
        permissionBtn.setVisibility(View.GONE);
        permissionBtn.setOnClickListener(new DiagnosticsClickListener(this, 3));
        permissionButton = permissionBtn;
        LinearLayout.LayoutParams permissionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        permissionParams.setMargins(dp(24), 0, dp(24), dp(8));
        content.addView(permissionBtn, permissionParams);

        // The id lets updateStatus, updateSession, updateSkyVisibility and onSaveInstanceState
        // find the tabs with findViewById. Mode 0 is TabLayout's scrollable mode.
        TabLayout tabs = new TabLayout(this);
        tabs.setId(android.R.id.tabs);
        tabs.setTabMode(0);
        tabs.setSelectedTabIndicatorHeight(dp(3));
        List tabTitles = CollectionsKt.listOf(new Integer[]{
                R.string.gnss_tab_sky,
                R.string.gnss_tab_position,
                R.string.gnss_tab_radio,
                R.string.gnss_tab_measurements
        });
        Iterator<Integer> tabIter = tabTitles.iterator();
        while (tabIter.hasNext()) {
            int titleRes = tabIter.next().intValue();
            TabLayout.Tab tabItem = tabs.newTab();
            tabItem.setText(titleRes);
            tabs.addTab(tabItem);
        }
        content.addView(tabs);

        // Each page goes into its own ScrollView that fills the viewport and starts hidden. The
        // ScrollViews are added with height 0 and weight 1, so the one shown fills the space left
        // below the tabs.
        List pages = CollectionsKt.listOf(new LinearLayout[]{
                newColumn(),
                newColumn(),
                newColumn(),
                newColumn()
        });

        ArrayList scrollPages = new ArrayList();
        Iterator<LinearLayout> pageIter = pages.iterator();
        while (pageIter.hasNext()) {
            LinearLayout page = pageIter.next();
            page.setPadding(dp(20), 0, dp(20), dp(24));
            ScrollView scrollView = new ScrollView(this);
            scrollView.setFillViewport(true);
            scrollView.addView(page);
            scrollView.setVisibility(View.GONE);
            scrollPages.add(scrollView);
        }

        Iterator<View> scrollIter = scrollPages.iterator();
        while (scrollIter.hasNext()) {
            View scrollView = scrollIter.next();
            content.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        }

        TabLayout tabsView = tabs;
        // The listener receives the scroll pages list, in the same order as the tabs.
        TabPagerListener pagerListener = new TabPagerListener(scrollPages, this);
        tabsView.addOnTabSelectedListener(pagerListener);
        // A saved tab outside 0 to 3 is clamped, so 7 becomes 3.
        int safePos = UiUtils.coerceIn(selectedTab, 0, 3);
        TabLayout.Tab selectedTabItem = tabsView.getTabAt(safePos);
        if (selectedTabItem != null) {
            selectedTabItem.select();
        }

        // The page is also made visible directly, because tab 0 is already selected when it is
        // added, and selecting it again does not report a new selection.
        int visiblePage = UiUtils.coerceIn(selectedTab, 0, 3);
        ScrollView visibleScroll = (ScrollView) scrollPages.get(visiblePage);
        visibleScroll.setVisibility(View.VISIBLE);

        LinearLayout skyTab = (LinearLayout) pages.get(0);
        skyTab.setPadding(0, 0, 0, dp(24));
        // Above font scale 1.25, the stats and filter rows switch to vertical so larger text fits.
        boolean largeFont = getResources().getConfiguration().fontScale > 1.25F;

        LinearLayout statsContainer = new LinearLayout(this);
        statsContainer.setOrientation(largeFont ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        statsContainer.setPadding(dp(20), dp(12), dp(20), dp(12));

        visibleValue = addStatColumn(this, largeFont, statsContainer, R.string.gnss_visible);
        usedValue = addStatColumn(this, largeFont, statsContainer, R.string.gnss_used);
        peakValue = addStatColumn(this, largeFont, statsContainer, R.string.gnss_strongest);

        // Mask 5 gives an empty, non-bold, 12sp label. updateStatus fills or hides it.
        AppCompatTextView posSummaryView = makeLabel(this, null, 12.0F, 5);
        posSummaryView.setPadding(dp(20), 0, dp(20), dp(12));
        posSummaryView.setTextColor(MaterialColors.getColor(posSummaryView, R.attr.colorOnSurfaceVariant));
        posSummaryView.setGravity(Gravity.CENTER);
        positionSummary = posSummaryView;

        LinearLayout filterRow = new LinearLayout(this);
        filterRow.setOrientation(largeFont ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        filterRow.setPadding(dp(20), 0, dp(12), dp(2));

        // A value's position in this list is its position in the constellation spinner. The
        // leading 0 is the "all" entry, and names are generated for the rest.
        List constellationIds = CollectionsKt.listOf(new Integer[]{
                0,
                1,
                3,
                6,
                5,
                2,
                4,
                7
        });

        Spinner sysSpinner = new Spinner(this);
        sysSpinner.setContentDescription(getString(R.string.gnss_all));
        List allLabels = CollectionsKt.listOf(getString(R.string.gnss_all));
        Iterable constellationIterable = CollectionsKt.drop(constellationIds, 1);
        List constellationNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(constellationIterable, 10));
        Iterator<Integer> nameIter = constellationIterable.iterator();
        while (nameIter.hasNext()) {
            int sysId = nameIter.next().intValue();
            constellationNames.add(GnssUtils.constellationName(sysId));
        }
        List allSysLabels = CollectionsKt.plus(allLabels, constellationNames);
        ArrayAdapter sysAdapter = new ArrayAdapter(this, R.layout.gnss_filter_item, allSysLabels);
        sysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sysSpinner.setAdapter(sysAdapter);
        // A restored filter not in the list maps to position 0, the "all" entry.
        int sysIndex = constellationIds.indexOf(constellationFilter);
        if (sysIndex < 0) {
            sysIndex = 0;
        }
        sysSpinner.setSelection(sysIndex);
        sysSpinner.setOnItemSelectedListener(
                new SelectionListener(0, new Dispatcher(6, this, constellationIds))
        );

        // The band spinner is left without an adapter here, and updateStats fills it on its first
        // run because the adapter is null.
        Spinner bandSpinner = new Spinner(this);
        bandSpinner.setContentDescription(getString(R.string.gnss_all_bands));
        bandFilter = bandSpinner;

        filterRow.addView(sysSpinner, largeFont
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48))
                : new LinearLayout.LayoutParams(0, dp(48), 1.0F));
        Spinner bandSpinnerView = bandFilter;
        if (bandSpinnerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bandFilter");
            throw null;
        }
        filterRow.addView(bandSpinnerView, largeFont
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48))
                : new LinearLayout.LayoutParams(0, dp(48), 1.0F));
        skyTab.addView(filterRow);

        LinearLayout skyModesRow = new LinearLayout(this);
        skyModesRow.setGravity(Gravity.CENTER_VERTICAL);
        skyModesRow.setPadding(dp(20), dp(4), dp(12), dp(8));

        // Single and required selection keep exactly one mode checked, so skyMode always names one
        // button.
        MaterialButtonToggleGroup skyModesToggle = new MaterialButtonToggleGroup(this);
        skyModesToggle.setSingleSelection(true);
        skyModesToggle.setSelectionRequired(true);
        skyModes = skyModesToggle;

        // Button order defines skyMode: 0 is 3D, 1 is 2D, 2 is the list.
        List modeLabels = CollectionsKt.listOf(new String[]{
                "3D",
                "2D",
                getString(R.string.gnss_sky_list)
        });
        Iterator<String> modeIter = modeLabels.iterator();
        while (modeIter.hasNext()) {
            java.lang.String label = modeIter.next();
            MaterialButtonToggleGroup toggleGroup = skyModes;
            if (toggleGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skyModes");
                throw null;
            }
            MaterialButton modeButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
            // Generated ids let the group check a button by id. The restore code looks that id up
            // by child index.
            modeButton.setId(View.generateViewId());
            modeButton.setText(label);
            modeButton.setTextSize(13.0F);
            modeButton.setCornerRadius(dp(8));
            modeButton.setMinWidth(0);
            toggleGroup.addView(
                    modeButton,
                    new LinearLayout.LayoutParams(0, dp(48), 1.0F)
            );
        }

        MaterialButtonToggleGroup modeGroup = skyModes;
        if (modeGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skyModes");
            throw null;
        }
        skyModesRow.addView(modeGroup, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        MaterialButton skyResetButton = new MaterialButton(this, null, R.attr.materialIconButtonStyle);
        skyResetButton.setIconResource(R.drawable.ic_my_location);
        skyResetButton.setContentDescription(getString(R.string.gnss_sky_reset));
        skyResetButton.setTooltipText(skyResetButton.getContentDescription());
        skyResetButton.setOnClickListener(
                new DiagnosticsClickListener(this, 1)
        );
        skyModesRow.addView(
                skyResetButton,
                new LinearLayout.LayoutParams(dp(48), dp(48))
        );
        skyTab.addView(skyModesRow);

        SkyView sky3d = new SkyView(this);
        sky3d.setOnSatelliteSelected(
                new DiagnosticsHandler(
                        1,
                        this,
                        GnssDiagnosticsActivity.class,
                        "showSatellite",
                        "showSatellite(Lcom/dralera/app/gnss/SatelliteSignal;)V",
                        0,
                        0,
                        2
                )
        );
        sky3d.setOnUnavailable(new ActivityAction(this, 1));
        sky3dView = sky3d;
        skyTab.addView(sky3d, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        PolarSkyView polarSky = new PolarSkyView(this);
        polarSky.setOnSatelliteSelected(
                new DiagnosticsHandler(
                        1,
                        this,
                        GnssDiagnosticsActivity.class,
                        "showSatellite",
                        "showSatellite(Lcom/dralera/app/gnss/SatelliteSignal;)V",
                        0,
                        0,
                        3
                )
        );
        polarSkyView = polarSky;
        skyTab.addView(polarSky, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        MaterialButtonToggleGroup modeGroupForListener = skyModes;
        if (modeGroupForListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skyModes");
            throw null;
        }
        // The mode listener is added before the saved mode is checked below.
        SkyModeListener modeListener = new SkyModeListener(this, 0);
        modeGroupForListener.onButtonCheckedListeners.add(modeListener);

        MaterialButtonToggleGroup modeGroupForCheck = skyModes;
        if (modeGroupForCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skyModes");
            throw null;
        }
        // The saved mode is clamped to the three buttons, so an out-of-range value checks the last
        // one.
        int checkedId = modeGroupForCheck.getChildAt(UiUtils.coerceIn(skyMode, 0, 2)).getId();
        modeGroupForCheck.checkInternal(checkedId, true);
        // At this point filledLegend and signalList are not built yet, so this call sets only the
        // two sky views; the second call after the signal list completes the rest.
        updateSkyVisibility();

        LinearLayout legendContainer = new LinearLayout(this);
        legendContainer.setPadding(dp(20), dp(4), dp(20), dp(12));
        constellationLegend = legendContainer;

        // The legend strip and caption use fixed dark colours, independent of the theme.
        HorizontalScrollView legendScroll = new HorizontalScrollView(this);
        legendScroll.setHorizontalScrollBarEnabled(false);
        legendScroll.setBackgroundColor(Color.rgb(23, 27, 31));
        LinearLayout legendContainerView = constellationLegend;
        if (legendContainerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("constellationLegend");
            throw null;
        }
        legendScroll.addView(legendContainerView);
        skyTab.addView(legendScroll);

        // The caption starts with the filled legend text, and updateSkyVisibility switches it to
        // the rays text in 3D mode.
        java.lang.String filledString = getString(R.string.gnss_filled_legend);
        AppCompatTextView filledLegendView = makeLabel(this, filledString, 11.0F, 4);
        filledLegendView.setTextColor(Color.rgb(177, 193, 200));
        filledLegendView.setBackgroundColor(Color.rgb(23, 27, 31));
        filledLegendView.setPadding(dp(20), 0, dp(20), dp(16));
        filledLegendView.setGravity(Gravity.CENTER);
        filledLegend = filledLegendView;
        skyTab.addView(filledLegendView);

        skyTab.addView(statsContainer);
        AppCompatTextView summaryView = positionSummary;
        if (summaryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionSummary");
            throw null;
        }
        skyTab.addView(summaryView);
        addDivider(skyTab);

        // The signal section is nested inside the sky page, not a fifth tab.
        LinearLayout signalTab = newColumn();
        signalTab.setPadding(dp(20), 0, dp(20), 0);
        addSectionTitle(signalTab, R.string.gnss_signal_title, " · dB-Hz");

        SignalBarView signalBarView = new SignalBarView(this);
        signalBarView.setOnSatelliteSelected(
                new DiagnosticsHandler(
                        1,
                        this,
                        GnssDiagnosticsActivity.class,
                        "showSatellite",
                        "showSatellite(Lcom/dralera/app/gnss/SatelliteSignal;)V",
                        0,
                        0,
                        1
                )
        );
        satelliteBars = signalBarView;

        // The bar view sits in a horizontal scroll with wrap-content size, so it can be wider than
        // the screen.
        HorizontalScrollView barsScroll = new HorizontalScrollView(this);
        SignalBarView barsView = satelliteBars;
        if (barsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteBars");
            throw null;
        }
        barsScroll.addView(barsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        signalTab.addView(barsScroll);

        // satelliteRows lives inside signalList, so list mode shows or hides the rows as a whole.
        satelliteRows = newColumn();
        LinearLayout signalListView = newColumn();
        signalList = signalListView;
        LinearLayout satelliteRowsLayout = satelliteRows;
        if (satelliteRowsLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteRows");
            throw null;
        }
        signalListView.addView(satelliteRowsLayout);
        LinearLayout signalListLayout = signalList;
        if (signalListLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signalList");
            throw null;
        }
        signalTab.addView(signalListLayout);
        skyTab.addView(signalTab);
        // Second call, now that filledLegend and signalList exist, so the caption and list
        // visibility match the restored mode.
        updateSkyVisibility();

        LinearLayout positionTab = (LinearLayout) pages.get(1);
        addSectionTitle(positionTab, R.string.gnss_position_title, "");

        AppCompatTextView mockNoticeView = makeLabel(this, getString(R.string.gnss_mock_notice), 14.0F, 4);
        mockNoticeView.setTextColor(MaterialColors.getColor(mockNoticeView, R.attr.colorError));
        mockNoticeView.setPadding(0, 0, 0, dp(16));
        mockNoticeView.setVisibility(View.GONE);
        mockNotice = mockNoticeView;
        positionTab.addView(mockNoticeView);

        // Each id here becomes a key in valueViews through addStatRow, and updateStatus fills rows
        // by these same ids.
        List positionRowIds = CollectionsKt.listOf(new Integer[]{
                R.string.gnss_coordinates,
                R.string.gnss_provider,
                R.string.gnss_mock,
                R.string.gnss_accuracy,
                R.string.gnss_altitude,
                R.string.gnss_speed,
                R.string.gnss_bearing,
                R.string.gnss_age
        });
        Iterator<Integer> posIter = positionRowIds.iterator();
        while (posIter.hasNext()) {
            int labelRes = posIter.next().intValue();
            addStatRow(positionTab, labelRes);
        }

        // The used-satellite row reuses the gnss_used id that also labels a stat column, but only
        // addStatRow enters it into valueViews.
        addSectionTitle(positionTab, R.string.gnss_receiver_title, "");
        List receiverRowIds = CollectionsKt.listOf(new Integer[]{
                R.string.gnss_used,
                R.string.gnss_ttff,
                R.string.gnss_raw
        });
        Iterator<Integer> recIter = receiverRowIds.iterator();
        while (recIter.hasNext()) {
            int labelRes = recIter.next().intValue();
            addStatRow(positionTab, labelRes);
        }

        LinearLayout radioTab = (LinearLayout) pages.get(2);
        radioTab.setPadding(0, 0, 0, 0);
        // The insight panel receives two callbacks built on this activity. updateSession refreshes
        // it while the radio tab is shown.
        GnssInsightView insightView = new GnssInsightView(
                this,
                new ActivityCallback(this, 0),
                new GnssLifecycleAction(
                        0,
                        this,
                        GnssDiagnosticsActivity.class,
                        "showSessions",
                        "showSessions()V",
                        0,
                        0,
                        0
                )
        );
        radioPanel = insightView;
        radioTab.addView(insightView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        GnssInsightView cn0Panel = radioPanel;
        if (cn0Panel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioPanel");
            throw null;
        }
        cn0Panel.getCn0Plot();
        GnssInsightView agcPanel = radioPanel;
        if (agcPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioPanel");
            throw null;
        }
        agcPanel.getAgcPlot();
        GnssInsightView titlePanel = radioPanel;
        if (titlePanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioPanel");
            throw null;
        }
        titlePanel.getTitle();
        GnssInsightView coveragePanel = radioPanel;
        if (coveragePanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioPanel");
            throw null;
        }
        coveragePanel.getCoverage();

        ((LinearLayout) pages.get(3)).setPadding(0, 0, 0, 0);
        // The measurements panel is created here and bound only from updateStatus while tab 3 is
        // visible.
        measurementsPanel = new GnssMeasurementsPanel(this);
        ViewGroup measurementsTab = (LinearLayout) pages.get(3);
        GnssMeasurementsPanel measurementsView = measurementsPanel;
        if (measurementsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("measurementsPanel");
            throw null;
        }
        measurementsTab.addView(measurementsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Window insets for the whole screen go through one handler on the root, and insets are
        // requested at once so it runs for the first layout.
        ViewCompat.setOnApplyWindowInsetsListener(content, new ActivityResultHandler(this, 1));
        ViewCompat.requestApplyInsets(content);
        GnssMeasurementsPanel restoredPanel = measurementsPanel;
        if (restoredPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("measurementsPanel");
            throw null;
        }
        // Restores the measurements panel from the keys onSaveInstanceState writes. Each value is
        // checked: missing or out-of-range values fall back to a default instead of failing.
        if (savedInstanceState != null) {
            restoredPanel.constellationFilter = savedInstanceState.getInt("rawSystem");
            restoredPanel.selectedBand = savedInstanceState.getString("rawBand");
            // A sort index outside the enum's range falls back to SIGNAL.
            int sortIndex = savedInstanceState.getInt("rawSort");
            java.lang.Object sort;
            if (sortIndex >= 0) {
                EnumEntries sorts = SortMode.ENTRIES;
                if (sortIndex < sorts.size()) {
                    sort = sorts.get(sortIndex);
                } else {
                    sort = SortMode.SIGNAL;
                }
            } else {
                sort = SortMode.SIGNAL;
            }
            restoredPanel.sortMode = (SortMode) sort;
            // The window defaults to 60000 ms and is clamped to 60000 to 300000, so a stored
            // 500000 becomes 300000.
            restoredPanel.windowMs = UiUtils.coerceIn(savedInstanceState.getLong("rawWindow", 60000L), 60000L, 300000L);
            AdapterView systemSpinner = restoredPanel.systemSpinner;
            if (systemSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("systemSpinner");
                throw null;
            }
            // An unknown constellation filter selects spinner position 0.
            int systemIndex = restoredPanel.constellationOrder.indexOf(restoredPanel.constellationFilter);
            systemSpinner.setSelection(systemIndex < 0 ? 0 : systemIndex);
            AdapterView sortSpinner = restoredPanel.sortSpinner;
            if (sortSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortSpinner");
                throw null;
            }
            sortSpinner.setSelection(restoredPanel.sortMode.ordinal());
            // The selected measurement is rebuilt only when its band key was saved. Frequency is
            // optional, detected with containsKey, because the save step writes it only when it is
            // non-null.
            java.lang.String selectedBand = savedInstanceState.getString("rawSelectedBand");
            if (selectedBand != null) {
                restoredPanel.selectedSignal = new MeasurementId(
                        new SignalKey(selectedBand, savedInstanceState.getInt("rawSelectedSystem")),
                        savedInstanceState.getInt("rawSelectedSvid"),
                        savedInstanceState.getString("rawSelectedCode"),
                        savedInstanceState.containsKey("rawSelectedFrequency")
                                ? Double.valueOf(savedInstanceState.getDouble("rawSelectedFrequency"))
                                : null
                );
            }
            // Only exactly 60000 ms checks the first window button; any other window checks the
            // second.
            MaterialButtonToggleGroup windowGroup = restoredPanel.windowToggle;
            windowGroup.checkInternal(windowGroup.getChildAt(restoredPanel.windowMs == 60000L ? 0 : 1).getId(), true);
        }
        // Four jobs with different ids run in the lifecycle scope, which cancels them when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(this, null, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(this, null, 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(this, null, 4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(this, null, 6));
    }

    /**
     * Tears down the 3D view's web view before the base destroy.
     */
    @Override
    public final void onDestroy() {
        SkyView sky3 = sky3dView;
        if (sky3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sky3d");
            throw null;
        }
        // webReady is cleared first so that pushSkyUpdate stops sending to a web view that is
        // being destroyed.
        sky3.webReady = false;
        // The web view stops loading and drops its children before destroy, and its reference is
        // cleared so nothing reuses it.
        TouchAwareWebView webView = sky3.webView;
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        sky3.webView = null;
        onDestroyBase();
    }

    /**
     * Writes the keys that onCreate reads back: the selected tab, constellation filter and sky
     * mode, plus the measurements panel's filter, band, sort, window and selected signal.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("tab", ((TabLayout) findViewById(android.R.id.tabs)).getSelectedTabPosition());
        outState.putInt("constellation", constellationFilter);
        outState.putInt("skyMode", skyMode);
        GnssMeasurementsPanel panel = measurementsPanel;
        if (panel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("measurementsPanel");
            throw null;
        }
        outState.putInt("rawSystem", panel.constellationFilter);
        outState.putString("rawBand", panel.selectedBand);
        outState.putInt("rawSort", panel.sortMode.ordinal());
        outState.putLong("rawWindow", panel.windowMs);
        // Selection keys are written only when a signal is selected. onCreate checks
        // rawSelectedBand to decide whether to rebuild the selection.
        MeasurementId selection = panel.selectedSignal;
        if (selection != null) {
            SignalKey key = selection.key;
            outState.putInt("rawSelectedSystem", key.constellation);
            outState.putString("rawSelectedBand", key.band);
            outState.putInt("rawSelectedSvid", selection.svid);
            outState.putString("rawSelectedCode", selection.code);
            // Frequency is written only when known, and restore checks for the key before reading
            // it.
            Number code = selection.frequencyHz;
            if (code != null) {
                outState.putDouble("rawSelectedFrequency", code.doubleValue());
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the screen live and visible to the view model, then lets updateSkyVisibility decide
     * whether the 3D view may run live.
     */
    @Override
    public final void onStart() {
        super.onStart();
        live = true;
        viewModel().setUserVisible(true);
        updateSkyVisibility();
    }

    /**
     * Stops the 3D view and clears user visibility before super.onStop, mirroring onStart.
     */
    @Override
    public final void onStop() {
        live = false;
        SkyView sky3 = sky3dView;
        if (sky3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sky3d");
            throw null;
        }
        sky3.setLive(false);
        viewModel().setUserVisible(false);
        super.onStop();
    }

    /**
     * Adds a flag icon, 22 by 16 dp with a 6dp end margin, for constellations that have one, and
     * nothing for the rest. The icon is hidden from accessibility because the enclosing item's
     * description already names the constellation.
     */
    public final void addConstellationIcon(LinearLayout parent, int constellationType) {
        Integer iconRes = UiUtils.getFlagDrawableRes(constellationType);
        if (iconRes == null) {
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(iconRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(22), dp(16));
        layoutParams.setMarginEnd(dp(6));
        parent.addView(imageView, layoutParams);
    }

    /**
     * Adds a label over a "—" value, then a divider, and records the value view in valueViews
     * under labelRes.
     */
    public final void addStatRow(LinearLayout parent, int labelRes) {
        LinearLayout row = newColumn();
        row.setPadding(0, dp(12), 0, dp(12));
        java.lang.String labelText = getString(labelRes);
        TextView labelTextView = makeLabel(this, labelText, 12.0F, 4);
        labelTextView.setTextColor(MaterialColors.getColor(labelTextView, R.attr.colorOnSurfaceVariant));
        row.addView(labelTextView);
        AppCompatTextView valueTextView = makeLabel(this, "—", 18.0F, 4);
        // A second row with the same labelRes would replace the first mapping, and updateStatus
        // would then update only the newer row.
        valueViews.put(labelRes, valueTextView);
        row.addView(valueTextView);
        parent.addView(row);
        addDivider(parent);
    }
}
