// Stands in for material.shape.RoundedCornerTreatment.
package com.google.android.material.shape;

import com.google.android.material.shape.CornerTreatment;

public final class RoundedCornerTreatment extends CornerTreatment {
    public RoundedCornerTreatment(int kind) {
    }
}
