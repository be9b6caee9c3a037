// Stands in for androidx.appcompat.widget.ActionMenuPresenter (l = showOverflowMenu).
package l;

public final class k_2 {
    public final android.widget.ActionMenuView menuView;

    public k_2(android.widget.ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public final boolean l() {
        return menuView.showOverflowMenu();
    }
}
