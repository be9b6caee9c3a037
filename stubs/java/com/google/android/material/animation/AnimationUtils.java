// Stands in for material.animation.AnimationUtils (lerp).
package com.google.android.material.animation;

public final class AnimationUtils {
    public static float lerp(float start, float end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start + (end - start) * ((fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
