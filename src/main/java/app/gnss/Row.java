/*
 * Pairs a layout view with the list of its cells, as a value holder whose equality and hash depend
 * on both parts.
 */
package app.gnss;

import android.widget.LinearLayout;

import java.util.ArrayList;

public final class Row {
    public final LinearLayout view;
    public final ArrayList cells;

    public Row(LinearLayout view, ArrayList cells) {
        this.view = view;
        this.cells = cells;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Row)) {
            return false;
        }
        Row row = (Row) obj;
        // ArrayList.equals compares the cells element by element, while the view is compared by
        // its own equals.
        if (this.view.equals(row.view) && this.cells.equals(row.cells)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cells.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Row(view=" + this.view + ", cells=" + this.cells + ")";
    }
}
