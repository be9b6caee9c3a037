/*
 * Installs an imported route as the current one. It stores or reuses a saved track for the points,
 * and then, if the view model is not busy, clears the selection and search. It points the
 * repository and the view model at the new route from its start and copies the saved track's
 * filter limits and speed range. The caller's handler is always invoked with whether the points
 * formed a valid polyline and the model was idle at the start.
 */
package app.location

import app.gnss2.UiUtils
import app.ui.MainUiHandler

suspend fun LoadImportedRoute(
    owner: MapViewModel,
    name: String,
    points: ArrayList<Pair<Double, Double>>,
    callback: MainUiHandler
) {
    val repository = owner.repository

    // Busy is checked here and again after saving, because the save suspends and the state may
    // change in between.
    val valid = (UiUtils.isValidPolyline(points) && !owner.isBusy())
    if (valid) {
        val trackId = repository.saveOrReuseTrack(name, points).toLong()

        // A null track leaves the previous filter limits and speed pair in place.
        val track = repository.getSavedTrack(trackId)

        if (!owner.isBusy()) {
            owner.resetUiState()
            owner.pendingSelection.value = null
            owner.selectedLocation.value = null

            repository.points = points

            repository.setLastTrackId(trackId)
            repository.pendingFavoriteId = null

            repository.setLastTrackName(name)
            repository.clearLastLocation()

            if (track != null) {
                repository.saveFilterLimits(
                    track.minAlt, track.maxAlt,
                    track.minAcc, track.maxAcc,
                    track.minSpeedKph, track.maxSpeedKph
                )

                owner.speedRange.value = Pair(track.minSpeedKph, track.maxSpeedKph)
            }

            owner.points.value = points
            // Start position 1 here and stored position 0 below both mean the route's first point.
            owner.routeStartPosition.value = 1

            repository.updateTrackPosition(trackId, 0)
        }
    }

    // Reports only validity, even when the second busy check skipped the UI update.
    callback.invoke(valid)
}
