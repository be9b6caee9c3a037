// Stands in for androidx.appcompat.widget.Toolbar (mMenuView, mMenuHostHelper with its providers,
// mOnMenuItemClickListener, told of the framework toolbar's item clicks).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar implements android.widget.Toolbar.OnMenuItemClickListener {
    public final ActionMenuView mMenuView;
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made at once here, while the library creates the menu view only when it is first needed.
        mMenuView = new ActionMenuView(context, null);
        mMenuView.mMenuBuilderCallback = new MenuCallbacks(this);
        mMenuView.mOnMenuItemClickListener = mMenuView.mMenuBuilderCallback;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(item);
    }

    public interface OnMenuItemClickListener {
        /**
         * This returns false by default here, while the library's interface method is abstract.
         */
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    /** androidx.core's MenuHostHelper: the menu providers. */
    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList mMenuProviders = new CopyOnWriteArrayList();
    }

    /** The toolbar's listener and menu callback on its ActionMenuView. */
    public static class MenuCallbacks implements ActionMenuView.OnMenuItemClickListener {
        public final Toolbar toolbar;

        public MenuCallbacks(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void onMenuModeChange(MenuBuilder menu) {
        }
    }
}
