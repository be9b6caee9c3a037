// Stands in for androidx.cardview RoundRectDrawableWithShadow's padding statics: the shadow size,
// plus (1 - cos 45°) of the corner radius when corners may not overlap the content; vertical
// padding takes 1.5 times the shadow.
package p;

public final class c_2 {
    private static final double CORNER = 1 - Math.cos(Math.toRadians(45));

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + CORNER * cornerRadius) : maxShadowSize;
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5F + CORNER * cornerRadius) : maxShadowSize * 1.5F;
    }
}
