/*
 * Singleton idle transition state, created once in the static initialiser and printed as Idle().
 */
package app.state;

import androidx.navigationevent.NavigationEventTransitionState;

public final class IdleState extends NavigationEventTransitionState {
    public static final IdleState instance;

    static {
        IdleState idleState = new IdleState();
        instance = idleState;
    }

    public final String toString() {
        return "Idle()";
    }
}
