/*
 * Picks the point index, the direction and the finished flag for starting a route run at a
 * requested index.
 */
package app.trace

import app.location.store.EndBehavior

object RouteStart {

    /**
     * Clamps the start into the route. A start on the last point applies the end behaviour at
     * once: LOOP begins again at 0, REVERSE heads back, STOP is finished there.
     */
    fun resolveTrackStart(points: List<Pair<Double, Double>>, startIndex: Int, behavior: EndBehavior): TrackStart {
        val last = points.size - 1
        val index = startIndex.coerceIn(0, last)
        // With 7 points, a start of 9 clamps to 6, the last point, so the end behaviour decides; a
        // start of 3 simply runs forward from 3.
        if (index < last) return TrackStart(index, true, false)
        return when (behavior) {
            EndBehavior.LOOP -> TrackStart(0, true, false)
            EndBehavior.REVERSE -> TrackStart(last, false, false)
            EndBehavior.STOP -> TrackStart(last, true, true)
        }
    }
}
