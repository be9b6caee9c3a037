// Stands in for material.progressindicator.LinearProgressIndicator.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public class LinearProgressIndicator extends BaseProgressIndicator {
    public LinearProgressIndicator(Context context) {
        super(context, null);
    }

    /**
     * Passes no default style attribute, where Material applies linearProgressIndicatorStyle.
     */
    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
