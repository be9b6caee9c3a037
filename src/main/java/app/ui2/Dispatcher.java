/*
 * Routes one Kotlin-style callback to one of nine behaviours, chosen by an integer kind fixed at
 * construction. Each use site must cast target, data and the invoke argument to the types its
 * branch expects. The branches cancel a pending handler task, apply a picked library entry to the
 * map, open a per-entry action menu, run Room inserts on a given SQLite connection, change GNSS
 * diagnostics filters or dialogs, and forward an outcome at most once. Every branch returns Unit
 * except kind 5, which returns a row id as a Long.
 */
package app.ui2;

import app.ui.TwoArgumentSuspendTask;
import androidx.appcompat.app.AlertController;
import androidx.lifecycle.ViewModelKt;

import app.gnss.GnssInsightView;
import app.gnss.TimelineEvent;
import app.gnss2.UiUtils;
import app.location.LocationKind;
import app.location.LocationUiModel;
import app.location.MapViewModel;
import app.location.store.FakeGpsRepository;
import app.tracks.db.FavoritePoint;
import app.tracks.db.FavoritePointDao;
import androidx.room.EntityInsertAdapter;
import app.tracks.db.RecentPoint;
import app.tracks.db.RecentPointDao;
import app.tracks.db.SavedTrack;
import app.tracks.db.SavedTrackDao;
import app.ui.DialogChoiceListener;
import app.ui.MenuActionProvider;

import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import core.Outcome;
import kotlin.Unit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;



import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.osmdroid.util.GeoPoint;

import org.osmdroid.api.IMapController;

import org.osmdroid.views.MapController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.osmdroid.views.MapView;



import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


// Shared callback: kind selects which action runs on target and data.
public final class Dispatcher implements Function1 {
  /**
   * Values 0 to 7 each pick a fixed branch; any other value runs the default branch.
   */
  public final int kind;

  public final Object target;
  public final Object data;

  public Dispatcher(int kind, Object target, Object data) {
    this.kind = kind;
    this.target = target;
    this.data = data;
  }

