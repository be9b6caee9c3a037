/*
 * Loads a track, validates it, picks a start point and speed, and then starts the mock on the
 * service. Its points come either from a saved track or from the repository's current points. A
 * session generation check runs after each repository step, so a superseded request returns
 * without touching the running mock. Failures other than cancellation stop the mock and the
 * service.
 */
package app.ui

import android.content.Intent
import android.util.Log
import app.location.store.EndBehavior
import app.trace.RouteStart
import app.trace.TrackStart
import com.dralera.app.MockLocationService
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TrackStartTask(
    private val trackId: Long,
    private val service: MockLocationService,
    private val generation: Long,
    private val startIntent: Intent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    private var routeResult: TrackStart? = null
    private var speedKmh: Int = 0

    suspend fun run() {
        try {
            // A trackId of -1 means no saved track, so the repository's current points are used
            // instead.
            val saved = if (trackId != -1L) service.repository().getSavedTrack(trackId) else null
            // A newer start request may have replaced this one while the track was loading.
            if (generation != service.sessionId) return

            @Suppress("UNCHECKED_CAST")
            service.waypoints = (saved?.points ?: service.repository().points) as List<Pair<Double, Double>>
            // Fewer than two points, including an empty list, is an error handled by the catch
            // below.
            if (service.waypoints.size < 2) {
                throw IllegalArgumentException("Track requires at least two points")
            }
            require(service.waypoints.all {
                it.first.isFinite() && it.first in -90.0..90.0 && it.second.isFinite() && it.second in -180.0..180.0
            }) {
                "Invalid track coordinates"
            }
            // The start index comes from the intent, then the saved lastPointIndex, then 0; an
            // unknown end_behavior name makes valueOf throw.
            val result = RouteStart.resolveTrackStart(
                service.waypoints,
                startIntent.getIntExtra("start_index", saved?.lastPointIndex ?: 0),
                EndBehavior.valueOf(service.repository().prefs.getString("end_behavior", "STOP") ?: "STOP")
            )
            routeResult = result
            service.waypointIndex = result.index
            // The position snaps exactly to the resolved start waypoint.
            service.latitude = service.waypoints[service.waypointIndex].first
            service.longitude = service.waypoints[service.waypointIndex].second
            service.forwardDirection = result.forward
            service.distanceCarry = 0.0
            speedKmh = MockLocationService.speedKphExtra(service, startIntent, saved?.maxSpeedKph ?: service.repository().getMaxSpeed())
            require(speedKmh >= 0) { "Invalid track speed" }
            
            saved?.let { service.repository().updateTrackTime(it.id) }
            // Checked again because the repository calls above may have let a newer request take
            // over.
            if (generation != service.sessionId) return

            with(routeResult!!) {
                // A finished route clears the waypoints, so the loop drifts around the final
                // position instead of following a route.
                if (finished) {
                    service.startLatitude = service.latitude
                    service.startLongitude = service.longitude
                    service.waypoints = emptyList()
                }
                // Converts km/h to m/s: 50 becomes about 13.9, and a finished route crawls at 0.5
                // km/h, about 0.14 m/s.
                service.targetSpeed = if (finished) 0.5 / 3.6 else speedKmh / 3.6
                service.currentSpeed = 0.0
                service.startMock()
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e(service.TAG, "TRACK_START_ERROR", e)
            service.trace().trace("TRACK_START_ERROR error=${e.javaClass.simpleName}")
            service.stopMock()
            service.stopSelf()
        }
    }
}
