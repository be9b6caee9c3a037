// Stands in for androidx.core.widget.ListViewAutoScrollHelper (mTarget = the target view, mScroller, mAnimating /
// mNeedsReset / mNeedsCancel, mListView = the list it scrolls, the subclass's own mTarget).
package androidx.core.widget;

import android.widget.ListView;

import androidx.appcompat.widget.DropDownListView;

public final class ListViewAutoScrollHelper {
    public final DropDownListView mTarget;
    public final ListView mListView;
    public final AutoScrollHelper.ClampedScroller mScroller = new AutoScrollHelper.ClampedScroller();
    public boolean mAnimating;
    public boolean mNeedsReset;
    public boolean mNeedsCancel;

    public ListViewAutoScrollHelper(DropDownListView target) {
        this.mTarget = target;
        this.mListView = target;
    }

    /** There is a direction and the list can still scroll that way. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(mScroller.mTargetVelocityY);
        return direction != 0 && mListView.canScrollList(direction);
    }
}
