// Stands in for material.shape.ShapeAppearanceModel.Builder (e/f/g/h = top left, top right, bottom right, bottom left).
package c4;

public final class o_2 {
    public a_2 e;
    public a_2 f;
    public a_2 g;
    public a_2 h;

    public final p_2 a() {
        return new p_2(this);
    }
}
