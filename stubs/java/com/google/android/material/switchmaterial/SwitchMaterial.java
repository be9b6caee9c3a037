// Stands in for material.switchmaterial.SwitchMaterial: AppCompat's switch (app.support.v2_2).
package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchMaterial extends app.support.v2_2 {
    public SwitchMaterial(Context context) {
        super(context, null);
    }

    public SwitchMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
