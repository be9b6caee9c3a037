// Stands in for androidx.appcompat.widget.ActionMenuPresenter (showOverflowMenu).
package androidx.appcompat.widget;

public final class ActionMenuPresenter {
    public final android.widget.ActionMenuView menuView;

    public ActionMenuPresenter(android.widget.ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public final boolean showOverflowMenu() {
        return menuView.showOverflowMenu();
    }
}
