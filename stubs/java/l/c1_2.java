// Stands in for androidx.appcompat.widget.AppCompatTextView.
package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class c1_2 extends TextView {
    public c1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
