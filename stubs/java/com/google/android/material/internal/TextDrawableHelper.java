// Stands in for material.internal.TextDrawableHelper: the text paint and the measured text size.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

public final class TextDrawableHelper {
    public interface TextDrawableDelegate {
        void onTextSizeChange();
    }

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float textHeight;
    public boolean textSizeDirty = true;
    public TextAppearance textAppearance;
    private float width;
    private final WeakReference<TextDrawableDelegate> delegate;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    public final float getTextWidth(String text) {
        if (textSizeDirty) {
            refreshTextDimens(text);
        }
        return width;
    }

    public final void refreshTextDimens(String text) {
        width = text == null ? 0.0f : textPaint.measureText(text);
        textHeight = text == null ? 0.0f : Math.abs(textPaint.getFontMetrics().ascent);
        textSizeDirty = false;
    }

    public final void setTextAppearance(TextAppearance textAppearance, Context context) {
        if (textAppearance != textAppearance) {
            textAppearance = textAppearance;
            if (textAppearance.textSize > 0) {
                textPaint.setTextSize(textAppearance.textSize);
            }
            textSizeDirty = true;
            TextDrawableDelegate target = delegate.get();
            if (target != null) {
                target.onTextSizeChange();
            }
        }
    }
}
