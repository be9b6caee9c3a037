// Stands in for androidx.cardview.widget.CardView.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public boolean mCompatPadding;
    public boolean mPreventCornerOverlap = true;

    /**
     * Unlike the library, ignores the compat-padding and corner-overlap attributes.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getUseCompatPadding() {
        return mCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return mPreventCornerOverlap;
    }
}
