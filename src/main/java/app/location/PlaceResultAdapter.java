/*
 * Lists place search results using the same row layout as locations. The results list is replaced
 * by assigning the field directly, and nothing here diffs it or calls notify. Each bind looks up
 * the title and subtitle views, hides the actions button and attaches a new click handler that
 * carries the bound result.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gnss.ClickHandler;
import app.ui.MainUiHandler;

import com.dralera.tools.R;

import java.util.List;
import java.util.Objects;
import kotlin.collections.EmptyList;

public final class PlaceResultAdapter extends RecyclerView.Adapter {
    public final MainUiHandler callback;
    public List results;

    public PlaceResultAdapter(MainUiHandler callback) {
        this.callback = callback;
        // Starting from the empty list gives a count of 0 until results are assigned.
        this.results = EmptyList.INSTANCE;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.results.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaceResultHolder holder = (PlaceResultHolder) viewHolder;
        PlaceResult result = (PlaceResult) this.results.get(position);
        View view = holder.view;
        ((TextView) view.findViewById(R.id.tvTitle)).setText(result.title);
        ((TextView) view.findViewById(R.id.tvSubtitle)).setText(result.address);
        // Search results reuse the location row layout but offer no actions menu.
        view.findViewById(R.id.btnLocationActions).setVisibility(View.GONE);
        // The handler is created again on each bind, so a recycled row carries the result now at
        // its position.
        view.setOnClickListener(new ClickHandler(3, this, result));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new PlaceResultHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location, viewGroup, false)));
    }
}
