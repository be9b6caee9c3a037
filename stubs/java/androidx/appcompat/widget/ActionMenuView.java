// Stands in for androidx.appcompat.widget.ActionMenuView (mPresenter, mMenuBuilderCallback, mOnMenuItemClickListener).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionMenuView extends android.widget.ActionMenuView {
    public final ActionMenuPresenter mPresenter = new ActionMenuPresenter(this);
    public Toolbar.MenuCallbacks mMenuBuilderCallback;
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Declares no method here; AndroidX's interface has onMenuItemClick(MenuItem).
     */
    public interface OnMenuItemClickListener {
    }
}
