/*
 * Reads a library JSON of the shape exportLibrary writes and adds its favorite points and tracks
 * to the repository, skipping ones already present. Favorites are handled first, then tracks, and
 * each entry is checked against the repository's current list before it is inserted. The counts of
 * added points, added tracks and skipped duplicates make up the returned summary string. Any parse
 * or storage failure returns a fixed error string instead of throwing.
 */
package app.location

import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs

internal class LibraryImportJob(
    private val owner: MapViewModel,
    private val json: String
) {
    /**
     * Counters are locals, so each run starts from zero, and every Exception is turned into the
     * error string rather than reaching the caller.
     */
    suspend fun run(): String {
        val repo = owner.repository
        // Any malformed entry or missing required key stops the import with the error message;
        // entries already stored stay stored.
        try {
            val root = JSONObject(json)
            var addedPoints = 0
            var addedTracks = 0
            var duplicates = 0
            // A missing "favorites" or "tracks" array is skipped rather than treated as an error.
            // A file with only one section imports just that section, and an empty object reports
            // zero for everything.
            val favorites = root.optJSONArray("favorites")
            if (favorites != null) {
                for (i in 0 until favorites.length()) {
                    val entry = favorites.getJSONObject(i)
                    val lat = entry.getDouble("lat")
                    val lng = entry.getDouble("lng")
                    // Re-read on every entry, so points added earlier from this same file also
                    // count as duplicates.
                    val existing = repo.favoritePoints.first()
                    // A point closer than 1e-4 degrees to a saved one counts as a duplicate
                    if (existing.any { abs(it.lat - lat) < 0.0001 && abs(it.lng - lng) < 0.0001 }) {
                        duplicates++
                    } else {
                        // The name is read only for new points, so a duplicate entry without
                        // "name" is counted rather than failing.
                        val name = entry.getString("name")
                        repo.addFavoritePoint(name, lat, lng)
                        addedPoints++
                    }
                }
            }
            val tracks = root.optJSONArray("tracks")
            if (tracks != null) {
                for (i in 0 until tracks.length()) {
                    val entry = tracks.getJSONObject(i)
                    val name = entry.getString("name")
                    val trackPoints: JSONArray = entry.getJSONArray("points")
                    // Re-read for each entry, like favorites, so two tracks in one file with the
                    // same name and point count store only the first.
                    val existingTracks = repo.savedTracks.first()
                    // Tracks match on name and point count only; coordinates are not compared.
                    if (existingTracks.any { it.name == name && it.points.size == trackPoints.length() }) {
                        duplicates++
                    } else {
                        val points = ArrayList<Pair<Double, Double>>()
                        for (j in 0 until trackPoints.length()) {
                            val point = trackPoints.getJSONObject(j)
                            // Track points use the keys "la"/"lo", unlike "lat"/"lng" on
                            // favorites.
                            points.add(Pair(point.getDouble("la"), point.getDouble("lo")))
                        }
                        // The track is inserted before the flag is set because setTrackFavorite
                        // needs the id that insertTrack returns.
                        val id = repo.insertTrack(name, points)
                        // A missing "isFavorite" means false, and the flag is written either way.
                        val isFavorite = entry.optBoolean("isFavorite", false)
                        repo.setTrackFavorite(id, isFavorite)
                        addedTracks++
                    }
                }
            }
            // Duplicates from both sections share one counter. For example, 3 new points, 1 new
            // track and 2 skipped entries of either kind give the counts 3, 1 and 2.
            return "Добавлено: $addedPoints точек, $addedTracks треков. Пропущено дублей: $duplicates"
        } catch (e: Exception) {
            e.printStackTrace()
            // No partial counts are reported on failure, even when earlier entries were already
            // stored.
            return "Ошибка формата файла"
        }
    }
}
