package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LambdaAdapter;
import app.events.ItemCallback;
import app.ui.MainUiHandler;

import com.dralera.tools.R;

import g1.g0_2;
import g1.i1_2;
import g1.n0_2;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocationAdapter extends n0_2 {
    public final g1.e_2 differ;
    public final MainUiHandler onFavoriteClick;
    public final ItemCallback onItemAction;
    public final ItemCallback onItemClick;

    public LocationAdapter(ItemCallback itemClickCallback, ItemCallback itemActionCallback, MainUiHandler favoriteClickCallback) {
        g0_2 listListener = new g0_2(this);
        // read only for its class-initialization side effect
        Object differStatic = g1.e_2.h;
        LambdaAdapter updateCallback = new LambdaAdapter(10, this);
        // The pool is created lazily under a lock on g1.c_2.a, so concurrent adapters share one
        // two-thread pool instead of each creating one.
        synchronized (g1.c_2.a) {
            if (g1.c_2.b == null) {
                g1.c_2.b = Executors.newFixedThreadPool(2);
            }
        }
        // Read after the lock; it cannot be null here, because the block above assigns it when
        // missing.
        ExecutorService executor = g1.c_2.b;
        LambdaAdapter config = new LambdaAdapter(11, executor);
        this.differ = new g1.e_2(updateCallback, config);
        // Registers listListener on differ.d so list changes reach this adapter.
        this.differ.d.add(listListener);
        this.onItemClick = itemClickCallback;
        this.onItemAction = itemActionCallback;
        this.onFavoriteClick = favoriteClickCallback;
    }

    @Override // g1.n0_2
    public final int a() {
        // Both the row count and bind read differ.f, so the count always matches the rows being
        // bound.
        return this.differ.f.size();
    }

    @Override // g1.n0_2
    public final void b(i1_2 viewHolder, int i) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) viewHolder;
        View view = locationViewHolder.a;
        LocationUiModel locationUiModel = (LocationUiModel) this.differ.f.get(i);
        TextView textView = locationViewHolder.title;
        String str = locationUiModel.title;
        boolean z = locationUiModel.isFavorite;
        textView.setText(str);
        locationViewHolder.subtitle.setText(locationUiModel.subtitle);
        // A track always shows the route icon, even when it is a favorite. Only points switch
        // between the filled star and the map pin.
        int i2 = locationUiModel.type == LocationKind.TRACK ? R.drawable.ic_route : z ? R.drawable.ic_star_filled : R.drawable.ic_map_pin;
        ImageView imageView = locationViewHolder.icon;
        imageView.setImageResource(i2);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnLocationFavorite);
        imageButton.setImageResource(z ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
        // The description names what a tap will do: remove when already a favorite, add otherwise.
        // The tooltip copies it.
        imageButton.setContentDescription(imageButton.getContext().getString(z ? R.string.library_remove_favorite : R.string.library_add_favorite));
        imageButton.setTooltipText(imageButton.getContentDescription());
        imageButton.setOnClickListener(new LocationActionListener(this, locationUiModel, 0));
        View findViewById = view.findViewById(R.id.btnLocationActions);
        // The row title goes into the description, so screen readers can tell the actions buttons
        // of different rows apart.
        findViewById.setContentDescription(findViewById.getContext().getString(R.string.main_row_actions, locationUiModel.title));
        findViewById.setTooltipText(findViewById.getContentDescription());
        findViewById.setOnClickListener(new LocationActionListener(this, locationUiModel, 1));
        // Every listener is replaced on each bind, so a recycled row never reports the item it
        // showed before.
        view.setOnClickListener(new LocationActionListener(this, locationUiModel, 2));
        view.setOnLongClickListener(new LocationLongClickListener(this, locationUiModel));
    }

    @Override // g1.n0_2
    public final i1_2 c(ViewGroup viewGroup) {
        return new LocationViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location, viewGroup, false)));
    }
}
