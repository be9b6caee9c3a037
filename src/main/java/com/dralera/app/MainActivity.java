/*
 * Drives the main map screen. It keeps an osmdroid MapView, a bottom sheet describing the current
 * point or route, a start/stop button and a telemetry panel in step with MapViewModel state and
 * the static MockLocationService.running flag. onCreate loads or writes the osmdroid
 * configuration, binds every view field, attaches the sheet behaviour and listeners, launches
 * lifecycle-scoped observer coroutines, and sets the starting or restored map view. The refresh
 * methods updateStatusUi, updateStartStopButton, updateRouteMarker, updateTelemetry and
 * updateMapMarker read the view-model flows at call time and redraw markers, overlays and texts.
 * updateSheetLayout and updateAttributionPosition recompute sheet heights, the attribution
 * position and the map's centre offset from measured view sizes. onResume registers a broadcast
 * receiver and refreshes the button; onPause unregisters it.
 */
package com.dralera.app;

import app.ui.ActionDialogListener;
import app.ui.ActionReceiver;
import app.ui.ActivityCallback;
import app.ui.ZoomButtonsListener;
import app.ui.ActivityValueSupplier;
import app.ui.MapStateObserver;
import app.ui.LayoutChangeListener;
import app.ui.LibraryTabObserver;
import app.ui.MainActionListener;
import app.ui.MainActivityCallbacks;
import app.ui.MainRunnable;
import app.ui.MainUiHandler;
import app.ui.NameInputShowListener;
import app.ui.PermissionRequester;
import app.ui.Preconditions;
import app.ui.SearchActionListener;
import app.ui.SearchStateObserver;
import app.ui.SearchTextWatcher;
import app.ui.SheetStateCallback;
import app.ui.LibraryItemConfirmListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.quicksettings.TileService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gnss2.UiUtils;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;

import com.dralera.tools.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.state.LocationPermissionHelper;

import app.trace.GnssSupportSnapshot;
import app.trace.TraceRecorder;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.location.MapTileSource;
import app.location.LocationAdapter;
import app.location.LocationUiModel;
import app.location.MapState;
import app.location.MapViewModel;
import app.location.PlaceResultAdapter;

import app.map.MapStyle;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.DefaultConfigurationProvider;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.StorageUtils;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import dagger.hilt.internal.GeneratedComponentManager;


import kotlin.Pair;

import app.bridge.ComponentSupplierOrMapReceiver;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import org.osmdroid.config.Configuration;

