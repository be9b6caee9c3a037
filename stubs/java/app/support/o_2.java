// Stands in for androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener.
package app.support;

public interface o_2 {
}
