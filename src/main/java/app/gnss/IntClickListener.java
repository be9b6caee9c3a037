/*
 * Adapts a one-argument callback into a click listener by binding an int at construction and
 * passing that int to the callback on each click.
 */
package app.gnss;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class IntClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final int value;

    public IntClickListener(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Every click passes the same value.
        callback.invoke(value);
    }
}
