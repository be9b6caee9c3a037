// Stands in for androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Drawable;

public abstract class VectorDrawableCompat extends Drawable {
}
