// Stands in for material.textfield.EndCompoundLayout: the end icon of a TextInputLayout and its delegate.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.internal.CheckableImageButton;

public final class EndCompoundLayout extends FrameLayout {
    public final CheckableImageButton endIconView;
    private final EndIconDelegate delegate = new EndIconDelegate();

    // Stands in for material.textfield.EndIconDelegate; without an end icon mode it does nothing.
    public static class EndIconDelegate {
        public void afterEditTextChanged() {
        }

        public void beforeEditTextChanged() {
        }
    }

    public EndCompoundLayout(Context context) {
        super(context);
        endIconView = new CheckableImageButton(context);
        endIconView.setVisibility(View.GONE);
        addView(endIconView);
    }

    public final EndIconDelegate getEndIconDelegate() {
        return delegate;
    }
}
