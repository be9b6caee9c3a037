/*
 * Holds the map screen's state as flows and launches the suspend jobs that change it. Raw inputs
 * such as points, selectedLocation, busy, speedRange and the search state are plain mutable flows
 * that Java callers write. Derived values combine these with repository flows and are kept as
 * eagerly shared state flows in the view model scope. The init block starts the sync jobs and a
 * restore of the last route, and the public methods launch import, save, favorite and search work
 * on the same scope, so all of it ends when that scope is cancelled.
 */
package app.location

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelKt
import app.location.store.FakeGpsRepository
import app.tracks.db.SavedTrack
import app.ui.FilterTask
import app.ui.PlaceUiState
import app.ui.FavoriteStateMapper
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * State of the map screen: the route (points), the single picked point, the place search, the
 * speed range and the library lists. Values are read from Java through these state flows.
 */
class MapViewModel(@JvmField val repository: FakeGpsRepository) : ViewModel() {
    private val scope = ViewModelKt.getViewModelScope(this)
    /**
     * Set only in onCleared and exposed through isCleared for callers to test.
     */
    private var cleared = false
    /**
     * Keeps the running address search so that a new search or resetSearch can cancel it first.
     */
    private var searchJob: Job? = null

    /**
     * Typed Any? for Java callers. Readers here cast it to a list of lat/lng pairs, so it must
     * hold such a list.
     */
    @JvmField val points: MutableStateFlow<Any?> = MutableStateFlow(emptyList<Pair<Double, Double>>())
    // 1-based position on the route where the mock starts.
    @JvmField val routeStartPosition: MutableStateFlow<Any?> = MutableStateFlow(1)
    @JvmField val selectedLocation: MutableStateFlow<Any?> = MutableStateFlow(null)
    // A point the camera moves to once (a picked search result).
    @JvmField val pendingSelection: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val selectedPointName: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val selectedPointNameFlow = selectedPointName.asStateFlow()
    // Speed range (min, max) in km/h.
    @JvmField val speedRange: MutableStateFlow<Any?> = MutableStateFlow(Pair(repository.getMinSpeed(), repository.getMaxSpeed()))
    /**
     * Must hold a Boolean, since isBusy and placeUiState cast it.
     */
    @JvmField val busy: MutableStateFlow<Any?> = MutableStateFlow(false)
    @JvmField val liveLocation = repository.lastLocation.asStateFlow()
    @JvmField val telemetry = repository.metadata.asStateFlow()
    @JvmField val mutableSearchState: MutableStateFlow<Any?> = MutableStateFlow(PlaceSearchState(null, 15))
    @JvmField val searchState = mutableSearchState.asStateFlow()

    /**
     * Each derived flow starts at once with the given initial value, so Java reads see that value
     * until the combine first emits.
     */
    @JvmField val selectedLocationState = state(
        combine(selectedLocation, points, busy, FilterTask(4, null) as suspend (Any?, Any?, Any?) -> Any?), null)
    @JvmField val matchingFavoritePoint = state(
        combine(selectedLocation, repository.favoritePoints, SelectionCombiner(3, null, 0) as suspend (Any?, Any?) -> Any?), null)
    /**
     * Recomputed whenever the route, the saved tracks or the repository's track id changes.
     */
    @JvmField val matchingSavedTrack = state(
        combine(points, repository.savedTracks, repository.trackId, TrackAndRecentCombiner(4, null, 0) as suspend (Any?, Any?, Any?) -> Any?), null)
    @JvmField val savedTracks = state(repository.savedTracks, emptyList<SavedTrack>())
    private val favorite = combine(matchingFavoritePoint, matchingSavedTrack, FavoriteStateMapper(3, null, 1) as suspend (Any?, Any?) -> Any?)
    /**
     * Feeds the canStart flag of placeUiState from the selection and the route.
     */
    private val startPossible = combine(selectedLocation, points, SelectionCombiner(3, null, 1) as suspend (Any?, Any?) -> Any?)
    // Whether the selection is a favorite, whether Start can go, the route and busy.
    @JvmField val placeUiState = state(
        combine(favorite, startPossible, points, busy) { isFavorite, canStart, route, running ->
            PlaceUiState(isFavorite as Boolean, canStart as Boolean, route as List<*>, running as Boolean)
        },
        PlaceUiState(false, false, null, false))