  @Override
  public final Object invoke(Object obj) {
    Unit unit = Unit.INSTANCE;
    Object arg = obj;
    switch(this.kind) {
      case 0: {
        // Whatever the cause argument holds, the pending task is removed from the handler's queue,
        // so a cancelled wait does not fire later.
        HandlerContext handlerContext = (HandlerContext)this.target;
        Runnable task = (Runnable)this.data;
        Throwable cause = (Throwable)arg;
        handlerContext.handler.removeCallbacks(task);
        return unit;
      }
      case 1: {
        MainActivity mainActivity = (MainActivity)this.target;
        BottomSheetDialog dialog = (BottomSheetDialog)this.data;
        LocationUiModel model = (LocationUiModel)arg;
        // While the mock location service runs, the pick is ignored: the break leaves the switch
        // and Unit is returned with the dialog still open.
        if (MockLocationService.running) {
          break;
        }
        // Track entries are resolved by id against the currently loaded saved tracks; the linear
        // search leaves arg null when no id matches, and then no track is loaded, but the map
        // still animates and the dialog is dismissed below.
        if (model.type == LocationKind.TRACK) {
          Iterator it = ((Iterable)mainActivity.getViewModel().savedTracks.getValue()).iterator();
          while (true) {
            if (!it.hasNext()) {
              arg = null;
              break;
            }
            arg = it.next();
            if (((SavedTrack)arg).id == model.id) {
              break;
            }
          }
          SavedTrack savedTrack = (SavedTrack)arg;
          if (savedTrack != null) {
            MapViewModel viewModel = mainActivity.getViewModel();
            FakeGpsRepository repository = viewModel.repository;
            int maxSpeed = savedTrack.maxSpeedKph;
            int minSpeed = savedTrack.minSpeedKph;
            List points = savedTrack.points;
            // A busy view model or an invalid polyline leaves the track state untouched, though
            // the shared tail below still moves the map to the entry's coordinates.
            if (viewModel.isBusy() || !UiUtils.isValidPolyline(points)) {}
            else {
              // The prior selection is cleared before the track's points go into both the UI state
              // flow and the repository, so the map and the repository hold the same route; the
              // repository also records the track id and name and drops any pending favorite.
              viewModel.resetUiState();
              viewModel.pendingSelection.setValue(null);
              viewModel.selectedLocation.setValue(null);
              MutableStateFlow pointsState = viewModel.points;
              pointsState.setValue(points);
              repository.points = points;
              repository.setLastTrackId(savedTrack.id);
              repository.setLastTrackName(savedTrack.name);
              repository.pendingFavoriteId = null;

              // The repository's filter limits are taken from the track, and the speed range is
              // published as a (min, max) pair in kph.
              repository.saveFilterLimits(savedTrack.minAlt, savedTrack.maxAlt, savedTrack.minAcc, savedTrack.maxAcc, minSpeed, maxSpeed);
              MutableStateFlow speedRangeState = viewModel.speedRange;
              Pair speedRange = new Pair(minSpeed, maxSpeed);
              speedRangeState.setValue(speedRange);
              MutableStateFlow startPositionState = viewModel.routeStartPosition;
              // The start position is one-based: the saved index is clamped to a valid point index
              // and then incremented. For example, lastPointIndex 9 on a 5-point track clamps to 4
              // and stores 5, while index 0 stores 1.
              Object startPosition = Integer.valueOf(UiUtils.coerceIn(savedTrack.lastPointIndex, 0, points.size() - 1) + 1);
              startPositionState.setValue(startPosition);
              // The remaining track work runs as a coroutine in the view model's scope, so it is
              // cancelled when the view model is cleared.
              BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoArgumentSuspendTask(viewModel, savedTrack, null, 5));
            }
          }
        } else {
          // Point entries become the selection; only favorites pass their title as the label, and
          // the map zooms to level 15.
          mainActivity.getViewModel().selectLocation(model.lat, model.lng, model.isFavorite ? model.title : null);
          MapView mapView = mainActivity.mapView;
          MapController mapController = (MapController)mapView.getController();
          mapController.setZoom(15.0);
        }
        // This tail is shared by both entry types: it centres the map on the entry with animation,
        // refreshes the status UI, collapses the bottom sheet and closes the picker dialog.
        MapView mapView = mainActivity.mapView;
        IMapController mapControllerApi = mapView.getController();
        GeoPoint point = new GeoPoint(model.lat, model.lng);
        MapController mapController = (MapController)mapControllerApi;
        mapController.animateTo(point, null);
        mainActivity.updateStatusUi();
        BottomSheetBehavior bottomSheetBehavior = mainActivity.sheetBehavior;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dialog.dismiss();
      }
      return unit;
      case 2: {
        MainActivity mainActivity = (MainActivity)this.target;
        TabLayout tabLayout = (TabLayout)this.data;
        LocationUiModel model = (LocationUiModel)arg;
        // The tab position decides the menu: tabs 0 and 2 add Rename between the favorite toggle
        // and Delete, while any other tab, such as tab 1, shows only the toggle and Delete.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        ArrayList actions = new ArrayList();
        // The label follows the current favorite state, so the same menu slot adds or removes the
        // favorite.
        Integer favoriteLabel = Integer.valueOf(model.isFavorite ? R.string.library_remove_favorite : R.string.library_add_favorite);
        Pair favoriteAction = new Pair(favoriteLabel, new MenuActionProvider(mainActivity, model, 0));
        actions.add(favoriteAction);
        if (selectedTabPosition == 0 || selectedTabPosition == 2) {
          Pair renameAction = new Pair(Integer.valueOf(R.string.menu_rename), new MenuActionProvider(mainActivity, model, 1));
          actions.add(renameAction);
        }
        Pair deleteAction = new Pair(Integer.valueOf(R.string.menu_delete), new MenuActionProvider(model, mainActivity));
        actions.add(deleteAction);
        MaterialAlertDialogBuilder activityDialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
        AlertController.AlertParams alertParams = activityDialogBuilder.P;
        alertParams.mTitle = model.title;
        Iterable iterable = (Iterable)actions;
        // Labels are built in the same order as the actions, so the index the dialog passes to
        // DialogChoiceListener selects the matching pair.
        ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator actionIterator = iterable.iterator();
        while (actionIterator.hasNext()) {
          Pair action = (Pair)actionIterator.next();
          labels.add(mainActivity.getString(((Number)action.getFirst()).intValue()));
        }
        Object[] array = labels.toArray(new String[0]);
        DialogChoiceListener dialogChoiceListener = new DialogChoiceListener(0, actions);
        alertParams.mItems = (CharSequence[])array;
        alertParams.mOnClickListener = dialogChoiceListener;
        activityDialogBuilder.show();
      }
      return unit;
      case 3: {
        FavoritePointDao favoritePointDao = (FavoritePointDao)this.target;
        FavoritePoint favoritePoint = (FavoritePoint)this.data;
        SQLiteConnection connection = (SQLiteConnection)arg;
        // Kinds 3 and 4 insert their entity through the DAO's insert adapter on the connection
        // passed in as the argument.
        favoritePointDao.favoriteInsert.insert(connection, favoritePoint);
        return unit;
      }
      case 4: {
        RecentPointDao recentPointDao = (RecentPointDao)this.target;
        RecentPoint recentPoint = (RecentPoint)this.data;
        SQLiteConnection connection = (SQLiteConnection)arg;
        recentPointDao.recentInsert.insert(connection, recentPoint);
        return unit;
      }
      case 5: {
        // Inserts the track and returns its row id, or -1 when no row changed.
        SavedTrackDao savedTrackDao = (SavedTrackDao)this.target;
        SavedTrack savedTrack = (SavedTrack)this.data;
        SQLiteConnection connection = (SQLiteConnection)arg;
        EntityInsertAdapter savedTrackInsert = savedTrackDao.savedInsert;
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid to an unsaved
        // track. A nonzero id replaces the existing row with that id.
        SQLiteStatement insertStatement = connection.prepare("INSERT OR REPLACE INTO `saved_tracks` (`id`,`name`,`points`,`lastPointIndex`,`minSpeedKph`,`maxSpeedKph`,`minAlt`,`maxAlt`,`minAcc`,`maxAcc`,`createdAt`,`isFavorite`,`lastUsedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)");
        // Each statement is closed on every path: on failure, closeFinally closes it with the
        // error attached and the error is rethrown; on success, it is closed right after the try.
        try {
          savedTrackInsert.bind(insertStatement, savedTrack);
          insertStatement.step();
        } catch (Throwable error) {
          try {
            throw error;
          } finally {
            AutoCloseableKt.closeFinally(insertStatement, error);
          }
        }
        AutoCloseableKt.closeFinally(insertStatement, null);
        // changes() reports the rows changed by the most recent statement on this connection, so
        // it must be read right after the insert.
        SQLiteStatement changesStatement = connection.prepare("SELECT changes()");
        long changes;
        try {
          changesStatement.step();
          changes = changesStatement.getLong(0);
        } catch (Throwable error) {
          try {
            throw error;
          } finally {
            AutoCloseableKt.closeFinally(changesStatement, error);
          }
        }
        AutoCloseableKt.closeFinally(changesStatement, null);
        long rowId;
        // Zero changed rows yields -1; otherwise last_insert_rowid() supplies the id, so replacing
        // a track with id 7 returns 7.
        if ((int)changes == 0) {
          rowId = -1L;
        } else {
          SQLiteStatement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");
          try {
            rowIdStatement.step();
            rowId = rowIdStatement.getLong(0);
          } catch (Throwable error) {
            try {
              throw error;
            } finally {
              AutoCloseableKt.closeFinally(rowIdStatement, error);
            }
          }
          AutoCloseableKt.closeFinally(rowIdStatement, null);
        }
        // The long is boxed to a Long, because invoke returns Object.
        return rowId;
      }
      case 6: {
        GnssDiagnosticsActivity gnssDiagnosticsActivity = (GnssDiagnosticsActivity)this.target;
        List list = (List)this.data;
        // Kind 6 maps the chosen list position to a constellation filter value. Cached sky signals
        // are cleared so the stats are recomputed from the latest snapshot under the new filter.
        int index = (Integer)arg;
        gnssDiagnosticsActivity.constellationFilter = ((Number)list.get(index)).intValue();
        gnssDiagnosticsActivity.skySignals = null;
        gnssDiagnosticsActivity.updateStats(gnssDiagnosticsActivity.latestSnapshot);
        return unit;
      }
      case 7: {
        GnssInsightView gnssInsightView = (GnssInsightView)this.target;
        // Kind 7 uses the argument as an index into the event list held in data; an index outside
        // the list throws.
        gnssInsightView.showEventDialog((TimelineEvent)((List)this.data).get((Integer)arg));
        return unit;
      }
      default: {
        Ref.BooleanRef once = (Ref.BooleanRef)this.target;
        Function1 consumer = (Function1)this.data;
        Outcome outcome = (Outcome)arg;
        // The shared flag lets the consumer run at most once across every dispatcher holding that
        // flag; later outcomes hit the break and are dropped.
        if (once.element) {
          break;
        }
        once.element = true;
        consumer.invoke(outcome);
        return unit;
      }
    }
    return unit;
  }
}
