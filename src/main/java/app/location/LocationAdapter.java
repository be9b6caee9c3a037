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
    public final void b(i1_2 viewHolder, int position) {
        LocationViewHolder holder = (LocationViewHolder) viewHolder;
        View view = holder.a;
        LocationUiModel item = (LocationUiModel) this.differ.f.get(position);
        TextView titleView = holder.title;
        String title = item.title;
        boolean isFavorite = item.isFavorite;
        titleView.setText(title);
        holder.subtitle.setText(item.subtitle);
        // A track always shows the route icon, even when it is a favorite. Only points switch
        // between the filled star and the map pin.
        int iconRes = item.type == LocationKind.TRACK ? R.drawable.ic_route : isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_map_pin;
        ImageView iconView = holder.icon;
        iconView.setImageResource(iconRes);
        ImageButton favoriteButton = (ImageButton) view.findViewById(R.id.btnLocationFavorite);
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
        // The description names what a tap will do: remove when already a favorite, add otherwise.
        // The tooltip copies it.
        favoriteButton.setContentDescription(favoriteButton.getContext().getString(isFavorite ? R.string.library_remove_favorite : R.string.library_add_favorite));
        favoriteButton.setTooltipText(favoriteButton.getContentDescription());
        favoriteButton.setOnClickListener(new LocationActionListener(this, item, 0));
        View actionsButton = view.findViewById(R.id.btnLocationActions);
        // The row title goes into the description, so screen readers can tell the actions buttons
        // of different rows apart.
        actionsButton.setContentDescription(actionsButton.getContext().getString(R.string.main_row_actions, item.title));
        actionsButton.setTooltipText(actionsButton.getContentDescription());
        actionsButton.setOnClickListener(new LocationActionListener(this, item, 1));
        // Every listener is replaced on each bind, so a recycled row never reports the item it
        // showed before.
        view.setOnClickListener(new LocationActionListener(this, item, 2));
        view.setOnLongClickListener(new LocationLongClickListener(this, item));
    }

    @Override // g1.n0_2
    public final i1_2 c(ViewGroup viewGroup) {
        return new LocationViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location, viewGroup, false)));
    }
}
