package app.location;

import android.view.View;

/**
 * One class serves three row targets. kind is fixed at construction and picks which adapter
 * callback receives the item captured when the row was bound.
 */
public final class LocationActionListener implements View.OnClickListener {
    public final int kind;
    public final LocationAdapter adapter;
    public final LocationUiModel item;

    public LocationActionListener(LocationAdapter locationAdapter, LocationUiModel locationUiModel, int i) {
        this.kind = i;
        this.adapter = locationAdapter;
        this.item = locationUiModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: favorite button, 1: actions button, otherwise: the row itself
        switch (this.kind) {
            case 0:
                LocationUiModel locationUiModel = this.item;
                this.adapter.onFavoriteClick.j(locationUiModel);
                return;
            case 1:
                LocationUiModel locationUiModel2 = this.item;
                this.adapter.onItemAction.j(locationUiModel2);
                return;
            // Any kind other than 0 or 1 lands here, so the row click from the adapter, kind 2,
            // takes this branch.
            default:
                LocationUiModel locationUiModel3 = this.item;
                this.adapter.onItemClick.j(locationUiModel3);
                return;
        }
    }
}