public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager, app.ui.ActivityDialogHost {

    /**
     * Guards the one-time creation of componentManager in getComponentManager.
     */
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built instance.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Bound in onCreate; every access here first checks for null and throws the
     * uninitialized-property exception, so any method touching the map must run after onCreate.
     */
    public MapView mapView;
    /**
     * This field and the view fields below are all bound by findViewById in onCreate and guarded
     * by the same null check wherever they are read.
     */
    public EditText etSearch;
    public ImageButton btnSearch;
    public ImageButton btnMenu;
    public MaterialButton btnRealism;
    public View dividerSettings;
    public MaterialButton btnStartStop;
    public ImageButton btnFavorite;
    public View btnHistory;
    public View btnClearTrack;
    public FloatingActionButton btnMyLoc;
    public ChipGroup chipGroupSpeed;
    public View scrollSpeed;
    public View panelTelemetry;
    public TextView tvStatus;
    public TextView tvAccuracySats;
    public TextView tvSpeedValue;
    public TextView tvSpeedTarget;
    public TextView tvAltitudeValue;
    public View cardTrackProgress;
    public TextView tvTrackIndex;
    public LinearProgressIndicator pbTrackProgress;
    public TextView tvHeading;

    /**
     * Owned by updateMapMarker, which always removes the previous pin from the overlays before
     * adding a new one or leaving this null.
     */
    public Marker positionMarker;
    /**
     * updateTelemetry rotates it and moves it to the top of the overlay list;
     * updateStartStopButton removes it and nulls it once the service is no longer running.
     */
    public Marker headingMarker;
    public Polyline routeLine;

    /**
     * applySettings turns this recorder on or off from the diagnostics preference and throws the
     * uninitialized-property exception if it is still null at that point.
     */
    public TraceRecorder deliveryTrace;

    /**
     * Built lazily by updateTelemetry and inserted at overlay index 0; updateStartStopButton
     * removes and nulls it when stopped, so the next run builds a fresh one.
     */
    public Polyline accuracyCircle;
    /**
     * Holds the saved bundle only when it contains map_zoom, the key onSaveInstanceState writes
     * together with the centre; onCreate restores zoom and centre from it.
     */
    public Bundle savedMapState;
    /**
     * Together with restoredPendingSelection, a snapshot of the view model's points and
     * pendingSelection taken in onCreate, and only when a saved map state exists.
     */
    public List restoredPoints;
    public Pair restoredPendingSelection;
    public boolean centerOnNextFix;
    /**
     * While true, the speed chips' listener ignores check changes made in code.
     */
    public boolean updatingSpeedChips;

    /**
     * Attached to mapBottomOverlay in onCreate with a 112 dp starting peek; updateSheetLayout
     * later replaces the peek height from measured sizes.
     */
    public BottomSheetBehavior sheetBehavior;
    /**
     * Height chosen by updateSheetLayout for the sheet area: the content height, raised to at
     * least 112 dp, then capped by the available space.
     */
    public int sheetPeekHeight;
    /**
     * Set to true just before updateSheetLayout posts a resize runnable; while it stays true, no
     * further runnable is posted, so at most one waits in the queue from here.
     */
    public boolean sheetLayoutPending;
    /**
     * Bottom margin updateSheetLayout gives the controls panel; it is also added to the panel
     * height to get the sheet host's margin.
     */
    public int bottomMarginPx;

    public Marker selectionMarker;
    public boolean userMovedMap;
    /**
     * While true, updateSheetLayout returns at once and leaves every margin and height as it is.
     */
    public boolean layoutLocked;

    /**
     * Lazy holder resolved by getViewModel; the three suppliers give the store, factory and
     * creation extras, and the view model is created on the first access.
     */
    public final ViewModelLazy viewModel;

    /**
     * These launchers and the permission launcher are registered in the constructor, because
     * registerForActivityResult must be called before the activity reaches the started state.
     */
    public final ActivityResultLauncher jsonExportLauncher;
    public final ActivityResultLauncher textExportLauncher;
    public final ActivityResultLauncher libraryRestoreLauncher;
    public final ActivityResultLauncher gpxPickerLauncher;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * activity is resumed.
     */
    public final ActionReceiver stateReceiver;

    public final ActivityResultLauncher notificationPermissionLauncher;
    /**
     * register is called at the end of onCreate, after the views and listeners are in place.
     */
    public final LocationPermissionHelper permissionHelper;

    /**
     * Runs before onCreate: it queues a context-available listener, builds the lazy view-model
     * holder and registers every result launcher, none of which needs the views yet.
     */
    public MainActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 0));
        final ActivityValueSupplier factoryProducer = new ActivityValueSupplier(this, 0);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MapViewModel.class), new ActivityValueSupplier(this, 1), factoryProducer, new ActivityValueSupplier(this, 2));
        jsonExportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), new MainActivityCallbacks(this, 1));
        textExportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("text/plain"), new MainActivityCallbacks(this, 2));
        libraryRestoreLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new MainActivityCallbacks(this, 3));
        gpxPickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MainActivityCallbacks(this, 4));
        stateReceiver = new ActionReceiver(0, this);
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new Preconditions(0));
        permissionHelper = new LocationPermissionHelper(this, new PermissionRequester(this, 0), new PermissionRequester(this, 1));
    }

    /**
     * Each zoom button stays enabled only while another step remains in its direction: zoom in
     * turns off once mZoomLevel reaches getMaxZoomLevel, and zoom out turns off at getMinZoomLevel.
     */
    public static final void updateZoomButtons(MainActivity activity) {
        View btnZoomIn = activity.findViewById(R.id.btnZoomIn);
        MapView mapView = activity.mapView;
        // Throws if called before onCreate has bound mapView; onCreate itself calls this method
        // only after the map is configured.
        if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        btnZoomIn.setEnabled(mapView.mZoomLevel < mapView.getMaxZoomLevel());
        View btnZoomOut = activity.findViewById(R.id.btnZoomOut);
        MapView mapView2 = activity.mapView;
        if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        // Example: at the minimum zoom level the comparison is false, so zoom out is disabled
        // while zoom in stays enabled as long as it is below the maximum.
        btnZoomOut.setEnabled(mapView2.mZoomLevel > mapView2.getMinZoomLevel());
    }

    /**
     * Only the newest scan job is kept in jobRef. Any earlier job is handed cancel(null) before the new
     * one replaces it, so one tab switch leaves one job referenced.
     */
    public static final void switchLibraryTab(Ref.ObjectRef jobRef, View view, MainActivity activity, LocationAdapter adapter, int tab) {
        Job previousJob = (Job) jobRef.element;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The GPX load button is visible on tab 2 only and gone on every other tab.
        view.findViewById(R.id.btnLoadGpx).setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        // Launched on the lifecycle scope, so the job is also cancelled when the activity is
        // destroyed; storing it in jobRef lets the next tab switch cancel it.
        jobRef.element = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LibraryTabObserver(activity, tab, adapter, view, null, 1));
    }

    /**
     * position is 1-based and must lie between 1 and the number of points, with geoPoints indexed
     * like points; outside that range get throws. Example: position 3 of 10 moves the marker to
     * index 2 and labels it with the progress text for 3 of 10, above the point's coordinates.
     */
    public static final void updateRoutePicker(Marker marker, ArrayList geoPoints, View view, MainActivity activity, List points,
            MapView mapView, int position) {
        int index = position - 1;
        marker.setPosition((GeoPoint) geoPoints.get(index));
        TextView label = (TextView) view.findViewById(R.id.routePickerLabel);
        String progress = activity.getString(R.string.main_point_progress, Integer.valueOf(position),
                Integer.valueOf(points.size()));
        Pair point = (Pair) points.get(index);
        // Both coordinates are written with six decimals, formatted with the default locale, so
        // the decimal separator follows the device settings.
        label.setText(progress + "\n" + String.format("%.6f · %.6f", Arrays.copyOf(new Object[]{point.getFirst(), point.getSecond()}, 2)));
        // Redraws the map so the moved picker marker is shown at once.
        mapView.invalidate();
    }

    /**
     * Maps the snapshot's status ordinal, 0 through 7, to one status string, and any other ordinal
     * throws NoWhenBranchMatchedException. Example: ordinal 2 with hasSatelliteStatus set,
     * usedInFix 5 and visible 12 gives the receiving line, a newline, then the counts line built
     * from 5 and 12.
     */
    public static final String gnssStatusText(MainActivity activity, GnssSupportSnapshot snapshot) {
        int stringRes;
        switch (snapshot.status.ordinal()) {
            case 0:
                stringRes = R.string.gnss_status_off;
                break;
            case 1:
                stringRes = R.string.gnss_status_waiting;
                break;
            case 2:
                stringRes = R.string.gnss_status_receiving;
                break;
            case 3:
                stringRes = R.string.gnss_status_stale;
                break;
            case 4:
                stringRes = R.string.gnss_status_unsupported;
                break;
            case 5:
                stringRes = R.string.gnss_status_disabled;
                break;
            case 6:
                stringRes = R.string.gnss_status_permission;
                break;
            case 7:
                stringRes = R.string.gnss_status_error;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The second line with the used and visible counts is appended only when the receiver
        // reported satellites (hasSatelliteStatus).
        // Otherwise the result is the single status line.
        return activity.getString(stringRes) + (snapshot.hasSatelliteStatus
                ? "\n" + activity.getString(R.string.gnss_real_counts, Integer.valueOf(snapshot.usedInFix),
                Integer.valueOf(snapshot.visible)) : "");
    }

    /**
     * Rebuilds the current-position pin. The old pin is always removed first; a new one at
     * geoPoint is added only when no route points are loaded and the service is not running,
     * otherwise positionMarker becomes null. The map is redrawn in both cases.
     */
    public static final void updateMapMarker(MainActivity activity, GeoPoint geoPoint) {
        MapView mapView = activity.mapView;
        if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        mapView.getOverlays().remove(activity.positionMarker);

        if (((Collection) activity.getViewModel().points.getValue()).isEmpty() && !MockLocationService.running) {
            MapView mapView2 = activity.mapView;
            if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");

            Marker marker = new Marker(mapView2);
            marker.setPosition(geoPoint);
            // Anchor at the horizontal centre and bottom edge, so the tip of the pin sits on the
            // point.
            marker.mAnchorU = 0.5f;
            marker.mAnchorV = 1.0f;
            Drawable drawablePin = activity.getDrawable(R.drawable.ic_map_pin);
            // If the pin drawable cannot be loaded, the library's default marker icon is used.
            if (drawablePin != null) {
                marker.mIcon = drawablePin;
            } else {
                marker.setDefaultIcon();
            }
            // With no info window, the marker has no popup to open when tapped.
            marker.mInfoWindow = null;

            activity.positionMarker = marker;
            MapView mapView3 = activity.mapView;
            if (mapView3 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView3.getOverlays().add(activity.positionMarker);
            MapView mapView4 = activity.mapView;
            if (mapView4 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView4.invalidate();
        } else {
            activity.positionMarker = null;
            MapView mapView5 = activity.mapView;
            if (mapView5 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView5.invalidate();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates; for positive values
     * this rounds half up. Example: 5 dp at density 2.75 is 13.75, plus 0.5 is 14.25, giving 14
     * px.
     */
    public final int dpToPx(int dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Each call goes through the lazy holder, which creates the view model on the first access and
     * returns that same instance afterwards.
     */
    public final MapViewModel getViewModel() {
        return (MapViewModel) viewModel.getValue();
    }

    /**
     * Recomputes the controls margin, the sheet host margin, the sheet height and the peek height
     * from current view sizes, then repositions the attribution. It does nothing until the root
     * view has a height, or while layoutLocked is set.
     */
    public final void updateSheetLayout() {
        View mainView = findViewById(R.id.main);
        if (mainView.getHeight() == 0 || layoutLocked) {
            return;
        }
        View panelControls = findViewById(R.id.panelControls);
        ViewGroup.LayoutParams layoutParams = panelControls.getLayoutParams();
        CoordinatorLayout.LayoutParams panelParams = (CoordinatorLayout.LayoutParams) layoutParams;
        // Layout params are written only when the value changes, because setLayoutParams requests
        // another layout pass.
        if (panelParams.bottomMargin != bottomMarginPx) {
            panelParams.bottomMargin = bottomMarginPx;
            panelControls.setLayoutParams(panelParams);
        }
        View sheetHost = findViewById(R.id.sheetHost);
        ViewGroup.LayoutParams hostParams = sheetHost.getLayoutParams();
        CoordinatorLayout.LayoutParams hostMarginParams = (CoordinatorLayout.LayoutParams) hostParams;
        // The sheet host sits above the controls panel, so its bottom margin is the panel's height
        // plus the panel's own bottom margin.
        int panelControlsHeight = panelControls.getHeight() + bottomMarginPx;
        if (hostMarginParams.bottomMargin != panelControlsHeight) {
            hostMarginParams.bottomMargin = panelControlsHeight;
            sheetHost.setLayoutParams(hostMarginParams);
        }

        View mapBottomOverlay = findViewById(R.id.mapBottomOverlay);
        View mapTopOverlay = findViewById(R.id.mapTopOverlay);
        // bottomY is 40 dp below the bottom edge of the top overlay; the sheet is not allowed to
        // grow above it.
        int bottomY = (int) (mapTopOverlay.getY() + mapTopOverlay.getHeight() + dpToPx(40));
        int calculatedHeight = mainView.getHeight() - panelControlsHeight - bottomY;
        int minHeight = dpToPx(80);
        // Example: root height 2000, panelControlsHeight 300 and bottomY 400 give 1300; a result
        // below 80 dp, including a negative one on a short screen, is raised to 80 dp.
        int availableHeight = calculatedHeight < minHeight ? minHeight : calculatedHeight;
        int headerHeight = findViewById(R.id.sheetHeader).getHeight();
        int contentHeight = ((NestedScrollView) findViewById(R.id.sheetScroll)).getChildAt(0).getMeasuredHeight() + headerHeight;
        // The sheet follows its content, header plus the measured scroll child, is at least 112
        // dp, and is never taller than availableHeight. Example at density 2: content 500 gives
        // max(224, 500) = 500, then min(1300, 500) = 500; content 100 gives 224.
        int limitedHeight = Math.min(availableHeight, Math.max(dpToPx(112), contentHeight));
        sheetPeekHeight = limitedHeight;

        // The resize is posted to run later, and only when the overlay's requested or laid-out
        // height differs from the target; sheetLayoutPending keeps a second runnable from being
        // queued while one is waiting.
        if ((mapBottomOverlay.getLayoutParams().height != limitedHeight || mapBottomOverlay.getHeight() != limitedHeight)
                && !sheetLayoutPending) {
            sheetLayoutPending = true;
            mapBottomOverlay.post(new MainRunnable(0, this, mapBottomOverlay));
        }

        View peekRow = findViewById(R.id.selectionIdentity);
        // The peek row is the selection identity row when it is visible, otherwise the
        // empty-selection text.
        if (peekRow.getVisibility() != View.VISIBLE) peekRow = null;
        if (peekRow == null) peekRow = findViewById(R.id.tvEmptySelection);

        BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
        if (bottomSheetBehavior == null) Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
        // The peek shows the header, the peek row and 8 dp of space, at least 112 dp and never
        // above limitedHeight. Example at density 2: header 100 and row 150 give 16 + 150 + 100 =
        // 266, then max(224, 266) = 266.
        int peekHeight = Math.min(limitedHeight, Math.max(dpToPx(112), dpToPx(8) + peekRow.getMeasuredHeight() + headerHeight));
        bottomSheetBehavior.setPeekHeight(peekHeight);
        // The attribution and map centre offset depend on the overlay position, so they are
        // updated after the sizes change.
        updateAttributionPosition();
    }

    /**
     * Called first in onCreate; getViewModel and the component manager's holder are only used
     * after the superclass has created the activity.
     */
    public final void createAndInject(Bundle bundle) {
        // Must run first in onCreate, because initSavedStateHandleHolder() follows super.onCreate here.
        super.onCreate(bundle);
        getComponentManager().initSavedStateHandleHolder();
    }

    /**
     * Runs the superclass onDestroy, then clears the extras of the saved-state holder, if there is
     * one, so the holder no longer refers to them.
     */
    public final void destroyComponent() {
        super.onDestroy();
        SavedStateHandleHolder holder = getComponentManager().savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    /**
     * Places the attribution just above the bottom overlay, hides side-rail buttons that would
     * reach below its top, and moves the map's vertical centre offset so that shown content stays
     * in the visible gap between the overlays.
     */
    public final void updateAttributionPosition() {
        View attributionView = findViewById(R.id.mapAttribution);
        View bottomOverlay = findViewById(R.id.mapBottomOverlay);
        // Example at density 2: overlay top at 1500 and an attribution 40 tall give 1500 - 40 - 8
        // = 1452; any negative result is clamped to 0. The value is applied as a translation.
        float attributionY = bottomOverlay.getY() - (float) attributionView.getHeight() - (float) dpToPx(4);
        if (attributionY < 0) attributionY = 0;
        attributionView.setTranslationY(attributionY);

        // Hide side rail buttons that would overlap the attribution.
        ViewGroup sideRail = (ViewGroup) findViewById(R.id.mapSideRail);
        int mapCenterOffset = 0;
        int sideRailChildCount = sideRail.getChildCount();
        for (int j = 0; j < sideRailChildCount; j++) {
            View child = sideRail.getChildAt(j);
            // Children with zero height are not measured yet and always stay visible. Overlapping
            // children become INVISIBLE rather than GONE, so the rail keeps its layout.
            boolean notOverlapCondition = (!(child.getHeight() > 0)) ||
                    (child.getY() + sideRail.getY() + child.getHeight()) <= attributionView.getY();
            child.setVisibility(notOverlapCondition ? View.VISIBLE : View.INVISIBLE);
        }

        MapView mapViewRef = this.mapView;
        // The centre offset needs a laid-out map; before that, only the attribution and the rail
        // buttons are updated.
        if (mapViewRef == null || mapViewRef.getHeight() <= 0) {
            return;
        }

        // Content counts as shown when there is a selected location, any route points, or a
        // running service.
        boolean hasContent = !((getViewModel().selectedLocationState.getValue()) == null &&
                ((Collection) getViewModel().points.getValue()).isEmpty() &&
                !MockLocationService.running);

        View topOverlay = findViewById(R.id.mapTopOverlay);
        float topOverlayBottom = topOverlay.getY() + (float) topOverlay.getHeight();

        // With content shown, the visual map centre moves midway between the top overlay and the
        // attribution. Without content, the offset stays 0. For example, a top overlay ending at
        // 300 and attribution at 1500 give a target of 900; on a map 2000 tall the offset is 900 -
        // 1000 = -100.
        if (hasContent) {
            float targetMapCenterY = (attributionView.getY() + topOverlayBottom) / 2;
            MapView mapView = this.mapView;
            if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapCenterOffset = (int) (targetMapCenterY - mapView.getHeight() / 2);
        }

        MapView map = this.mapView;
        if (map == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        // The centre is changed only when the offset differs, so repeated layout passes with the
        // same sizes leave the map where it is.
        if (map.getMapCenterOffsetY() != mapCenterOffset) {
            // The current centre is read before mMapCenterOffsetY changes and is then set again,
            // so the same geographic point stays in the middle after the offset moves.
            GeoPoint projectionCenter = this.mapView.getProjection().mCurrentCenter;
            map = this.mapView;
            map.mMapCenterOffsetY = mapCenterOffset;
            IMapController controller = map.getController();
            GeoPoint newCenter = new GeoPoint(projectionCenter.mLatitude, projectionCenter.mLongitude);
            ((MapController) controller).setCenter(newCenter);
        }
    }

    /**
     * Derives one MapState from the running flag, pause state, route points, selection and
     * telemetry, then refreshes the status line, selection card, action buttons and telemetry
     * panel in a single pass. It reads the flows' current values and subscribes to none of them.
     */
    public final void updateStatusUi() {
        boolean isRunning = MockLocationService.running;
        List currentPoints = (List) getViewModel().points.getValue();
        Pair currentSelected = (Pair) getViewModel().selectedLocationState.getValue();
        Map<String, Object> rawTelemetry = (Map<String, Object>) getViewModel().telemetry.getValue();

        // routeFinished counts only while the service runs; a flag left in telemetry after
        // stopping is ignored.
        boolean routeFinishedTelemetry = isRunning && Intrinsics.areEqual(rawTelemetry.get("routeFinished"), Boolean.TRUE);

        boolean isPaused = (Boolean) getViewModel().repository.pausedState.getValue();

        MapState mapState;
        // Checked in priority order: paused, active route, active point, ready route, ready point,
        // empty. Example: running, not paused, 50 points and routeFinished true gives
        // POINT_ACTIVE, because the route branch needs an unfinished route.
        if (isRunning && isPaused) {
            mapState = MapState.PAUSED;
        } else if (isRunning && !currentPoints.isEmpty() && !routeFinishedTelemetry) {
            mapState = MapState.ROUTE_ACTIVE;
        } else if (isRunning) {
            mapState = MapState.POINT_ACTIVE;
        } else if (UiUtils.isValidPolyline(currentPoints)) {
            mapState = MapState.ROUTE_READY;
        } else if (UiUtils.isValidLatLng(currentSelected) && currentPoints.isEmpty()) {
            mapState = MapState.POINT_READY;
        } else {
            mapState = MapState.EMPTY;
        }

        int stringRes;
        // Ordinals 0, 1, 2 and 5 have their own strings; every other ordinal shares the active
        // string.
        switch (mapState.ordinal()) {
            case 0:
                stringRes = R.string.main_off;
                break;
            case 1:
                stringRes = R.string.main_point_ready;
                break;
            case 2:
                stringRes = R.string.main_route_ready;
                break;
            case 5:
                stringRes = R.string.main_paused;
                break;
            default:
                stringRes = R.string.main_active;
                break;
        }

        TextView tvStatus = this.tvStatus;
        if (tvStatus == null) Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
        tvStatus.setText(stringRes);

        int resolvedColor;
        // The paused state gets a fixed RGB colour; every other state uses the theme's
        // colorPrimary resolved from the status view.
        if (mapState == MapState.PAUSED) {
            resolvedColor = Color.rgb(255, 190, 85);
        } else {
            resolvedColor = MaterialColors.getColor(tvStatus, R.attr.colorPrimary);
        }
        tvStatus.setTextColor(resolvedColor);

        // The selection card shows when there is a selected point, any route points, or a running
        // service; otherwise the empty-selection text takes its place.
        boolean hasSelection = (currentSelected != null) || !currentPoints.isEmpty() || isRunning;

        findViewById(R.id.tvEmptySelection).setVisibility(hasSelection ? View.GONE : View.VISIBLE);
        findViewById(R.id.selectionIdentity).setVisibility(hasSelection ? View.VISIBLE : View.GONE);

        ((ImageView) findViewById(R.id.selectionIcon))
                .setImageResource(!currentPoints.isEmpty() ? R.drawable.ic_route : R.drawable.ic_map_pin);

        TextView tvSelectionName = (TextView) findViewById(R.id.tvSelectionName);
        String selectionName;
        // For a route the name comes from the matching saved track, then the last_track_name
        // preference, then the generic route string. For a point it comes from the matching
        // favourite, then the selected name, then the static or point string chosen by the running
        // flag.
        if (!currentPoints.isEmpty()) {
            SavedTrack track = (SavedTrack) getViewModel().matchingSavedTrack.getValue();
            if (track != null && track.name != null) {
                selectionName = track.name;
            } else {
                selectionName = getViewModel().repository.prefs.getString("last_track_name", null);
                if (selectionName == null) selectionName = getString(R.string.main_route);
            }
        } else {
            FavoritePoint favorite = (FavoritePoint) getViewModel().matchingFavoritePoint.getValue();
            if (favorite != null && favorite.name != null) {
                selectionName = favorite.name;
            } else {
                selectionName = (String) getViewModel().selectedPointNameFlow.getValue();
                if (selectionName == null) {
                    selectionName = getString(isRunning ? R.string.main_static : R.string.main_point);
                }
            }
        }
        tvSelectionName.setText(selectionName);

        Pair activeLoc = currentSelected;
        // While running, the live position replaces the selection. Otherwise routeStartPosition is treated
        // as a 1-based route position, and the route point at that position, if any, replaces it.
        if (isRunning) {
            activeLoc = (Pair) getViewModel().liveLocation.getValue();
        } else {
            // Example: routeStartPosition 1 reads index 0; 0 or a position past the list makes
            // getOrNull return null, and the selection stays in use.
            int startIndex = ((Number) getViewModel().routeStartPosition.getValue()).intValue() - 1;
            Pair startPoint = (Pair) CollectionsKt.getOrNull(currentPoints, startIndex);
            if (startPoint != null) activeLoc = startPoint;
        }

        TextView tvCoordinates = (TextView) findViewById(R.id.tvSelectionCoordinates);
        // With no location at all, the coordinate line is set to empty text.
        tvCoordinates.setText(activeLoc != null ? String.format("%.6f · %.6f", Arrays.copyOf(new Object[]{activeLoc.getFirst(), activeLoc.getSecond()}, 2)) : "");

        TextView tvNote = (TextView) findViewById(R.id.tvSelectionNote);
        // Note priority: the resume notice when paused, then the finished text, then the start
        // position out of the point count when idle with a route; an empty note is hidden.
        tvNote.setText(mapState == MapState.PAUSED ? getString(R.string.main_resume_notice) :
                (routeFinishedTelemetry ? getString(R.string.main_finished) :
                (!isRunning && !currentPoints.isEmpty() ? getString(R.string.main_route_start_format, getViewModel().routeStartPosition.getValue(), currentPoints.size()) : "")));
        tvNote.setVisibility(tvNote.getText().length() == 0 ? View.GONE : View.VISIBLE);

        View btnFavorite = this.btnFavorite;
        if (btnFavorite == null) Intrinsics.throwUninitializedPropertyAccessException("btnFavorite");
        btnFavorite.setVisibility(hasSelection && !isRunning ? View.VISIBLE : View.GONE);

        View btnClearTrack = this.btnClearTrack;
        if (btnClearTrack == null) Intrinsics.throwUninitializedPropertyAccessException("btnClearTrack");
        btnClearTrack.setVisibility(!currentPoints.isEmpty() && !isRunning ? View.VISIBLE : View.GONE);

        View dividerSettings = this.dividerSettings;
        if (dividerSettings == null) Intrinsics.throwUninitializedPropertyAccessException("dividerSettings");
        // The divider copies the clear-track button's visibility, so this step must stay after
        // that button is updated.
        dividerSettings.setVisibility(this.btnClearTrack.getVisibility());

        View scrollSpeed = this.scrollSpeed;
        if (scrollSpeed == null) Intrinsics.throwUninitializedPropertyAccessException("scrollSpeed");
        scrollSpeed.setVisibility(!currentPoints.isEmpty() && !routeFinishedTelemetry ? View.VISIBLE : View.GONE);

        findViewById(R.id.routeActions).setVisibility(hasSelection && !isRunning ? View.VISIBLE : View.GONE);
        MaterialButton btnRealism = this.btnRealism;
        if (btnRealism == null) Intrinsics.throwUninitializedPropertyAccessException("btnRealism");
        btnRealism.setText(!currentPoints.isEmpty() ? R.string.main_route_settings : R.string.dialog_params_title);

        // Save is offered only for a loaded route the repository has no lastTrackId for, and never
        // while running.
        findViewById(R.id.btnSaveTrack).setVisibility(!currentPoints.isEmpty() && getViewModel().repository.lastTrackId == null && !isRunning ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnRouteStart).setVisibility(!currentPoints.isEmpty() && !isRunning ? View.VISIBLE : View.GONE);

        View btnMyLoc = this.btnMyLoc;
        if (btnMyLoc == null) Intrinsics.throwUninitializedPropertyAccessException("btnMyLoc");
        // My-location is enabled whenever there is a place to centre on: the live position while
        // running, else the start point or the selection.
        btnMyLoc.setEnabled(activeLoc != null);

        View btnHistory = this.btnHistory;
        if (btnHistory == null) Intrinsics.throwUninitializedPropertyAccessException("btnHistory");
        boolean notRunning = !isRunning;
        // While running, history, the settings button, the search field and the search button are
        // all disabled together.
        btnHistory.setEnabled(notRunning);

        MaterialButton btnRealism2 = this.btnRealism;
        if (btnRealism2 == null) Intrinsics.throwUninitializedPropertyAccessException("btnRealism");
        btnRealism2.setEnabled(notRunning);

        EditText etSearch = this.etSearch;
        if (etSearch == null) Intrinsics.throwUninitializedPropertyAccessException("etSearch");
        etSearch.setEnabled(notRunning);

        ImageButton btnSearch = this.btnSearch;
        if (btnSearch == null) Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
        btnSearch.setEnabled(notRunning);

        if (isRunning) {
            // onMockRunning is called on every refresh while the service runs, not just once when
            // it starts.
            getViewModel().onMockRunning();
        }

        View panelTelemetry = this.panelTelemetry;
        if (panelTelemetry == null) Intrinsics.throwUninitializedPropertyAccessException("panelTelemetry");
        panelTelemetry.setVisibility(isRunning && !rawTelemetry.isEmpty() ? View.VISIBLE : View.GONE);

        if (isRunning && !rawTelemetry.isEmpty()) {
            // Each telemetry value is accepted as any Number; a missing or non-numeric value shows
            // a dash for speed and altitude, and empty text for accuracy and target.
            Object speedObj = rawTelemetry.get("speed");
            Number speed = speedObj instanceof Number ? (Number) speedObj : null;
            Double speedDouble = speed != null ? speed.doubleValue() : null;
            Object altitudeObj = rawTelemetry.get("altitude");
            Number altitude = altitudeObj instanceof Number ? (Number) altitudeObj : null;
            Double altitudeDouble = altitude != null ? altitude.doubleValue() : null;
            Object accuracyObj = rawTelemetry.get("accuracy");
            Number accuracy = accuracyObj instanceof Number ? (Number) accuracyObj : null;
            Float accuracyFloat = accuracy != null ? accuracy.floatValue() : null;

            TextView tvSpeedValue = this.tvSpeedValue;
            if (tvSpeedValue == null) Intrinsics.throwUninitializedPropertyAccessException("tvSpeedValue");
            tvSpeedValue.setText(speedDouble != null ? getString(R.string.main_speed_value, speedDouble) : "—");

            TextView tvAltitudeValue = this.tvAltitudeValue;
            if (tvAltitudeValue == null) Intrinsics.throwUninitializedPropertyAccessException("tvAltitudeValue");
            tvAltitudeValue.setText(altitudeDouble != null ? getString(R.string.main_altitude_value, altitudeDouble) : "—");

            TextView tvAccuracySats = this.tvAccuracySats;
            if (tvAccuracySats == null) Intrinsics.throwUninitializedPropertyAccessException("tvAccuracySats");
            tvAccuracySats.setText(accuracyFloat != null ? getString(R.string.main_accuracy_value, accuracyFloat) : "");

            TextView tvSpeedTarget = this.tvSpeedTarget;
            if (tvSpeedTarget == null) Intrinsics.throwUninitializedPropertyAccessException("tvSpeedTarget");
            Object targetSpeedObj = rawTelemetry.get("targetSpeed");
            Number targetSpeed = targetSpeedObj instanceof Number ? (Number) targetSpeedObj : null;
            tvSpeedTarget.setText(targetSpeed != null ? getString(R.string.label_target, targetSpeed.intValue()) : "");

            View cardTrackProgress = this.cardTrackProgress;
            if (cardTrackProgress == null) Intrinsics.throwUninitializedPropertyAccessException("cardTrackProgress");
            cardTrackProgress.setVisibility(!currentPoints.isEmpty() ? View.VISIBLE : View.GONE);

            if (!currentPoints.isEmpty()) {
                Object indexObj = rawTelemetry.get("index");
                Number trackIndex = indexObj instanceof Number ? (Number) indexObj : null;
                if (trackIndex == null) {
                    // If telemetry has no index, the 1-based routeStartPosition is used. The
                    // progress bar's maximum is the number of route points.
                    trackIndex = (Number) getViewModel().routeStartPosition.getValue();
                }
                // The index is clamped to 1 through the point count. Example with 40 points: 0
                // becomes 1 and 55 becomes 40; the bar's progress then uses that clamped value.
                int index = RangesKt.coerceIn(trackIndex.intValue(), 1, currentPoints.size());

                TextView tvTrackIndex = this.tvTrackIndex;
                if (tvTrackIndex == null) Intrinsics.throwUninitializedPropertyAccessException("tvTrackIndex");
                tvTrackIndex.setText(getString(R.string.main_point_progress, index, currentPoints.size()));

                BaseProgressIndicator pbTrackProgress = this.pbTrackProgress;
                if (pbTrackProgress == null) Intrinsics.throwUninitializedPropertyAccessException("pbTrackProgress");
                pbTrackProgress.setMax(currentPoints.size());

                BaseProgressIndicator pbTrackProgress2 = this.pbTrackProgress;
                if (pbTrackProgress2 == null) Intrinsics.throwUninitializedPropertyAccessException("pbTrackProgress");
                pbTrackProgress2.setProgress(index);

                TextView tvHeading = this.tvHeading;
                if (tvHeading == null) Intrinsics.throwUninitializedPropertyAccessException("tvHeading");
                // Only an explicit false shows the reverse text; a missing isForward still shows
                // forward.
                tvHeading.setText(!Intrinsics.areEqual(rawTelemetry.get("isForward"), Boolean.FALSE) ? R.string.main_forward : R.string.main_reverse);
            }
        }
    }

    /**
     * For an existing favourite, asks to confirm removal; otherwise offers a name field prefilled
     * with the title and fully selected, and the confirm listener receives that field to read the
     * name.
     */
    public final void showFavoriteDialog(LocationUiModel locationUiModel) {
        boolean isFavoriteAdded = locationUiModel.isFavorite;
        String title = locationUiModel.title;

        if (isFavoriteAdded) {
            MaterialAlertDialogBuilder activityDialogBuilder = new MaterialAlertDialogBuilder(this);
            activityDialogBuilder.setTitle(R.string.library_remove_favorite);
            String message = getString(R.string.library_remove_favorite_confirm, title);
            activityDialogBuilder.P.mMessage = message;
            activityDialogBuilder.setPositiveButton(R.string.library_remove_favorite, new LibraryItemConfirmListener(this, locationUiModel, 0));
            activityDialogBuilder.setNegativeButton(R.string.btn_cancel, null);
            activityDialogBuilder.show();
            return;
        }

        TextInputLayout container = new TextInputLayout(this);
        container.setHint(getString(R.string.library_favorite_name));
        // 24 dp converted by hand and truncated. Example at density 2: 48 px on the sides and 24
        // px at the top, with no bottom padding.
        int padding = (int) (24 * container.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);

        TextInputEditText input = new TextInputEditText(container.getContext());
        input.setId(R.id.favoriteName);
        input.setInputType(16385);
        input.setSingleLine(true);
        input.setText(title);
        input.selectAll();
        container.addView(input);

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setTitle(R.string.library_add_favorite);
        dialogBuilder.P.mView = container;
        dialogBuilder.setPositiveButton(R.string.library_add_favorite, new ActionDialogListener(this, locationUiModel, input, 0));
        dialogBuilder.setNegativeButton(R.string.btn_cancel, null);

        AlertDialog dialog = dialogBuilder.create();
        // The show listener is given the dialog and the input and is attached before show, so it
        // runs as soon as the dialog appears.
        dialog.setOnShowListener(new NameInputShowListener(dialog, input));
        dialog.show();
    }

    /**
     * Applies one telemetry map. With an empty map or a stopped service, it hides the panel and
     * refreshes the status. Otherwise it shows the panel, refreshes the status, and redraws the
     * accuracy circle and heading marker around the live location.
     */
    public final void updateTelemetry(Map data) {
        if (data.isEmpty() || !MockLocationService.running) {
            View panelTelemetry = this.panelTelemetry;
            if (panelTelemetry == null) Intrinsics.throwUninitializedPropertyAccessException("panelTelemetry");
            panelTelemetry.setVisibility(View.GONE);
            updateStatusUi();
            return;
        }

        View panelTelemetry2 = this.panelTelemetry;
        if (panelTelemetry2 == null) Intrinsics.throwUninitializedPropertyAccessException("panelTelemetry");
        panelTelemetry2.setVisibility(View.VISIBLE);

        Object accuracyObj = data.get("accuracy");
        // Only Float values are read for accuracy and bearing; a missing value or any other number
        // type becomes 0, and a zero accuracy collapses every circle point onto the centre.
        Float accuracy = accuracyObj instanceof Float ? (Float) accuracyObj : null;
        float accuracyVal = accuracy != null ? accuracy : 0.0f;

        Object bearingObj = data.get("bearing");
        Float bearingDeg = bearingObj instanceof Float ? (Float) bearingObj : null;
        float bearingVal = bearingDeg != null ? bearingDeg : 0.0f;

        updateStatusUi();

        Pair current = (Pair) getViewModel().liveLocation.getValue();
        // With no live location there is nothing to centre the circle on, so drawing stops after
        // the status refresh.
        if (current == null || !MockLocationService.running) return;

        double currentLat = ((Number) current.getFirst()).doubleValue();
        double currentLng = ((Number) current.getSecond()).doubleValue();

        if (accuracyCircle == null) {
            MapView mapView = this.mapView;
            if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            Polyline circleOverlay = new Polyline(mapView, true, true);
            circleOverlay.mFillPaint = new Paint();
            circleOverlay.mFillPaint.setColor(0);
            circleOverlay.mFillPaint.setStyle(Paint.Style.FILL);

            Paint outlinePaint = circleOverlay.mOutlinePaint;
            outlinePaint.setColor(Color.BLACK);
            outlinePaint.setStrokeWidth(10.0f);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setAntiAlias(true);

            circleOverlay.mFillPaint.setColor(Color.parseColor("#4000f0ff"));
            circleOverlay.mIsPaintOrPaintList = true;

            outlinePaint.setColor(Color.parseColor("#8000f0ff"));
            circleOverlay.mIsPaintOrPaintList = true;

            outlinePaint.setStrokeWidth(2.0f);

            accuracyCircle = circleOverlay;
            MapView mapView2 = this.mapView;
            if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            // Inserted at index 0, so it comes first in the overlay list and draws beneath every
            // overlay after it.
            mapView2.getOverlays().add(0, accuracyCircle);
        }

        Polyline polyline = accuracyCircle;
        if (polyline != null) {
            double radius = accuracyVal;
            // Accuracy circle as 60 destination points (6° steps) on a spherical Earth.
            ArrayList geoPoints = new ArrayList(60);
            for (int i = 0; i < 360; i += 6) {
                // Angular distance is the radius in metres over 6378137 m, the Earth radius used
                // here. Example: 20 m gives about 3.14e-6 rad; 0.017453292519943295 is pi/180.
                double angularDistance = radius / 6.378137E06;
                double bearingRad = i * 0.017453292519943295;
                double latRad = currentLat * 0.017453292519943295;
                // Destination-point formula on a sphere: the latitude is asin(sin lat1 cos d + cos
                // lat1 sin d cos bearing), and the longitude adds atan2(sin bearing sin d cos
                // lat1, cos d - sin lat1 sin lat2) to the start longitude.
                double pointLat = Math.asin(Math.cos(bearingRad) * (Math.sin(angularDistance) * Math.cos(latRad))
                        + Math.cos(angularDistance) * Math.sin(latRad));
                double pointLng = Math.atan2(Math.cos(latRad) * (Math.sin(angularDistance) * Math.sin(bearingRad)),
                        Math.cos(angularDistance) - Math.sin(pointLat) * Math.sin(latRad))
                        + currentLng * 0.017453292519943295;

                geoPoints.add(new GeoPoint(pointLat / 0.017453292519943295, pointLng / 0.017453292519943295));
            }
            // Steps 0 through 354 give 60 points, replacing the previous outline each update.
            polyline.setPoints(geoPoints);
        }

        Marker markerOverlay = headingMarker;
        if (markerOverlay != null) {
            // The marker is rotated by the negated telemetry bearing.
            markerOverlay.mBearing = -bearingVal;
        }

        if (markerOverlay != null) {
            MapView mapView = this.mapView;
            if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            // Removing and re-adding moves the marker to the end of the overlay list, so it draws
            // above the accuracy circle and earlier overlays.
            mapView.getOverlays().remove(markerOverlay);
            MapView mapView2 = this.mapView;
            if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView2.getOverlays().add(markerOverlay);
        }

        MapView mapView3 = this.mapView;
        if (mapView3 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        mapView3.invalidate();
    }

    /**
     * The old selection marker is always removed. A new one is placed only when no mock is running
     * and the 1-based routeStartPosition picks a route point.
     */
    public final void updateRouteMarker() {
        MapView mapView = this.mapView;
        if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        // Removing a null marker is harmless, so this step runs even when no selection marker
        // exists.
        mapView.getOverlays().remove(this.selectionMarker);
        this.selectionMarker = null;

        if (!MockLocationService.running) {
            List points = (List) getViewModel().points.getValue();
            int startIndex = ((Number) getViewModel().routeStartPosition.getValue()).intValue() - 1;
            Pair pickedPoint = (Pair) CollectionsKt.getOrNull(points, startIndex);

            if (pickedPoint != null) {
                MapView mapView2 = this.mapView;
                if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");

                Marker marker = new Marker(mapView2);
                double lat = ((Number) pickedPoint.getFirst()).doubleValue();
                double lng = ((Number) pickedPoint.getSecond()).doubleValue();

                GeoPoint gp = new GeoPoint();
                gp.mLatitude = lat;
                gp.mLongitude = lng;
                gp.mAltitude = 0.0;
                marker.mPosition = gp;

                if (marker.isInfoWindowShown()) {
                    InfoWindow anim = marker.mInfoWindow;
                    if (anim != null) {
                        anim.close();
                    }
                    marker.showInfoWindow();
                }

                new BoundingBox(lat, lng, lat, lng);
                Drawable pinDrawable = getDrawable(R.drawable.ic_map_pin);
                if (pinDrawable != null) {
                    marker.mIcon = pinDrawable;
                } else {
                    marker.setDefaultIcon();
                }
                marker.mAnchorU = 0.5f;
                marker.mAnchorV = 1.0f;
                marker.mInfoWindow = null;

                this.selectionMarker = marker;
                MapView mapView3 = this.mapView;
                if (mapView3 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
                mapView3.getOverlays().add(this.selectionMarker);
            }
        }

        MapView mapView4 = this.mapView;
        if (mapView4 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
        mapView4.invalidate();
    }

    /**
     * Syncs the start/stop button and the running-only overlays with MockLocationService.running,
     * and publishes the running flag as the view model's busy value.
     */
    public final void updateStartStopButton() {
        boolean isRunning = MockLocationService.running;
        MutableStateFlow busy = getViewModel().busy;
        busy.setValue(Boolean.valueOf(isRunning));

        MaterialButton btnStartStop = this.btnStartStop;
        if (btnStartStop == null) Intrinsics.throwUninitializedPropertyAccessException("btnStartStop");

        boolean isButtonEnabled;
        if (!isRunning) {
            Pair selected = (Pair) getViewModel().selectedLocationState.getValue();
            List points = (List) getViewModel().points.getValue();
            // When stopped, start needs a valid single point if there are no route points, or a
            // valid polyline otherwise; while running, the stop button stays enabled.
            isButtonEnabled = points.isEmpty() ? UiUtils.isValidLatLng(selected) : UiUtils.isValidPolyline(points);
        } else {
            isButtonEnabled = true;
        }
        btnStartStop.setEnabled(isButtonEnabled);

        btnStartStop.setText(getString(isRunning ? R.string.btn_stop : R.string.btn_start));
        btnStartStop.setIconResource(isRunning ? R.drawable.ic_stop : R.drawable.ic_play);

        // A ColorStateList uses the first state set that matches: a disabled button matches the
        // negated enabled state, and the empty set matches anything else, so the empty set has to
        // come last.
        int[][] states = {{-android.R.attr.state_enabled}, new int[0]};

        int disabledColor = btnStartStop.getContext().getColor(R.color.map_glass_disabled_surface);
        int enabledColor = btnStartStop.getContext().getColor(isRunning ? R.color.map_glass_stop : R.color.map_glass_primary);
        int[] bgColors = {disabledColor, enabledColor};
        btnStartStop.setBackgroundTintList(new ColorStateList(states, bgColors));

        int[][] textStates = {{-android.R.attr.state_enabled}, new int[0]};
        int[] textColors = {
            btnStartStop.getContext().getColor(R.color.md_theme_onSurface),
            btnStartStop.getContext().getColor(isRunning ? R.color.md_theme_onErrorContainer : R.color.md_theme_onPrimary)
        };
        btnStartStop.setTextColor(new ColorStateList(textStates, textColors));

        // The icon tint copies the text colour list just set, so the icon follows the same enabled
        // and disabled colours.
        btnStartStop.setIconTint(btnStartStop.getTextColors());
        CharSequence contentDesc = isRunning ? getString(R.string.btn_stop) : getString(R.string.btn_start);
        btnStartStop.setContentDescription(contentDesc);

        // A disabled button's tooltip shows the validation text that asks for a selection, instead
        // of the action name.
        CharSequence tooltip = btnStartStop.isEnabled() ? btnStartStop.getContentDescription() : getString(R.string.validation_select);
        btnStartStop.setTooltipText(tooltip);

        // Above a 1.25 font scale the label is cleared so only the icon shows; the content
        // description still names the action.
        if (btnStartStop.getResources().getConfiguration().fontScale > 1.25f) {
            btnStartStop.setText("");
        }

        // Status and route marker are refreshed here as well, so one call brings all
        // running-dependent UI into step.
        updateStatusUi();
        updateRouteMarker();

        // After stopping, the accuracy circle and heading marker are removed and nulled;
        // updateTelemetry builds a fresh circle on the next run.
        if (!isRunning) {
            MapView mapView = this.mapView;
            if (mapView == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView.getOverlays().remove(this.accuracyCircle);
            this.accuracyCircle = null;

            MapView mapView2 = this.mapView;
            if (mapView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView2.getOverlays().remove(this.headingMarker);
            this.headingMarker = null;

            MapView mapView3 = this.mapView;
            if (mapView3 == null) Intrinsics.throwUninitializedPropertyAccessException("mapView");
            mapView3.invalidate();
        }

        // Any exception from asking the tile to refresh its listening state is swallowed, so the
        // rest of this refresh is unaffected.
        try {
            TileService.requestListeningState(this, new ComponentName(this, MockLocationTile.class));
        } catch (Exception ignored) {}
    }

    /**
     * Delegates to the lazily created component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the superclass default factory after passing it through
     * GnssSessionJson.readComponentsForType.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.gnss2.GnssSessionJson.readComponentsForType(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Loads the osmdroid configuration from stored preferences, or chooses and saves defaults,
     * then limits the tile cache to the free disk space, binds views, installs the bottom sheet
     * and listeners, launches observer coroutines and sets the starting or restored map view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        createAndInject(savedInstanceState);
        // A bundle counts as map state only if it has map_zoom, which onSaveInstanceState writes
        // only while a map exists.
        savedMapState = savedInstanceState != null && savedInstanceState.containsKey("map_zoom") ? savedInstanceState : null;
        if (savedMapState != null) {
            restoredPoints = (List) getViewModel().points.getValue();
            restoredPendingSelection = (Pair) getViewModel().pendingSelection.getValue();
        }
        // The map centres once on the restored point only on a fresh launch, with nothing running,
        // no active track, and a last point available.
        centerOnNextFix = savedInstanceState == null && !MockLocationService.running && getViewModel().repository.lastTrackId == null && getViewModel().repository.loadLastLocation() != null;
        EdgeToEdge.enable(this);
        DefaultConfigurationProvider config = Configuration.getInstance();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        HashMap headers = config.mAdditionalHttpRequestProperties;
        String packageName = getPackageName();
        try {
            // The normalized user agent becomes the package name plus the version code; if the
            // lookup fails, the bare package name stays.
            packageName = packageName + "/" + getPackageManager().getPackageInfo(packageName, 128).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}
        config.mNormalizedUserAgent = packageName;
        String basePathPref = prefs.getString("osmdroid.basePath", null);
        // Stored settings are used only when the saved base path still exists; otherwise defaults
        // are resolved and written back.
        if (basePathPref != null && new File(basePathPref).exists()) {
            config.osmdroidBasePath = new File(prefs.getString("osmdroid.basePath", config.getOsmdroidBasePath(this).getAbsolutePath()));
            config.osmdroidTileCache = new File(prefs.getString("osmdroid.cachePath", config.getOsmdroidTileCache(this).getAbsolutePath()));
            config.debugMode = prefs.getBoolean("osmdroid.DebugMode", config.debugMode);
            config.debugMapTileDownloader = prefs.getBoolean("osmdroid.DebugDownloading", config.debugMapTileDownloader);
            config.debugMapView = prefs.getBoolean("osmdroid.DebugMapView", config.debugMapView);
            config.debugTileProviders = prefs.getBoolean("osmdroid.DebugTileProvider", config.debugTileProviders);
            config.isMapViewHardwareAccelerated = prefs.getBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated);
            config.userAgentValue = prefs.getString("osmdroid.userAgentValue", getPackageName());
            if (headers != null) {
                headers.clear();
                for (String key : prefs.getAll().keySet()) {
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        // 39 is the length of the prefix, so the stored key minus the prefix
                        // becomes the header name.
                        headers.put(key.substring(39), prefs.getString(key, null));
                    }
                }
            }
            config.gpsWaitTime = prefs.getLong("osmdroid.gpsWaitTime", config.gpsWaitTime);
            config.tileDownloadThreads = (short) prefs.getInt("osmdroid.tileDownloadThreads", (int) config.tileDownloadThreads);
            config.tileFileSystemThreads = (short) prefs.getInt("osmdroid.tileFileSystemThreads", (int) config.tileFileSystemThreads);
            config.tileDownloadMaxQueueSize = (short) prefs.getInt("osmdroid.tileDownloadMaxQueueSize", (int) config.tileDownloadMaxQueueSize);
            config.tileFileSystemMaxQueueSize = (short) prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", (int) config.tileFileSystemMaxQueueSize);
            long storedDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", config.expirationAdder);
            // A negative stored expiration duration is clamped to 0.
            if (storedDuration < 0) {
                config.expirationAdder = 0;
            } else {
                config.expirationAdder = storedDuration;
            }
            config.mapViewRecycler = prefs.getBoolean("osmdroid.mapViewRecycler", config.mapViewRecycler);
            config.animationSpeedDefault = prefs.getInt("osmdroid.ZoomSpeedDefault", config.animationSpeedDefault);
            config.animationSpeedShort = prefs.getInt("osmdroid.animationSpeedShort", config.animationSpeedShort);
            config.cacheTileOvershoot = (short) prefs.getInt("osmdroid.cacheTileOvershoot", (int) config.cacheTileOvershoot);
            config.mTileDownloaderFollowRedirects = prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", config.mTileDownloaderFollowRedirects);
            config.enforceTileSystemBounds = prefs.getBoolean("osmdroid.enforceTileSystemBounds", false);
            if (prefs.contains("osmdroid.ExpirationOverride")) {
                long storedOverride = prefs.getLong("osmdroid.ExpirationOverride", -1);
                config.expirationOverride = storedOverride;
                // A stored override of -1 means no override, so it becomes null.
                if (storedOverride == -1) {
                    config.expirationOverride = null;
                }
            }
        } else {
            File base = config.getOsmdroidBasePath(this);
            File cache = config.getOsmdroidTileCache(this);
            // If the default base directory is missing or fails StorageUtils.isWritable, the files
            // directory is used instead, with its own "tiles" cache folder.
            if (!base.exists() || !StorageUtils.isWritable(base)) {
                base = new File(getFilesDir(), "osmdroid");
                cache = new File(base, "tiles");
                cache.mkdirs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("osmdroid.basePath", base.getAbsolutePath());
            edit.putString("osmdroid.cachePath", cache.getAbsolutePath());
            edit.apply();

            config.osmdroidBasePath = base;
            config.osmdroidTileCache = cache;
            config.userAgentValue = getPackageName();

            // The resolved configuration is then written out in full; stored header keys are
            // dropped first and rewritten from the current header map.
            edit = prefs.edit();
            edit.putString("osmdroid.basePath", config.getOsmdroidBasePath(null).getAbsolutePath());
            edit.putString("osmdroid.cachePath", config.getOsmdroidTileCache(null).getAbsolutePath());
            edit.putBoolean("osmdroid.DebugMode", config.debugMode);
            edit.putBoolean("osmdroid.DebugDownloading", config.debugMapTileDownloader);
            edit.putBoolean("osmdroid.DebugMapView", config.debugMapView);
            edit.putBoolean("osmdroid.DebugTileProvider", config.debugTileProviders);
            edit.putBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated);
            edit.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.mTileDownloaderFollowRedirects);
            edit.putString("osmdroid.userAgentValue", config.userAgentValue);
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    edit.remove(key);
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                edit.putString("osmdroid.additionalHttpRequestProperty." + (String) entry.getKey(), (String) entry.getValue());
            }
            edit.putLong("osmdroid.gpsWaitTime", config.gpsWaitTime);
            edit.putInt("osmdroid.cacheMapTileCount", config.cacheMapTileCount);
            edit.putInt("osmdroid.tileDownloadThreads", config.tileDownloadThreads);
            edit.putInt("osmdroid.tileFileSystemThreads", config.tileFileSystemThreads);
            edit.putInt("osmdroid.tileDownloadMaxQueueSize", config.tileDownloadMaxQueueSize);
            edit.putInt("osmdroid.tileFileSystemMaxQueueSize", config.tileFileSystemMaxQueueSize);
            edit.putLong("osmdroid.ExpirationExtendedDuration", config.expirationAdder);
            if (config.expirationOverride != null) {
                edit.putLong("osmdroid.ExpirationOverride", config.expirationOverride);
            }
            edit.putInt("osmdroid.ZoomSpeedDefault", config.animationSpeedDefault);
            edit.putInt("osmdroid.animationSpeedShort", config.animationSpeedShort);
            edit.putBoolean("osmdroid.mapViewRecycler", config.mapViewRecycler);
            edit.putInt("osmdroid.cacheTileOvershoot", (int) config.cacheTileOvershoot);
            edit.putBoolean("osmdroid.enforceTileSystemBounds", config.enforceTileSystemBounds);
            edit.apply();
        }

        // Shrink the tile cache limits when the disk cannot hold them.
        File cacheDbFile = new File(config.getOsmdroidTileCache(null).getAbsolutePath() + File.separator + "cache.db");
        long cacheDbSize = cacheDbFile.exists() ? cacheDbFile.length() : 0;
        long freeSpace = config.getOsmdroidTileCache(null).getFreeSpace();
        long maxCacheSize = config.tileFileSystemCacheMaxBytes;
        long usableSpace = freeSpace + cacheDbSize;
        // The existing cache file's size is counted as usable, since the cache already holds that
        // space. Example: limit 600 MB, free 400 MB, cache 100 MB gives usable 500 MB, a new limit
        // of 475 MB and a trim size of 450 MB.
        if (maxCacheSize > usableSpace) {
            double available = usableSpace;
            config.tileFileSystemCacheMaxBytes = (long) (0.95 * available);
            config.tileFileSystemCacheTrimBytes = (long) (available * 0.9);
        }

        // The tile source is read here and applied to the map after the views are bound.
        XYTileSource source = MapTileSource.tileSource;
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException notFound) {
            // A missing own package is rethrown unchecked through sneakyThrow.
            throw sneakyThrow(notFound);
        }
        if (version == null) version = "";
        // Replaces the user agent value set earlier with a fixed string containing the version
        // name, which becomes empty when there is none.
        Configuration.getInstance().userAgentValue = "FakeGPSTools/" + version + " (+https://maker.example/; contact@maker.example)";

        setContentView(R.layout.activity_main);

        View rootView = findViewById(R.id.main);
        // Window insets on the root go to the shared callbacks object, constructed with its own
        // number.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new MainActivityCallbacks(this, 5));

        mapView = (MapView) findViewById(R.id.mapView);

        etSearch = (EditText) findViewById(R.id.etSearch);
        btnSearch = (ImageButton) findViewById(R.id.btnSearch);
        btnMenu = (ImageButton) findViewById(R.id.btnMenu);
        btnRealism = (MaterialButton) findViewById(R.id.btnRealism);
        dividerSettings = findViewById(R.id.dividerSettings);
        btnStartStop = (MaterialButton) findViewById(R.id.btnStartStop);
        btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
        btnHistory = findViewById(R.id.btnHistory);
        btnClearTrack = findViewById(R.id.btnClearTrack);
        btnMyLoc = (FloatingActionButton) findViewById(R.id.btnMyLoc);

        chipGroupSpeed = (ChipGroup) findViewById(R.id.chipGroupSpeed);
        scrollSpeed = findViewById(R.id.scrollSpeed);
        panelTelemetry = findViewById(R.id.panelTelemetry);
        tvStatus = (TextView) findViewById(R.id.tvStatus);

        tvAccuracySats = (TextView) findViewById(R.id.tvAccuracySats);
        tvSpeedValue = (TextView) findViewById(R.id.tvSpeedValue);
        tvSpeedTarget = (TextView) findViewById(R.id.tvSpeedTarget);
        tvAltitudeValue = (TextView) findViewById(R.id.tvAltitudeValue);

        cardTrackProgress = findViewById(R.id.cardTrackProgress);
        tvTrackIndex = (TextView) findViewById(R.id.tvTrackIndex);
        pbTrackProgress = (LinearProgressIndicator) findViewById(R.id.pbTrackProgress);
        tvHeading = (TextView) findViewById(R.id.tvHeading);

        // Large font scales: hide the labels of the history and GNSS buttons.
        if (getResources().getConfiguration().fontScale > 1.3f) {
            for (Object id : (List) CollectionsKt.listOf(new Integer[]{R.id.btnHistory, R.id.btnGnss})) {
                ((ViewGroup) findViewById(((Number) id).intValue())).getChildAt(1).setVisibility(View.GONE);
            }
        }

        // A chip with a numeric tag gets its text from the speed unit format; chips with no tag or
        // a non-numeric tag keep the text from the layout.
        for (int i = 0; i < chipGroupSpeed.getChildCount(); i++) {
            View child = chipGroupSpeed.getChildAt(i);
            Chip chip = child instanceof Chip ? (Chip) child : null;
            if (chip != null) {
                Object tagObj = chip.getTag();
                String tagStr = tagObj != null ? tagObj.toString() : null;
                if (tagStr != null) {
                    Integer speed = StringsKt.toIntOrNull(tagStr);
                    if (speed != null) {
                        chip.setText(getString(R.string.speed_unit_format, speed));
                    }
                }
            }
        }

        View mapBottomOverlay = findViewById(R.id.mapBottomOverlay);
        // The sheet cannot be hidden, fits its content, is draggable, and starts with a 112 dp
        // peek that updateSheetLayout later replaces.
        BottomSheetBehavior behavior = new BottomSheetBehavior<>();
        behavior.setHideable(false);
        behavior.setFitToContents(true);
        behavior.draggable = true;
        behavior.setPeekHeight(dpToPx(112));
        sheetBehavior = behavior;
        CoordinatorLayout.LayoutParams lpBottom = (CoordinatorLayout.LayoutParams) mapBottomOverlay.getLayoutParams();
        lpBottom.setBehavior(sheetBehavior);

        SheetStateCallback sheetCallback = new SheetStateCallback(0, this);
        ArrayList sheetCallbacks = sheetBehavior.callbacks;
        // The callback is added only if the list does not already contain it.
        if (!sheetCallbacks.contains(sheetCallback)) {
            sheetCallbacks.add(sheetCallback);
        }

        // Layout listeners go on the root, the bottom overlay, the side rail, the top overlay, the
        // controls panel, the header and the sheet's scroll content, each built with its own
        // number.
        findViewById(R.id.main).addOnLayoutChangeListener(new LayoutChangeListener(0, this));

        mapBottomOverlay.addOnLayoutChangeListener(new LayoutChangeListener(1, this));

        findViewById(R.id.mapSideRail).addOnLayoutChangeListener(new LayoutChangeListener(2, this));
        Integer[] relatedIds = {R.id.mapTopOverlay, R.id.panelControls, R.id.sheetHeader};
        for (int rid : relatedIds) {
            findViewById(rid).addOnLayoutChangeListener(new LayoutChangeListener(3, this));
        }
        ((NestedScrollView) findViewById(R.id.sheetScroll)).getChildAt(0).addOnLayoutChangeListener(new LayoutChangeListener(4, this));
        // Every click handler is the same listener class, told apart by the number passed with the
        // activity.
        findViewById(R.id.sheetHeader).setOnClickListener(new MainActionListener(this, 0));
        etSearch.addTextChangedListener(new SearchTextWatcher(this, 0));

        findViewById(R.id.mapAttribution).setOnClickListener(new MainActionListener(this, 1));
        findViewById(R.id.btnGnss).setOnClickListener(new MainActionListener(this, 6));

        btnStartStop.setOnClickListener(new MainActionListener(this, 7));
        btnFavorite.setOnClickListener(new MainActionListener(this, 8));
        btnClearTrack.setOnClickListener(new MainActionListener(this, 9));
        btnHistory.setOnClickListener(new MainActionListener(this, 10));
        findViewById(R.id.btnSaveTrack).setOnClickListener(new MainActionListener(this, 11));
        findViewById(R.id.btnRouteStart).setOnClickListener(new MainActionListener(this, 12));

        btnRealism.setOnClickListener(new MainActionListener(this, 13));

        btnSearch.setOnClickListener(new MainActionListener(this, 14));
        btnMenu.setOnClickListener(new MainActionListener(this, 2));
        findViewById(R.id.btnZoomIn).setOnClickListener(new MainActionListener(this, 3));
        findViewById(R.id.btnZoomOut).setOnClickListener(new MainActionListener(this, 4));
        btnMyLoc.setOnClickListener(new MainActionListener(this, 5));

        etSearch.setOnEditorActionListener(new SearchActionListener(this));

        ChipGroup chipGroup = chipGroupSpeed;
        chipGroup.setOnCheckedStateChangeListener(new MainActivityCallbacks(this, 0));

        // Observer coroutines on the lifecycle scope, cancelled when the activity is destroyed,
        // each built with a different number.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 11));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 13));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 15));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 17));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 19));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 21));

        PlaceResultAdapter placeAdapter = new PlaceResultAdapter(new MainUiHandler(this, 2));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.searchResults);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(placeAdapter);
        // Search results go to placeAdapter through this observer; item callbacks go through
        // MainUiHandler.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchStateObserver(this, placeAdapter, null, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 23));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 6));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 8));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStateObserver(this, null, 10));

        // The map starts at zoom 3 over a fixed centre; a restored state below overrides both.
        mapView.setTileSource(source);
        mapView.setMultiTouchControls(true);
        ((MapController) mapView.getController()).setZoom(3.0d);
        IMapController controller = mapView.getController();
        GeoPoint startPoint = new GeoPoint(37.9715, 23.7266);
        ((MapController) controller).setCenter(startPoint);

        MapStyle.apply(mapView);
        mapView.getZoomController().setVisibility(2);
        // The listener is added to the map's listener list, and updateZoomButtons also runs once
        // below so the buttons match the starting or restored zoom.
        mapView.mListners.add(new ZoomButtonsListener(this));

        Bundle savedState = this.savedMapState;
        if (savedState != null) {
            IMapController zoomControl = mapView.getController();
            ((MapController) zoomControl).setZoom(savedState.getDouble("map_zoom"));
            IMapController mapControl = mapView.getController();
            GeoPoint point = new GeoPoint(savedState.getDouble("map_lat"), savedState.getDouble("map_lon"));
            ((MapController) mapControl).setCenter(point);
        }
        updateZoomButtons(this);

        // Map tap and long-press events are forwarded through ComponentSupplierOrMapReceiver.
        mapView.getOverlays().add(new MapEventsOverlay(new ComponentSupplierOrMapReceiver(3, this)));

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Back presses go to MainUiHandler through a callback tied to this activity's lifecycle.
        dispatcher.addCallback(this, new OnBackPressedCallback(new MainUiHandler(this, 0)));
        permissionHelper.register();
    }

    @Override
    public final void onDestroy() {
        MapView mapView = this.mapView;
        // Detaches the map before the superclass teardown inside destroyComponent; a null map is
        // skipped.
        if (mapView != null) mapView.onDetach();
        destroyComponent();
    }

    @Override
    public final void onPause() {
        MapView mapView = this.mapView;
        if (mapView != null) mapView.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) mapView.onResume();
        // Refreshing on every resume picks up any change to MockLocationService.running made while
        // the activity was paused.
        updateStartStopButton();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_STOP");
        filter.addAction("com.dralera.app.STATE_CHANGED");
        // From Android 13, a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        MapView mapView = this.mapView;
        if (mapView != null) {
            // These three keys are the ones onCreate reads back, and map_zoom also marks the
            // bundle as holding map state.
            outState.putDouble("map_zoom", mapView.getZoomLevelDouble());
            outState.putDouble("map_lat", mapView.getProjection().mCurrentCenter.mLatitude);
            outState.putDouble("map_lon", mapView.getProjection().mCurrentCenter.mLongitude);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the trace recorder from the diagnostics preference, then, only while the service runs,
     * sends it ACTION_UPDATE_SETTINGS; a failed start shows a long toast and does not propagate.
     */
    public final void applySettings() {
        TraceRecorder recorder = deliveryTrace;
        if (recorder == null) Intrinsics.throwUninitializedPropertyAccessException("deliveryTrace");
        recorder.setEnabled(getViewModel().repository.diagnosticsPrefs.getBoolean("enabled", false));

        if (!MockLocationService.running) return;

        try {
            Intent intent = new Intent(this, MockLocationService.class);
            intent.setAction("ACTION_UPDATE_SETTINGS");
            startService(intent);
        } catch (Exception e) {
            Toast.makeText(this, R.string.gps_settings_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Double-checked locking: an unlocked read first, then a recheck under the lock, so concurrent
     * first calls still create a single manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased at runtime, so the
     * original exception propagates unchanged, and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
