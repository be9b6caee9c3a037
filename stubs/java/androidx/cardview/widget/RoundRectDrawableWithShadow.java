// Stands in for androidx.cardview.widget.RoundRectDrawableWithShadow's padding statics: the shadow size, plus
// (1 - cos 45°) of the corner radius when corners may not overlap the content; vertical padding takes 1.5 times the
// shadow.
package androidx.cardview.widget;

public final class RoundRectDrawableWithShadow {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5F + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5F;
    }
}
