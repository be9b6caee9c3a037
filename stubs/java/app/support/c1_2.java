// Stands in for androidx.appcompat.widget.AppCompatTextView.
package app.support;

import android.content.Context;
import android.util.AttributeSet;

public class c1_2 extends l.c1_2 {
    public c1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
