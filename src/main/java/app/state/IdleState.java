package app.state;

import app.gnss2.ContextUtils;

public final class IdleState extends ContextUtils {
    /**
     * Single shared instance with no fields; toString always gives "Idle()".
     */
    public static final IdleState instance;

    static {
        IdleState idleState = new IdleState();
        instance = idleState;
    }

    public final String toString() {
        return "Idle()";
    }
}
