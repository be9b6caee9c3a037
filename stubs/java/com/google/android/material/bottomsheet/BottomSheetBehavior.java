// Stands in for material.bottomsheet.BottomSheetBehavior: places its sheet at the bottom of the
// CoordinatorLayout by state (3 expanded, 4 collapsed at the peek height, 5 hidden) and tells the callbacks in Y.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    // A flag MainActivity sets (likely draggable); kept only.
    public boolean n = true;
    public int N = 4;
    public ViewDragHelper O;
    public final ArrayList Y = new ArrayList();
    private final com.google.android.material.bottomsheet.BottomSheetBehavior.StateSettlingTracker settler = new com.google.android.material.bottomsheet.BottomSheetBehavior.StateSettlingTracker(this);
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
        if (O == null) {
            O = new ViewDragHelper();
        }
        viewRef = new WeakReference<>(child);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        if (N != 1 && N != 2) {
            child.offsetTopAndBottom(topFor(N, child) - child.getTop());
        }
        for (Object callback : new ArrayList(Y)) {
            ((BottomSheetBehavior.BottomSheetCallback) callback).onLayoutChanged(child);
        }
        return true;
    }

    // setFitToContents
    public void F(boolean fitToContents) {
        this.fitToContents = fitToContents;
        place();
    }

    // setHideable
    public void G(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && N == 5) {
            I(4);
        }
    }

    // setPeekHeight
    public void H(int peekHeight) {
        this.peekHeight = peekHeight;
        if (N == 4) {
            place();
        }
    }

    // setState
    public void I(int state) {
        if (state == N || (state == 5 && !hideable) || (state != 3 && state != 4 && state != 5)) {
            return;
        }
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            N = state;
            return;
        }
        J(2);
        child.offsetTopAndBottom(topFor(state, child) - child.getTop());
        settler.a(state);
    }

    // setStateInternal
    public void J(int state) {
        if (N == state) {
            return;
        }
        N = state;
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            return;
        }
        for (Object callback : new ArrayList(Y)) {
            ((BottomSheetBehavior.BottomSheetCallback) callback).onStateChanged(child, state);
        }
    }

    public int getState() {
        return N;
    }

    public void setState(int state) {
        I(state);
    }

    private void place() {
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null && N != 1 && N != 2) {
            child.offsetTopAndBottom(topFor(N, child) - child.getTop());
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
        return Math.max(expanded, parentHeight - peek);
    }
}
