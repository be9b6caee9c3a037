package app.trace;

/**
 * An item on the trace recorder's channel: a line, a report or clear request, or a flush.
 */
public interface TraceEvent {
}
