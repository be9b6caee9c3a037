// NULL and AbortFlowException are kotlinx-internal; they are needed for the distinct and first-match collectors.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.gnss.GnssRecordingState
import app.location.LocationAdapter
import app.location.PlaceResultAdapter
import app.location.PlaceSearchState
import app.trace.GnssSupportSnapshot
import com.dralera.app.MainActivity
import com.dralera.app.gnss.GnssDiagnosticsActivity
import com.dralera.tools.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL

/**
 * One collector shared by several flows; [stateIndex] selects how an emitted
 * value is handled and what [holder] and [target] hold.
 */
class UiStateCollector(
    @JvmField val stateIndex: Int,
    @JvmField val holder: Any?,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    constructor(view: TextView, activity: MainActivity) : this(1, activity, view)

    constructor(
        flow: Flow<*>,
        previous: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>
    ) : this(5, previous, downstream)

    // Sends START once, on the first positive subscription count.
    suspend fun start(count: Int) {
        // Counts of zero or below are ignored, and the flag in holder keeps START to at most one
        // emission for this collector; counts 0, 1, 2, 0, 1 send START once, on the 1.
        if (count > 0) {
            val started = holder as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Each branch casts holder, target and value to the types of its index, so a collector built
     * with the wrong index or wrong objects throws ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
        // Any index outside 0 to 6 treats the value as a subscription count and passes it to
        // start.
        when (this.stateIndex) {
            0 -> {
                val state = value as PlaceSearchState
                val activity = holder as MainActivity
                val adapter = target as PlaceResultAdapter

                // Each lookup ends with !!, so a layout without this view fails with
                // NullPointerException.
                val searchResultsPanel = activity.findViewById<View>(R.id.searchResultsPanel)!!
                val loading = state.loading
                val completed = state.completed
                val results = state.results
                // The panel stays visible after the search completes, not only while it loads.
                searchResultsPanel.visibility =
                    if (loading || completed) View.VISIBLE else View.GONE

                val searchStatus = activity.findViewById<TextView>(R.id.searchStatus)!!
                // Loading wins over failure and failure wins over an empty list, so a failed
                // search with no results shows the error text, not the empty text.
                val status = if (loading) {
                    activity.getString(R.string.main_search_loading)
                } else if (state.failed) {
                    activity.getString(R.string.main_search_error)
                } else if (results.isEmpty()) {
                    activity.getString(R.string.main_search_empty)
                } else {
                    // The result count is the format argument, so three results format the string
                    // with 3.
                    activity.getString(R.string.main_search_results, results.size)
                }
                searchStatus.text = status

                val searchResults = activity.findViewById<View>(R.id.searchResults)!!
                // The result list hides when empty even while the panel is visible, leaving only
                // the status line.
                searchResults.visibility =
                    if (results.isEmpty()) View.GONE else View.VISIBLE
                adapter.results = results
                // The whole list is redrawn, since the adapter gets a new list without item-level
                // change notices.
                adapter.notifyDataSetChanged()

                val sideRail = activity.findViewById<View>(R.id.mapSideRail)!!
                // The side rail is the inverse of the panel: shown only when the search is neither
                // loading nor completed.
                sideRail.visibility = if (loading || completed) View.GONE else View.VISIBLE
            }

            1 -> {
                val snapshot = value as GnssSupportSnapshot
                val statusView = target as TextView
                statusView.text = MainActivity.gnssStatusText(holder as MainActivity, snapshot)
            }

            2 -> {
                val list = value as List<Nothing>
                val adapter = this.holder as LocationAdapter
                adapter.differ.submitList(list)
                val rootView = this.target as View
                // The empty-library view is shown exactly when the submitted list is empty.
                rootView.findViewById<View>(R.id.libraryEmpty)!!.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            3 -> {
                val state = value as GnssRecordingState
                val activity = target as GnssDiagnosticsActivity
                val previous = holder as Ref.ObjectRef<GnssRecordingState>
                // holder must already contain a state before the first value, because last is read
                // without a null check.
                val last = previous.element

                // Report once when a recording or save has just finished.
                if ((last.recording || last.saving) && !state.recording && !state.saving) {
                    // With last recording and the new state neither recording nor saving, a toast
                    // appears; if the new state is saving, the toast waits until saving also ends.
                    val text = if (state.error) {
                        activity.getString(R.string.gnss_record_error)
                    } else {
                        activity.getString(R.string.gnss_record_saved, state.frames)
                    }
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                }
                // The new state is stored only after the comparison, so the next value is compared
                // against this one.
                previous.element = state
                // The session view is updated on every state, whether or not a toast was shown.
                activity.updateSession()
            }

            4 -> {
                val all = this.target as Array<String>
                val changed = value as Set<String>
                // The match is case-insensitive but keeps the spelling from the array: ["Alpha",
                // "Beta"] with {"alpha"} gives {"Alpha"}.
                val matched = buildSet {
                    for (name in all) {
                        for (other in changed) {
                            if (name.equals(other, ignoreCase = true)) {
                                add(name)
                            }
                        }
                    }
                }
                // No value goes downstream when nothing matched.
                if (matched.isNotEmpty()) {
                    (this.holder as FlowCollector<Any?>).emit(matched)
                }
            }

            5 -> {
                // Passes a value on only when it differs from the previous one.
                val previous = this.holder as Ref.ObjectRef<Any?>
                val seen = previous.element
                // NULL marks that nothing has been seen, so the first value always passes; values
                // compare by equals, so 1, 1, 2 sends 1 and 2.
                if (seen === NULL || seen != value) {
                    // The value is recorded before it is emitted downstream.
                    previous.element = value
                    (this.target as FlowCollector<Any?>).emit(value)
                }
            }

            6 -> {
                // Stores the first matching value and stops the collection.
                val predicate = this.holder as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector, and it ends the collection after the
                    // first value the predicate accepts.
                    throw AbortFlowException(this)
                }
            }

            else -> start((value as Number).toInt())
        }
    }
}
