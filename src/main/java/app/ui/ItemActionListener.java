package app.ui;

import android.view.View;

import app.location.LocationAdapter;
import app.map.item.MapItem;
import app.map.item.MapItemListener;
import com.dralera.app.MainActivity;

/**
 * Listener for map items. A click loads the route at the item's index, and check and release do
 * nothing with the item.
 */
public final class ItemActionListener implements MapItemListener {
    public final k5.l_2 owner;
    public final View mapView;
    public final MainActivity activity;
    public final LocationAdapter session;

    public ItemActionListener(k5.l_2 owner, View mapView, MainActivity activity, LocationAdapter session) {
        this.owner = owner;
        this.mapView = mapView;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void onItemClick(MapItem item) {
        LocationAdapter adapter = this.session;
        // The item's index is passed along with the adapter to pick the entry to load.
        int index = item.index;
        MainActivity.switchLibraryTab(this.owner, this.mapView, this.activity, adapter, index);
    }

    @Override
    public final void onItemCheck(MapItem item) {
        // This throws on a null item and otherwise does nothing.
        item.getClass();
    }

    @Override
    public final void onItemRelease(MapItem item) {
    }
}
