// Stands in for material.textfield.EndCompoundLayout: the end icon m of a TextInputLayout and its delegate a().
package i4;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.internal.CheckableImageButton;

public final class o_2 extends FrameLayout {
    public final CheckableImageButton m;
    private final EndIconDelegate delegate = new EndIconDelegate();

    // Stands in for material.textfield.EndIconDelegate; without an end icon mode it does nothing.
    public static class EndIconDelegate {
        public void a() {
        }

        public void b() {
        }
    }

    public o_2(Context context) {
        super(context);
        m = new CheckableImageButton(context);
        m.setVisibility(View.GONE);
        addView(m);
    }

    public final EndIconDelegate a() {
        return delegate;
    }
}
