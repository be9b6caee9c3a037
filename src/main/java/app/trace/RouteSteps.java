/*
 * Steps an index one point along a route and holds it at either end.
 */
package app.trace;

import java.util.List;

public final class RouteSteps {

    /**
     * The next index in the direction of travel. At the end of the route in that direction the
     * index itself is returned, which callers take as the end.
     */
    public static int nextIndex(List points, int index, boolean forward) {
        // With 5 points, index 4 going forward gives 4.
        return forward ? Math.min(index + 1, points.size() - 1) : Math.max(index - 1, 0);
    }
}
