// Stands in for androidx.appcompat.widget.SwitchCompat: a Switch.
package app.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class v2_2 extends Switch {
    public v2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
