// Stands in for androidx.core.content.res.ResourcesCompat.FontCallback (h = font retrieved).
package y;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void h(Typeface typeface);
}
