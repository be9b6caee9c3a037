// Stands in for androidx.recyclerview.widget.FastScroller (show/hide animator and its state).
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public final class FastScroller {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int animationState;
}
