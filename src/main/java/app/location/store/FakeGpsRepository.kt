/*
 * Keeps the app's persistent location state in two SharedPreferences files and three DAOs
 * (favorite points, recent points and saved tracks), and exposes the live state as StateFlows.
 * Setters such as setLastTrackId and updateLastLocation push the value into a flow and also write
 * it to preferences, so init can restore the track id on the next construction. Altitude, accuracy
 * and speed limits are read from preferences on each call and copied into each new favorite and
 * track row. Favorite and track insertions each run under their own mutex, so reading the current
 * list and inserting happen as one step for concurrent callers.
 */
package app.location.store

import android.content.Context
import app.trace.GnssSupportSnapshot
import app.trace.ReceiverState
import app.tracks.db.FavoritePoint
import app.tracks.db.FavoritePointDao
import app.tracks.db.RecentPoint
import app.tracks.db.RecentPointDao
import app.tracks.db.SavedTrack
import app.tracks.db.SavedTrackDao
import app.tracks.db.delete
import app.tracks.db.getById
import app.tracks.db.insert
import app.tracks.db.observeAll
import app.tracks.db.trimToNewest
import app.tracks.db.updateFavorite
import app.tracks.db.updateLastPointIndex
import app.tracks.db.updateLastUsedAt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

class FakeGpsRepository(
    context: Context,
    val favoriteDb: FavoritePointDao,
    val recentDb: RecentPointDao,
    val trackDb: SavedTrackDao
) {
    @JvmField val prefs = context.getSharedPreferences("fakegps_prefs", Context.MODE_PRIVATE)
    @JvmField val diagnosticsPrefs = context.getSharedPreferences("fakegps_diagnostics", Context.MODE_PRIVATE)

    /**
     * Mirrors _trackId for plain field access; setLastTrackId keeps the two in sync.
     */
    @JvmField var lastTrackId: Long? = null
    @JvmField var pendingFavoriteId: Long? = null
    @JvmField var points: List<Any?> = emptyList()

    private val _trackId = MutableStateFlow<Long?>(null)
    val trackId: StateFlow<Long?> = _trackId.asStateFlow()

    @JvmField val lastLocation: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField val metadata: MutableStateFlow<Any?> = MutableStateFlow(emptyMap<String, Any>())

    private val _paused: MutableStateFlow<Any?> = MutableStateFlow(false)
    @JvmField val pausedState = _paused.asStateFlow()

    @JvmField val minSatellites = 12
    @JvmField val maxSatellites = 22

    @JvmField val enabledState: MutableStateFlow<Any?> = MutableStateFlow(false)

    @JvmField val mockStatus: MutableStateFlow<Any?> = MutableStateFlow(GnssSupportSnapshot(ReceiverState.OFF, 0, 0, false, false))

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below prefs and _trackId. -1 stands for no track because setLastTrackId stores null as -1.
     * The setter also writes the restored value back to preferences.
     */
    init {
        val storedId = prefs.getLong("last_track_id", -1L)
        setLastTrackId(if (storedId != -1L) storedId else null)
    }

    val favoritePoints: Flow<List<FavoritePoint>> = favoriteDb.observeAll()
    private val favoriteMutex = Mutex()
    val savedTracks: Flow<List<SavedTrack>> = trackDb.observeAll()
    private val trackMutex = Mutex()

    suspend fun getSavedTrack(id: Long): SavedTrack? = trackDb.getById(id)

    suspend fun deleteFavoritePoint(id: Long) {
        favoriteDb.delete(id)
    }

    fun setPaused(paused: Boolean) {
        _paused.value = paused
    }

    fun setLastTrackId(id: Long?) {
        lastTrackId = id
        _trackId.value = id
        prefs.edit().putLong("last_track_id", id ?: -1L).apply()
    }

    fun setLastTrackName(name: String) {
        prefs.edit().putString("last_track_name", name).apply()
    }

    /**
     * Returns null if either key is missing, is not a number, or falls outside -90..90 for
     * latitude or -180..180 for longitude. For example, a stored "95.0" and "10.0" yields null.
     * Coordinates are kept as strings because SharedPreferences has no double type.
     */
    fun loadLastLocation(): Pair<Double, Double>? {
        val latStr = prefs.getString("last_lat", null) ?: return null
        val lat = latStr.toDoubleOrNull() ?: return null
        val lngStr = prefs.getString("last_lng", null) ?: return null
        val lng = lngStr.toDoubleOrNull() ?: return null
        return Pair(lat, lng).takeIf { it.first in -90.0..90.0 && it.second in -180.0..180.0 }
    }

    /**
     * Both flows are updated, but only the coordinates are persisted, so metadata does not survive
     * a restart.
     */
    fun updateLastLocation(lat: Double, lng: Double, metadata: Map<String, Any>) {
        lastLocation.value = Pair(lat, lng)
        this.metadata.value = metadata
        prefs.edit().putString("last_lat", lat.toString()).putString("last_lng", lng.toString()).apply()
    }

    /**
     * Only the persisted pair is removed; the lastLocation flow keeps its current value.
     */
    fun clearLastLocation() {
        prefs.edit().apply {
            remove("last_lat")
            remove("last_lng")
        }.apply()
    }

    /**
     * Each getter returns a fixed default when no limit was saved. Altitudes are stored as Float
     * and widened here, so a saved altitude carries only float precision.
     */
    fun getMinAltitude(): Double = prefs.getFloat("min_alt", 40f).toDouble()
    fun getMaxAltitude(): Double = prefs.getFloat("max_alt", 60f).toDouble()
    fun getMinAccuracy(): Float = prefs.getFloat("min_acc", 2.5f)
    fun getMaxAccuracy(): Float = prefs.getFloat("max_acc", 6.0f)
    fun getMinSpeed(): Int = prefs.getInt("min_speed", 60)
    fun getMaxSpeed(): Int = prefs.getInt("max_speed", 60)

    /**
     * Altitudes are narrowed to Float, matching how getMinAltitude and getMaxAltitude read them
     * back.
     */
    fun saveFilterLimits(minAlt: Double, maxAlt: Double, minAcc: Float, maxAcc: Float, minSpeed: Int?, maxSpeed: Int?) {
        prefs.edit().putFloat("min_alt", minAlt.toFloat()).apply()
        prefs.edit().putFloat("max_alt", maxAlt.toFloat()).apply()
        prefs.edit().putFloat("min_acc", minAcc).apply()
        prefs.edit().putFloat("max_acc", maxAcc).apply()
        prefs.edit().putInt("min_speed", minSpeed!!).apply()
        prefs.edit().putInt("max_speed", maxSpeed!!).apply()
    }

    suspend fun setTrackFavorite(id: Long, favorite: Boolean) {
        trackDb.updateFavorite(id, favorite)
    }

    suspend fun updateTrackPosition(id: Long, lastPointIndex: Int) {
        trackDb.updateLastPointIndex(id, lastPointIndex)
    }

    // Adds the point only if no favorite already sits at the same coordinates
    suspend fun addFavoritePoint(name: String, lat: Double, lng: Double) {
        // first() takes one snapshot of the observed list. Coordinates count as equal within 1e-6
        // on both axes: a favorite at 10.0 and a new one at 10.0000005 differ by 5e-7, so nothing
        // is inserted.
        favoriteMutex.withLock {
            val points = favoriteDb.observeAll().first()
            if (points.none { abs(it.lat - lat) < 1.0e-6 && abs(it.lng - lng) < 1.0e-6 }) {
                // The current filter limits are copied into the row, so later changes to the
                // limits leave this favorite unchanged.
                val point = FavoritePoint(
                    0L,
                    name,
                    lat,
                    lng,
                    getMinAltitude(),
                    getMaxAltitude(),
                    getMinAccuracy(),
                    getMaxAccuracy(),
                    getMinSpeed(),
                    getMaxSpeed(),
                    System.currentTimeMillis()
                )
                favoriteDb.insert(point)
            }
        }
    }

    // Moves the point to the top of the recent list, replacing an entry with the same coordinates
    suspend fun addRecentPoint(lat: Double, lng: Double) {
        // The match is searched only among the at most 100 entries that recentPoints(100) returns.
        val recent = recentDb.recentPoints(100).first()
        val existing = recent.firstOrNull { abs(it.lat - lat) < 1.0e-6 && abs(it.lng - lng) < 1.0e-6 }
        // Deleting and reinserting gives the point a fresh timestamp rather than keeping the old
        // row.
        if (existing != null) {
            recentDb.delete(existing.id)
        }
        val point = RecentPoint(0L, lat, lng, System.currentTimeMillis())
        recentDb.insert(point)
        // Runs after the insert, so the new entry is already stored when trimToNewest runs.
        recentDb.trimToNewest()
    }

    // Reuses a stored track with the same name and points, otherwise stores a new one
    suspend fun saveOrReuseTrack(name: String, points: List<Any>): Long {
        // A match needs the same name and an equal points list, compared with equals; the same
        // points under another name produce a new track. Either way, the last-used time is
        // refreshed.
        trackMutex.withLock {
            val tracks = savedTracks.first()
            val existing = tracks.firstOrNull { it.name == name && it.points == points }
            val id = existing?.id ?: insertTrack(name, points)
            updateTrackTime(id)
            return id
        }
    }

    suspend fun updateTrackTime(trackId: Long) {
        val now = System.currentTimeMillis()
        trackDb.updateLastUsedAt(trackId, now)
    }

    /**
     * Limits are read at insert time and stored with the track. Because saveOrReuseTrack does not
     * rewrite them, a reused track keeps the limits from when it was first saved.
     */
    suspend fun insertTrack(name: String, points: List<Any>): Long {
        val minS = getMinSpeed()
        val maxS = getMaxSpeed()
        val minA = getMinAltitude()
        val maxA = getMaxAltitude()
        val minAcc = getMinAccuracy()
        val maxAcc = getMaxAccuracy()

        val savedTrack = SavedTrack(
            0L,
            name,
            points,
            0,
            minS,
            maxS,
            minA,
            maxA,
            minAcc,
            maxAcc,
            System.currentTimeMillis(),
            false,
            System.currentTimeMillis()
        )
        // Returns the id reported by the DAO insert, which saveOrReuseTrack then passes to
        // updateTrackTime.
        return trackDb.insert(savedTrack)
    }
}
