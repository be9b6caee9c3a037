// Stands in for material.animation.AnimationUtils (lerp).
package d3;

public final class a_2 {
    public static float b(float start, float end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start + (end - start) * ((fraction - startFraction) / (endFraction - startFraction));
    }

    public static int c(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
