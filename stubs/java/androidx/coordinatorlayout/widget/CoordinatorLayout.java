// Stands in for androidx.coordinatorlayout.widget.CoordinatorLayout: lays out its children, then
// hands each child that has a behaviour (its LayoutParams.mBehavior) to that behaviour.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child is laid out first and the behaviour's result is ignored, while the library
        // asks the behaviour first and lays the child out itself only when that returns false.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).mBehavior;
            if (behavior != null) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    @Override
    public CoordinatorLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CoordinatorLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected CoordinatorLayout.LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected CoordinatorLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new CoordinatorLayout.LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof CoordinatorLayout.LayoutParams;
    }

    /** Behaviour of a child view; gets the child after the layout has placed it. */
    public abstract static class Behavior<V extends View> {
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Behavior mBehavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            // This reads no layout_behavior attribute, which the library parses into a behaviour.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setBehavior(Behavior behavior) {
            this.mBehavior = behavior;
        }
    }
}
