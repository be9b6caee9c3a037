// Stands in for material.progressindicator.LinearProgressIndicator (= x3.d_2).
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public class LinearProgressIndicator extends x3.d_2 {
    public LinearProgressIndicator(Context context) {
        super(context, null);
    }

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
