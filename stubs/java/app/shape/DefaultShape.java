// Stands in for material.shape.RoundedCornerTreatment.
package app.shape;

public final class DefaultShape extends app.graphics.MeasurementUtils {
    public DefaultShape(int kind) {
    }
}
