// Stands in for material.badge.BadgeState: the overriding state a, the current state b and the sizes.
package badge;

import android.content.Context;

import java.util.Locale;

public final class c_2 {
    public final BadgeState a;
    public final BadgeState b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;
    public final int i;
    public final int j;
    public final int k;
    public final int l;

    public c_2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        a = new BadgeState();
        b = new BadgeState();
        // -1 radii size the badge by width and height.
        c = -1.0f;
        d = -1.0f;
        e = 6 * density;
        f = 6 * density;
        g = 16 * density;
        h = 16 * density;
        i = 0;
        j = 0;
        k = 0;
        l = 0;
        b.number = -1;
        b.maxCharacterCount = 4;
        b.backgroundColor = 0xFFB3261E;
        b.textColor = 0xFFFFFFFF;
        b.textAppearanceResId = android.R.style.TextAppearance_Small;
        b.badgeWidth = (int) e;
        b.badgeHeight = (int) f;
        b.badgeWidthWithText = (int) g;
        b.badgeHeightWithText = (int) h;
        b.gravity = 8388661;
        b.offsetX = 0;
        b.offsetY = 0;
        b.offsetXWithText = 0;
        b.offsetYWithText = 0;
        b.fontScaleDelta = 0;
        b.textHorizontalOffset = (int) (4 * density);
        b.textVerticalOffset = 0;
        b.horizontalInset = 0;
        b.verticalInset = 0;
        b.avoidClipping = Boolean.FALSE;
        b.extraOffset = 0;
        b.locale = Locale.getDefault();
    }
}
