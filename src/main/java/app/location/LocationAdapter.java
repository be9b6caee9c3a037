/*
 * Shows location rows in a RecyclerView, keeping the list in an AsyncListDiffer. The differ runs
 * its diffs on an executor shared by all adapters and sends the resulting changes to this adapter
 * through an AdapterListUpdateCallback. Binding reads each item from differ.readOnlyList and fills
 * the holder's views. It then attaches new click and long-click listeners, which send the item
 * back through the three callbacks passed to the constructor.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainUiHandler;

import com.dralera.tools.R;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function1;

public final class LocationAdapter extends RecyclerView.Adapter {
    public final AsyncListDiffer differ;
    public final MainUiHandler onFavoriteClick;
    public final Function1 onItemAction;
    public final Function1 onItemClick;

    public LocationAdapter(Function1 itemClickCallback, Function1 itemActionCallback, MainUiHandler favoriteClickCallback) {
        AsyncListDiffer.ListListener listListener = new AsyncListDiffer.ListListener(this);
        // read only for its class-initialization side effect
        Object differStatic = AsyncListDiffer.mainThreadExecutor;
        // AdapterListUpdateCallback turns each insert, remove, move or change the differ finds
        // into the matching notify call on this adapter.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // The pool is created lazily under a lock on AsyncDifferConfig.Builder.executorLock, so concurrent adapters share one
        // two-thread pool instead of each creating one.
        synchronized (AsyncDifferConfig.Builder.executorLock) {
            if (AsyncDifferConfig.Builder.diffExecutor == null) {
                AsyncDifferConfig.Builder.diffExecutor = Executors.newFixedThreadPool(2);
            }
        }
        // The shared pool is read after the lock is released, which is safe because it is only
        // ever set once and never cleared.
        ExecutorService executor = AsyncDifferConfig.Builder.diffExecutor;
        AsyncDifferConfig config = new AsyncDifferConfig(executor);
        this.differ = new AsyncListDiffer(updateCallback, config);
        // Registers listListener on differ.listeners so list changes reach this adapter.
        this.differ.listeners.add(listListener);
        this.onItemClick = itemClickCallback;
        this.onItemAction = itemActionCallback;
        this.onFavoriteClick = favoriteClickCallback;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Both the row count and bind read differ.readOnlyList, so the count always matches the rows being
        // bound.
        return this.differ.readOnlyList.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocationViewHolder holder = (LocationViewHolder) viewHolder;
        View view = holder.itemView;
        LocationUiModel item = (LocationUiModel) this.differ.readOnlyList.get(position);
        TextView titleView = holder.title;
        String title = item.title;
        boolean isFavorite = item.isFavorite;
        titleView.setText(title);
        holder.subtitle.setText(item.subtitle);
        // A TRACK row always shows the route icon, whatever its favorite flag. A POINT row shows a
        // filled star when it is a favorite and a map pin when it is not.
        int iconRes = item.type == LocationKind.TRACK ? R.drawable.ic_route : isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_map_pin;
        ImageView iconView = holder.icon;
        iconView.setImageResource(iconRes);
        // The holder caches only the icon, title and subtitle, so the favorite and actions buttons
        // are looked up again on every bind.
        ImageButton favoriteButton = (ImageButton) view.findViewById(R.id.btnLocationFavorite);
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
        // The description switches between the remove and add strings, and the tooltip on the next
        // line copies it, so both always match the star shown.
        favoriteButton.setContentDescription(favoriteButton.getContext().getString(isFavorite ? R.string.library_remove_favorite : R.string.library_add_favorite));
        favoriteButton.setTooltipText(favoriteButton.getContentDescription());
        // Listeners are replaced on every bind so that a recycled view reports the item now at its
        // position, not the one it showed before.
        favoriteButton.setOnClickListener(new LocationActionListener(this, item, 0));
        View actionsButton = view.findViewById(R.id.btnLocationActions);
        // The actions label is formatted with the row title, giving each row a distinct
        // description.
        actionsButton.setContentDescription(actionsButton.getContext().getString(R.string.main_row_actions, item.title));
        actionsButton.setTooltipText(actionsButton.getContentDescription());
        actionsButton.setOnClickListener(new LocationActionListener(this, item, 1));
        view.setOnClickListener(new LocationActionListener(this, item, 2));
        // A long press on the row reaches the same item-action callback as the actions button.
        view.setOnLongClickListener(new LocationLongClickListener(this, item));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches holder
        // views itself.
        return new LocationViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location, viewGroup, false)));
    }
}
