package app.location;

import android.view.View;

import g1.i1_2;

/**
 * Only the root is kept; child views are looked up again on every bind.
 */
public final class PlaceResultHolder extends i1_2 {

    public final View view;

    public PlaceResultHolder(View view) {
        super(view);
        this.view = view;
    }
}
