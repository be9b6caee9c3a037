// Stands in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener.
package app.support;

public interface f3_2 {
}
