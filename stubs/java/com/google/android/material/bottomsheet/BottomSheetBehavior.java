// Stands in for material.bottomsheet.BottomSheetBehavior: places its sheet at the bottom of the
// CoordinatorLayout by state (3 expanded, 4 collapsed at the peek height, 5 hidden) and tells its callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public abstract static class BottomSheetCallback {
        /**
         * Material's callback also has onSlide, called as the sheet moves; this one has no such
         * method.
         */
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onLayout(View bottomSheet);
    }

    // Nothing animates here: the sheet is already in place, so settling ends at once.
    public static final class StateSettlingTracker {
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;
        public final BottomSheetBehavior behavior;

        public StateSettlingTracker(BottomSheetBehavior behavior) {
            this.behavior = behavior;
        }

        public final void continueSettlingToState(int targetState) {
            this.targetState = targetState;
            behavior.setStateInternal(targetState);
        }
    }

    // MainActivity sets it; kept only.
    public boolean draggable = true;
    public int state = 4;
    public ViewDragHelper viewDragHelper;
    public final ArrayList callbacks = new ArrayList();
    private final StateSettlingTracker settler = new StateSettlingTracker(this);
    private boolean hideable;
    private boolean fitToContents = true;
    // -1: automatic peek height.
    private int peekHeight = -1;
    private WeakReference<V> viewRef;
    private int parentWidth;
    private int parentHeight;

    public BottomSheetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (viewDragHelper == null) {
            // This behavior handles no touch, so the sheet is never dragged; Material drags it
            // with this helper.
            viewDragHelper = new ViewDragHelper();
        }
        viewRef = new WeakReference<>(child);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        if (state != 1 && state != 2) {
            child.offsetTopAndBottom(topFor(state, child) - child.getTop());
        }
        for (Object callback : new ArrayList(callbacks)) {
            ((BottomSheetCallback) callback).onLayout(child);
        }
        return true;
    }

    public void setFitToContents(boolean fitToContents) {
        this.fitToContents = fitToContents;
        place();
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && state == 5) {
            setState(4);
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (state == 4) {
            place();
        }
    }

    public void setState(int state) {
        // States 1 and 2, which Material rejects with IllegalArgumentException, and 6 (half
        // expanded), which it supports, are silently ignored here.
        if (state == this.state || (state == 5 && !hideable) || (state != 3 && state != 4 && state != 5)) {
            return;
        }
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            this.state = state;
            return;
        }
        setStateInternal(2);
        child.offsetTopAndBottom(topFor(state, child) - child.getTop());
        settler.continueSettlingToState(state);
    }

    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            return;
        }
        for (Object callback : new ArrayList(callbacks)) {
            ((BottomSheetCallback) callback).onStateChanged(child, state);
        }
    }

    public int getState() {
        return state;
    }

    private void place() {
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null && state != 1 && state != 2) {
            child.offsetTopAndBottom(topFor(state, child) - child.getTop());
        }
    }

    private int topFor(int state, View child) {
        int expanded = fitToContents ? Math.max(0, parentHeight - child.getHeight()) : 0;
        if (state == 3) {
            return expanded;
        }
        if (state == 5) {
            return parentHeight;
        }
        int peek = peekHeight;
        if (peek == -1) {
            // Automatic peek: 64 dp at least, else what a 16:9 keyline leaves.
            peek = Math.max((int) (64 * child.getResources().getDisplayMetrics().density), parentHeight - parentWidth * 9 / 16);
        }
        // Material also caps the automatic peek at the sheet's own height; this does not.
        return Math.max(expanded, parentHeight - peek);
    }
}
