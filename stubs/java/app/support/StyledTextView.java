// Stands in for androidx.appcompat.widget.AppCompatTextView.
package app.support;

import android.content.Context;
import android.util.AttributeSet;

public class StyledTextView extends l.c1_2 {
    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
