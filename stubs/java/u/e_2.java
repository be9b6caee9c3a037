// Stands in for androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams (a = behaviour, b = setBehavior).
package u;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class e_2 extends FrameLayout.LayoutParams {
    public CoordinatorLayout.Behavior a;

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public void b(CoordinatorLayout.Behavior behavior) {
        this.a = behavior;
    }
}
