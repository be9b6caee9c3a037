/*
 * Turns a click on one of a location row's controls into a call to one of the adapter's three
 * callbacks, chosen by the kind fixed at construction and given the row's item.
 */
package app.location;

import android.view.View;

public final class LocationActionListener implements View.OnClickListener {
    public final int kind;
    public final LocationAdapter adapter;
    public final LocationUiModel item;

    public LocationActionListener(LocationAdapter adapter, LocationUiModel item, int kind) {
        // The item is captured when the row is bound, so a click reports the model bound at that
        // time.
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: favorite button, 1: actions button, otherwise: the row itself
        switch (this.kind) {
            case 0:
                this.adapter.onFavoriteClick.invoke(this.item);
                return;
            case 1:
                this.adapter.onItemAction.invoke(this.item);
                return;
            default:
                this.adapter.onItemClick.invoke(this.item);
                return;
        }
    }
}
