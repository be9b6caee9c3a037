// Stands in for material.shape.AbsoluteCornerSize.
package c4;

public final class a_2 {
    public final float a;

    public a_2(float size) {
        this.a = size;
    }
}