    /**
     * One recent-points flow shared by pointRows and historyRows, so both tabs read the same
     * query.
     */
    private val recentPoints = repository.recentDb.recentPoints(100)
    /**
     * A cold flow: each collector, including every combine that uses trackRows, starts its own
     * collection of savedTracks.
     */
    private val trackRows: Flow<Any?> = flow { repository.savedTracks.collect(TrackRowsCollector(this)) }
    private val pointRows = combine(repository.favoritePoints, recentPoints, LibraryRowsCombiner(3, null, 1) as suspend (Any?, Any?) -> Any?)
    // Library tabs: 0 favorites, 1 history, 2 saved routes.
    @JvmField val favoriteRows = combine(pointRows, trackRows, LibraryRowsCombiner(3, null, 0) as suspend (Any?, Any?) -> Any?)
    @JvmField val historyRows = combine(recentPoints, repository.favoritePoints, trackRows, TrackAndRecentCombiner(4, null, 1) as suspend (Any?, Any?, Any?) -> Any?)
    @JvmField val savedRouteRows = trackRows

    init {
        // Launches one sync job for each of kinds 0, 1 and 2, each in its own coroutine.
        for (kind in 0..2) {
            scope.launch { SelectionSync(this@MapViewModel, null, kind)(this) }
        }
        // Kind 0 restores the route or the last location on start, and it runs alongside the sync
        // jobs above.
        scope.launch { RestoreOrToggleTrack(this@MapViewModel, 0, null) }
    }

    /**
     * SharingStarted.Eagerly begins collecting immediately in the view model scope and keeps
     * collecting until that scope is cancelled.
     */
    private fun state(flow: Flow<Any?>, initial: Any?) = flow.stateIn(scope, SharingStarted.Eagerly, initial)

    override fun onCleared() {
        cleared = true
    }

    fun isCleared() = cleared

    fun isBusy() = busy.value as Boolean

    fun resetUiState() {
        // Puts the search back to the same value the flow starts with.
        mutableSearchState.value = PlaceSearchState(null, 15)
    }

    fun resetSearch() {
        // Does nothing to a job when no search has run or the last one has finished.
        searchJob?.cancel()
        resetUiState()
    }

    // Called on each status refresh while mocking: a search can't run then.
    fun onMockRunning() = resetSearch()

    fun searchAddress(context: Context, query: String) {
        searchJob?.cancel()
        // The previous job is cancelled before this state is set, and the new job is launched
        // after it.
        mutableSearchState.value = PlaceSearchState(null, 14)
        // The application context is passed so the job holds no reference to the calling screen's
        // context.
        val search = FourArgumentSuspendTask(this, context.applicationContext, Locale.getDefault(), query, null, 1)
        searchJob = scope.launch { search(null) }
    }

    /** Replaces the route and any earlier point by this point and records it in the history. */
    fun selectLocation(lat: Double, lng: Double, name: String?) {
        // Clearing first drops any route, track id and pending favorite, so the picked point
        // replaces whatever route was current.
        clearSelection()
        selectedPointName.value = name
        selectedLocation.value = Pair(lat, lng)
        // The history write runs in the background. The selection is already set before it starts.
        scope.launch { repository.addRecentPoint(lat, lng) }
    }

    fun clearSelection() {
        // Both the view model's copy and the repository's copy of the route are cleared, so they
        // stay in step.
        points.value = emptyList<Pair<Double, Double>>()
        repository.points = emptyList()
        repository.setLastTrackId(null)
        repository.pendingFavoriteId = null
        selectedLocation.value = null
        routeStartPosition.value = 1
    }

    fun saveTrack(name: String, autoFavorite: Boolean) {
        // The route is read now, before launching, so the job saves this list even if points
        // changes meanwhile. SaveTrackJob later compares it with the current points.
        val route = points.value as List<Pair<Double, Double>>
        scope.launch { SaveTrackJob(this@MapViewModel, name, route, autoFavorite).run() }
    }

    fun updateFavorite(item: LocationUiModel, desired: Boolean, name: String) {
        scope.launch { FavoriteToggleJob(this@MapViewModel, item, desired, name).run() }
    }

    /**
     * Suspends until the import finishes and returns its summary or error text.
     */
    suspend fun importLibrary(json: String): String = LibraryImportJob(this, json).run()

    /** The library as the JSON that importLibrary reads. */
    suspend fun exportLibrary(): String {
        val favorites = JSONArray()
        // first takes a single snapshot of each list, so the export reflects the library at that
        // moment.
        for (point in repository.favoritePoints.first()) {
            favorites.put(JSONObject().put("name", point.name).put("lat", point.lat).put("lng", point.lng))
        }
        val tracks = JSONArray()
        for (track in repository.savedTracks.first()) {
            val trackPoints = JSONArray()
            for (point in track.points as List<Pair<Double, Double>>) {
                // Track points use the short keys la/lo that LibraryImportJob reads back.
                trackPoints.put(JSONObject().put("la", point.first).put("lo", point.second))
            }
            // The favorite flag is written so that an import restores it.
            tracks.put(JSONObject().put("name", track.name).put("points", trackPoints).put("isFavorite", track.isFavorite))
        }
        // Both arrays are always present, even when empty, so importing this output never skips a
        // section for a missing key.
        return JSONObject().put("favorites", favorites).put("tracks", tracks).toString()
    }
}
