// Stands in for androidx.coordinatorlayout.widget.CoordinatorLayout: lays out its children, then
// hands each child that has a behaviour (u.e_2.a) to that behaviour.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat t_3;
    public boolean u_3;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = ((u.e_2) child.getLayoutParams()).a;
            if (behavior != null) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    @Override
    public u.e_2 generateLayoutParams(AttributeSet attrs) {
        return new u.e_2(getContext(), attrs);
    }

    @Override
    protected u.e_2 generateDefaultLayoutParams() {
        return new u.e_2(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected u.e_2 generateLayoutParams(ViewGroup.LayoutParams params) {
        return new u.e_2(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof u.e_2;
    }

    /** Behaviour of a child view; gets the child after the layout has placed it. */
    public abstract static class Behavior<V extends View> {
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }
}
