// Stands in for material.internal.TextDrawableHelper.TextDrawableDelegate (a() = onTextSizeChange).
package u3;

public interface h {
    void a();
}
