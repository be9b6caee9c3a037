/*
 * Implementers redraw from current state; refresh takes no arguments.
 */
package app.ui;

/**
 * A screen that redraws its state when ActionReceiver kind 2 receives a broadcast.
 */
public interface Refreshable {
    void refresh();
}
