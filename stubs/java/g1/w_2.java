// Stands in for androidx.recyclerview.widget.FastScroller (show/hide animator and its state).
package g1;

import android.animation.ValueAnimator;

public final class w_2 {
    public final ValueAnimator z = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int A;
}
