package app.trace

import app.location.store.EndBehavior

object RouteStart {

    /**
     * Clamps the start into the route. A start on the last point applies the end behaviour at
     * once: LOOP begins again at 0, REVERSE heads back, STOP is finished there.
     */
    fun resolveTrackStart(points: List<Pair<Double, Double>>, startIndex: Int, behavior: EndBehavior): TrackStartEvent {
        val last = points.size - 1
        val index = startIndex.coerceIn(0, last)
        if (index < last) return TrackStartEvent(index, true, false)
        return when (behavior) {
            EndBehavior.LOOP -> TrackStartEvent(0, true, false)
            EndBehavior.REVERSE -> TrackStartEvent(last, false, false)
            EndBehavior.STOP -> TrackStartEvent(last, true, true)
        }
    }
}
