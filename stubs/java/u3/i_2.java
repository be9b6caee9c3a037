// Stands in for material.internal.TextDrawableHelper: the text paint and the measured text size.
package u3;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class i_2 {
    public final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float d;
    public boolean e = true;
    public z3.d_2 g;
    private float width;
    private final WeakReference<h> delegate;

    public i_2(h delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    public final float a(String text) {
        if (e) {
            b(text);
        }
        return width;
    }

    public final void b(String text) {
        width = text == null ? 0.0f : a.measureText(text);
        d = text == null ? 0.0f : Math.abs(a.getFontMetrics().ascent);
        e = false;
    }

    public final void c(z3.d_2 textAppearance, Context context) {
        if (g != textAppearance) {
            g = textAppearance;
            if (textAppearance.textSize > 0) {
                a.setTextSize(textAppearance.textSize);
            }
            e = true;
            h target = delegate.get();
            if (target != null) {
                target.a();
            }
        }
    }
}
