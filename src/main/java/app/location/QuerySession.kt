package app.location

import app.gnss2.UiUtils
import app.ui.MainUiHandler

suspend fun QuerySession(
    owner: MapViewModel,
    query: String,
    items: ArrayList<Pair<Double, Double>>,
    callback: MainUiHandler
) {
    val store = owner.repository

    // Busy is checked here and again after saving, because the save suspends and the state may
    // change in between.
    val valid = (UiUtils.isValidPolyline(items) && !owner.isBusy())
    if (valid) {
        val trackId = store.saveTrack(query, items).toLong()

        // A null track leaves the previous filter limits and speed pair in place.
        val track = store.deleteSavedTrack(trackId)

        if (!owner.isBusy()) {
            owner.resetUiState()
            owner.pendingSelection.value = null
            owner.selectedLocation.value = null

            store.points = items

            store.setLastTrackId(trackId)
            store.pendingTrackId = null

            store.setLastTrackName(query)
            store.clearLastLocation()

            if (track != null) {
                store.saveFilterLimits(
                    track.minAlt, track.maxAlt,
                    track.minAcc, track.maxAcc,
                    track.minSpeedKph, track.maxSpeedKph
                )

                owner.speedRange.value = Pair(track.minSpeedKph, track.maxSpeedKph)
            }

            owner.points.value = items
            owner.routeStartPosition.value = 1

            store.updateTrackStatus(trackId, 0)
        }
    }

    // Reports only validity, even when the second busy check skipped the UI update.
    callback.j(valid)
}
