package app.trace

/**
 * Asks the trace writer to flush the file.
 */
object ServiceEvents : TraceEvent
