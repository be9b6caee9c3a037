/*
 * Keeps only the row's root view; PlaceResultAdapter looks up the child views on each bind.
 */
package app.location;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceResultHolder extends RecyclerView.ViewHolder {

    public final View view;

    public PlaceResultHolder(View view) {
        super(view);
        this.view = view;
    }
}
