/*
 * Forwards each recorded trace line to the logger's one-argument invoke.
 */
package app.trace;

import kotlin.jvm.functions.Function1;

/**
 * A (String) -> Unit trace logger; record is the name its callers use for invoke.
 */
public interface TraceLogger extends Function1 {
    default void record(String text) {
        invoke(text);
    }
}
