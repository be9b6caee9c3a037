// Stands in for androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.
package v1;

import android.graphics.drawable.Drawable;

public abstract class o_2 extends Drawable {
}
