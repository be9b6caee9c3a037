/*
 * Defers one step of work: kinds 0 and 1 advance the SessionReplay in owner to index and return
 * its snapshot, and other kinds call owner as a function.
 */
package app.gnss

internal class ReplayStepTask(
    private val kind: Int,
    private val owner: Any,
    private val index: Int
) {
    /**
     * Kinds 0 and 1 both emit index. Any other kind invokes owner and returns Unit.
     */
    suspend fun run(): Any? = when (kind) {
        0 -> (owner as SessionReplay).advanceTo(index)
        1 -> (owner as SessionReplay).advanceTo(index)
        else -> {
            (owner as () -> Any?)()
            Unit
        }
    }
}
