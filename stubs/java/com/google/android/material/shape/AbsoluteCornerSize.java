// Stands in for material.shape.AbsoluteCornerSize.
package com.google.android.material.shape;

public final class AbsoluteCornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }
}
