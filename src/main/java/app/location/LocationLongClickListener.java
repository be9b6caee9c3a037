/*
 * A long press on a location row invokes the adapter's item-action callback with the row's item.
 * It returns true, so the event is consumed.
 */
package app.location;

import android.view.View;

public final class LocationLongClickListener implements View.OnLongClickListener {
    public final LocationAdapter adapter;
    public final LocationUiModel item;

    public LocationLongClickListener(LocationAdapter adapter, LocationUiModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.onItemAction.invoke(this.item);
        return true;
    }
}
