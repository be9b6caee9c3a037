// Stands in for androidx.cardview.widget.CardViewDelegate as CardView implements it: the card's
// background drawable (mCardBackground), the card itself (cardView) and setShadowPadding.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CardViewDelegate {
    public Drawable mCardBackground;
    public View cardView;

    public void setShadowPadding(int left, int top, int right, int bottom) {
        // Unlike the library, this adds no content padding.
        cardView.setPadding(left, top, right, bottom);
    }
}
