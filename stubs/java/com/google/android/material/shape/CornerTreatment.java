// Stands in for material.shape.CornerTreatment.
package com.google.android.material.shape;

public class CornerTreatment {
}
