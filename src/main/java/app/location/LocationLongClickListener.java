package app.location;

import android.view.View;

/**
 * A long press reports the same callback as the row's actions button.
 */
public final class LocationLongClickListener implements View.OnLongClickListener {
    public final LocationAdapter adapter;
    public final LocationUiModel item;

    public LocationLongClickListener(LocationAdapter locationAdapter, LocationUiModel locationUiModel) {
        this.adapter = locationAdapter;
        this.item = locationUiModel;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LocationUiModel locationUiModel = this.item;
        this.adapter.onItemAction.j(locationUiModel);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
