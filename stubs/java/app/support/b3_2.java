// Stands in for androidx.appcompat.widget.Toolbar's menu callback (g = the Toolbar; h = onMenuModeChange).
package app.support;

import androidx.appcompat.widget.Toolbar;

public class b3_2 implements o_2 {
    public final Toolbar g;

    public b3_2(Toolbar toolbar) {
        this.g = toolbar;
    }

    public void h(k.l_2 menu) {
    }
}
