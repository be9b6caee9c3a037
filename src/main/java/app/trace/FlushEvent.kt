package app.trace

/**
 * Asks the trace writer to flush the file.
 */
object FlushEvent : TraceEvent
