// Stands in for material.badge.BadgeState: the overriding and current states (the tree's badge.BadgeState) and the sizes.
package com.google.android.material.badge;

import android.content.Context;

import java.util.Locale;

public final class BadgeState {
    public final badge.BadgeState overridingState;
    public final badge.BadgeState currentState;
    public final float badgeRadius;
    public final float badgeWithTextRadius;
    public final float badgeWidth;
    public final float badgeHeight;
    public final float badgeWithTextWidth;
    public final float badgeWithTextHeight;
    public final int horizontalInset;
    public final int horizontalInsetWithText;
    public final int offsetAlignmentMode;
    public final int badgeFixedEdge;

    public BadgeState(Context context) {
        // All values are fixed here, where Material reads them from attributes and the theme.
        float density = context.getResources().getDisplayMetrics().density;
        overridingState = new badge.BadgeState();
        currentState = new badge.BadgeState();
        // -1 radii size the badge by width and height.
        badgeRadius = -1.0f;
        badgeWithTextRadius = -1.0f;
        badgeWidth = 6 * density;
        badgeHeight = 6 * density;
        badgeWithTextWidth = 16 * density;
        badgeWithTextHeight = 16 * density;
        horizontalInset = 0;
        horizontalInsetWithText = 0;
        offsetAlignmentMode = 0;
        badgeFixedEdge = 0;
        currentState.number = -1;
        currentState.maxCharacterCount = 4;
        currentState.backgroundColor = 0xFFB3261E;
        currentState.textColor = 0xFFFFFFFF;
        currentState.textAppearanceResId = android.R.style.TextAppearance_Small;
        currentState.badgeWidth = (int) badgeWidth;
        currentState.badgeHeight = (int) badgeHeight;
        currentState.badgeWidthWithText = (int) badgeWithTextWidth;
        currentState.badgeHeightWithText = (int) badgeWithTextHeight;
        currentState.gravity = 8388661;
        currentState.offsetX = 0;
        currentState.offsetY = 0;
        currentState.offsetXWithText = 0;
        currentState.offsetYWithText = 0;
        currentState.fontScaleDelta = 0;
        currentState.textHorizontalOffset = (int) (4 * density);
        currentState.textVerticalOffset = 0;
        currentState.horizontalInset = 0;
        currentState.verticalInset = 0;
        currentState.avoidClipping = Boolean.FALSE;
        currentState.extraOffset = 0;
        currentState.locale = Locale.getDefault();
    }
}
