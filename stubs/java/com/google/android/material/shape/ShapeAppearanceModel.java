// Stands in for material.shape.ShapeAppearanceModel: the four corner sizes.
package com.google.android.material.shape;

import android.content.Context;

/**
 * Unlike Material's model, which also holds a corner treatment for each corner and an edge
 * treatment for each edge, this one keeps only the four corner sizes.
 */
public final class ShapeAppearanceModel {
    public static final class Builder {
        public AbsoluteCornerSize topLeftCornerSize;
        public AbsoluteCornerSize topRightCornerSize;
        public AbsoluteCornerSize bottomRightCornerSize;
        public AbsoluteCornerSize bottomLeftCornerSize;

        public final ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }

    public final AbsoluteCornerSize topLeftCornerSize;
    public final AbsoluteCornerSize topRightCornerSize;
    public final AbsoluteCornerSize bottomRightCornerSize;
    public final AbsoluteCornerSize bottomLeftCornerSize;

    ShapeAppearanceModel(Builder builder) {
        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;
    }

    // Shape styles are not resolved here: every corner gets the given size.
    public static Builder builder(Context context, int style, int overlay, AbsoluteCornerSize cornerSize) {
        Builder builder = new Builder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        return builder;
    }

    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        return builder;
    }
}
