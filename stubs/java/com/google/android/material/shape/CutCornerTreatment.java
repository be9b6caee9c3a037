// Stands in for material.shape.CutCornerTreatment.
package com.google.android.material.shape;

import com.google.android.material.shape.CornerTreatment;

public final class CutCornerTreatment extends CornerTreatment {
    /**
     * The kind argument is ignored.
     */
    public CutCornerTreatment(int kind) {
    }
}
