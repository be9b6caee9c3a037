// Stands in for material.shape.CutCornerTreatment.
package app.shape;

public final class AlternateShape extends app.graphics.MeasurementUtils {
    public AlternateShape(int kind) {
    }
}
