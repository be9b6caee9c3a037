/*
 * Draws a badge: a filled shape with optional centred text, placed relative to an anchor view. The
 * constructor copies settings from state.currentState into the text paint, the shape's fill and
 * the shape model, then asks for placement. updateBadgeCoordinates works out centerX, centerY,
 * halfWidth and halfHeight from the anchor's drawing rect, the offsets, the gravity and the layout
 * direction, lets adjustPositionWithinParents pull the badge back inside a clipping ancestor, and
 * stores the result in badgeBounds, which the shape drawable then uses. draw reads the same centre
 * fields, so the coordinates must be updated before the badge is drawn. attachToView supplies the
 * anchor, and every lookup through the weak references checks for a collected context or view.
 */
package badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.dralera.tools.R;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.shape.AbsoluteCornerSize;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.TextAppearance;

public final class BadgeDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {
    /**
     * Held weakly so the badge does not keep the context alive; methods that need it return early,
     * or return "", once it has been collected.
     */
    public final WeakReference contextRef;
    /**
     * Last rectangle computed by updateBadgeCoordinates; it is empty until an anchor is attached,
     * so draw does nothing before then.
     */
    public final Rect badgeBounds;
    public final TextDrawableHelper textDrawableHelper;
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Largest number shown before the overflow suffix is used; it is derived in the constructor
     * from the character limit, or else taken from maxNumber.
     */
    public final int maxCharacterCount;
    /**
     * A value of -1 means there is no fixed radius, so the half sizes come from the state's width
     * and height instead.
     */
    public float cornerRadius;
    /**
     * Badge centre in the anchor's coordinates, or in the custom parent's coordinates when one is
     * set; draw places the text here.
     */
    public float centerY;
    public float centerX;
    public float halfHeight;
    public float halfWidth;
    /**
     * Both references stay null until attachToView; updateBadgeCoordinates does nothing without a
     * live anchor.
     */
    public WeakReference anchorViewRef;
    public WeakReference customParentRef;
    public final com.google.android.material.badge.BadgeState state;

    public BadgeDrawable(Context context) {
        this.contextRef = new WeakReference(context);
        ThemeEnforcement.checkTheme(context, ThemeEnforcement.MATERIAL_CHECK_ATTRS, "Theme.MaterialComponents");
        this.badgeBounds = new Rect();
        this.textDrawableHelper = new TextDrawableHelper(this);
        textDrawableHelper.textPaint.setTextAlign(Paint.Align.CENTER);
        this.state = new com.google.android.material.badge.BadgeState(context);
        Object unused = MaterialShapeDrawable.clearPaint;
        // The with-text sizes are used when there is text or a number, the plain sizes otherwise;
        // corners start at zero and are replaced in updateBadgeCoordinates when a radius is set.
        this.shapeDrawable = new MaterialShapeDrawable(
            ShapeAppearanceModel.builder(context,
                hasBadgeContent() ? state.currentState.badgeWidthWithText.intValue() : state.currentState.badgeWidth.intValue(),
                hasBadgeContent() ? state.currentState.badgeHeightWithText.intValue() : state.currentState.badgeHeight.intValue(),
                new AbsoluteCornerSize(0))
                .build());
        updateShapeAppearance();
        Context ctx = (Context) contextRef.get();

        // The text appearance and colour are applied only while the context is still reachable.
        if (ctx != null) {
            TextAppearance textAppearance = new TextAppearance(ctx,
                state.currentState.textAppearanceResId);
            if (textDrawableHelper.textAppearance != textAppearance) {
                textDrawableHelper.setTextAppearance(textAppearance, ctx);
                textDrawableHelper.textPaint.setColor(state.currentState.textColor);
                invalidateSelf();
                updateBadgeCoordinates();
                invalidateSelf();
            }
        }
        // Example: a limit of 4 characters gives 10^3 - 1 = 999, so 1000 and above overflow; -2
        // means no limit is set, and maxNumber is used instead.
        maxCharacterCount = state.currentState.maxCharacterCount != -2
            ? (int) Math.pow(10.0D,
            (double) (state.currentState.maxCharacterCount - 1)) - 1 : state.currentState.maxNumber;
        // Marking the text size dirty makes the next coordinate update measure the current text
        // before sizing the badge around it.
        textDrawableHelper.textSizeDirty = true;
        updateBadgeCoordinates();
        invalidateSelf();
        textDrawableHelper.textSizeDirty = true;
        updateShapeAppearance();
        updateBadgeCoordinates();
        invalidateSelf();
        textDrawableHelper.textPaint.setAlpha(getAlpha());
        invalidateSelf();
        ColorStateList backgroundColor =
            ColorStateList.valueOf(state.currentState.backgroundColor);

        // The fill is replaced only when it is not the same ColorStateList object already held.
        if (shapeDrawable.drawableState.fillColor != backgroundColor) {
            MaterialShapeDrawable shapeappearancedrawable = shapeDrawable;
            shapeappearancedrawable.setFillColor(backgroundColor);
            invalidateSelf();
        }
        textDrawableHelper.textPaint.setColor(state.currentState.textColor);
        invalidateSelf();
        if (anchorViewRef != null && anchorViewRef.get() != null) {
            View anchorView = (View) anchorViewRef.get();
            Reference customBadgeParentRef = customParentRef;
            FrameLayout customBadgeParent = null;

            if (customBadgeParentRef != null) {
                customBadgeParent = (FrameLayout) customBadgeParentRef.get();
            }
            attachToView(anchorView, customBadgeParent);
        }
        updateBadgeCoordinates();
        // Applies the stored visibility without restarting anything (second argument false).
        setVisible(state.currentState.visible, false);
    }

    /**
     * Moves the centre so the badge stays inside the nearest ancestor that clips, or inside
     * rootParentView. Without a custom parent, the offset starts at the anchor's own x/y, and each
     * ancestor's x/y is added while climbing. The climb stops at rootParentView, at an ancestor
     * whose parent is not a ViewGroup, or where that parent clips its children.
     */
    public final void adjustPositionWithinParents(View anchorView, View rootParentView) {
        final ViewParent clippedParent = getCustomBadgeParent();
        float anchorViewOffsetX = 0.0f;
        float anchorViewOffsetY = 0.0f;
        ViewParent parent;
        if (clippedParent == null) {
            anchorViewOffsetY = anchorView.getY();
            anchorViewOffsetX = anchorView.getX();
            parent = anchorView.getParent();
        } else {
            parent = clippedParent;
        }

        while (parent instanceof View) {
            if (parent == rootParentView) {
                break;
            }
            ViewParent nextAncestor = parent.getParent();
            if (nextAncestor instanceof ViewGroup) {
                if (((ViewGroup) nextAncestor).getClipChildren()) {
                    break;
                }
                View parentView = (View)parent;
                anchorViewOffsetY += parentView.getY();
                anchorViewOffsetX += parentView.getX();
                parent = parent.getParent();
            } else {
                break;
            }
        }
        // Clamps against the view where the climb stopped. Example: centerY 5 and halfHeight 8
        // with no offset give newY = -3, so centerY becomes 8 and the top edge sits at 0; centerY
        // 95 in a parent 100 high gives 95 + 8 - 100 = 3, so centerY becomes 92.
        if ((parent instanceof View)) {
            float newY = this.centerY - this.halfHeight + anchorViewOffsetY;
            float newX = this.centerX - this.halfWidth + anchorViewOffsetX;
            float clippedParentHeight = ((View) parent).getHeight();
            float heightMoveUpValue = this.centerY + this.halfHeight - clippedParentHeight + anchorViewOffsetY;
            float clippedParentWidth = ((View) parent).getWidth();
            float widthMoveLeftValue = this.centerX + this.halfWidth - clippedParentWidth + anchorViewOffsetX;

            if (newY < 0) {
                this.centerY += Math.abs(newY);
            }
            if (newX < 0) {
                this.centerX += Math.abs(newX);
            }
            if (heightMoveUpValue > 0) {
                this.centerY -= Math.abs(heightMoveUpValue);
            }
            if (widthMoveLeftValue > 0) {
                this.centerX -= Math.abs(widthMoveLeftValue);
            }
        }
    }

    /**
     * Text takes priority over the number. Text longer than the limit keeps limit - 1 characters
     * and is formatted with an ellipsis, so "Messages" with a limit of 4 keeps "Mes". Returns null
     * when there is neither text nor a number, and "" when the context is gone and the suffix
     * string cannot be loaded.
     */
    public final String getBadgeText() {
        com.google.android.material.badge.BadgeState badgeState = state;
        var text = state
            .currentState.text;
        Reference contextRef = this.contextRef;

        if (text != null) {
            int maxLength = badgeState.currentState.maxCharacterCount;
            if (maxLength != -2 && text.length() > maxLength) {
                Context context = (Context) contextRef.get();
                if (context == null) {
                    return "";
                }
                maxLength--;
                text = String.format(context.getString(R.string.m3_exceed_max_badge_text_suffix),
                    text.substring(0, maxLength), "…");
            }
        } else {
            if (!hasNumber()) {
                return null;
            }
            // Compares against the derived maximum: with a limit of 3 this is 99, so 120 is shown
            // as 99 with "+", and smaller numbers are formatted for the badge's locale.
            int maxNumber = maxCharacterCount;
            if (maxNumber != -2 && getNumber() > maxNumber) {
                Context context = (Context) contextRef.get();
                if (context == null) {
                    return "";
                }
                text = String
                    .format(badgeState.currentState.locale,
                        context.getString(R.string.mtrl_exceed_max_badge_number_suffix),
                        maxNumber, "+");
            } else {
                text = NumberFormat.getInstance(badgeState.currentState.locale)
                    .format(getNumber());
            }
        }
        return text;
    }

    /**
     * Null when no parent was given or it has been collected.
     */
    public final FrameLayout getCustomBadgeParent() {
        Reference reference;
        return (reference = customParentRef) != null ? (FrameLayout) reference.get() : null;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Skips drawing when the bounds are empty, the alpha is 0 or the drawable is hidden; the
        // shape is drawn first so the text lands on top.
        if (!getBounds().isEmpty() && getAlpha() != 0 && isVisible()) {
            shapeDrawable.draw(canvas);
            if (hasBadgeContent()) {
                String text = getBadgeText();
                if (text != null) {
                    Rect textBounds = new Rect();
                    TextDrawableHelper textDrawableHelper = this.textDrawableHelper;
                    Paint textPaint = textDrawableHelper.textPaint;
                    int length = text.length();
                    textPaint.getTextBounds(text, 0, length, textBounds);
                    // Subtracting the text's own vertical centre puts its visual middle on
                    // centerY. Example: text bounds from -10 to 0 give exactCenterY -5, so the
                    // baseline is centerY + 5.
                    float exactCenterY = centerY - textBounds.exactCenterY();

                    canvas.drawText(text, centerX,
                        textBounds.bottom <= 0 ? (int)exactCenterY :
                                Math.round(exactCenterY),
                            textDrawableHelper.textPaint);
                }
            }
        }
    }

    /**
     * -1 marks no number and is reported as 0.
     */
    public final int getNumber() {
        int number = state.currentState.number;

        return number != -1 ? number : 0;
    }

    public final boolean hasBadgeContent() {
        return this.state.currentState.text != null || hasNumber();
    }

    /**
     * A number counts only when no text is set and the number is not -1.
     */
    public final boolean hasNumber() {
        BadgeState badgeState = this.state.currentState;
        return badgeState.text == null && badgeState.number != -1;
    }

    @Override
    public final int getAlpha() {
        return state.currentState.alpha;
    }

    /**
     * Both intrinsic sizes mirror the last computed badgeBounds, so they are 0 before placement.
     */
    @Override
    public final int getIntrinsicHeight() {
        return this.badgeBounds.height();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.badgeBounds.width();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    /**
     * Rebuilds the shape with zero corners for the current content type; nothing happens once the
     * context is gone. updateBadgeCoordinates restores a fixed radius afterwards.
     */
    public final void updateShapeAppearance() {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        shapeDrawable.setShapeAppearanceModel(ShapeAppearanceModel.builder(context,
                hasBadgeContent() ? state.currentState.badgeWidthWithText.intValue()
                        : state.currentState.badgeWidth.intValue(),
                hasBadgeContent() ?  state.currentState.badgeHeightWithText.intValue()
                        : state.currentState.badgeHeight.intValue(),
                new AbsoluteCornerSize(0))
                .build());
        invalidateSelf();
    }

    /**
     * Turns off clipping on the anchor's parent so the badge may draw outside the anchor; that
     * parent must be a non-null ViewGroup. A null custom parent is stored as a reference to null,
     * so coordinates then stay in the anchor's own space.
     */
    public final void attachToView(View customBadgeAnchorView, FrameLayout customBadgeParent) {
        anchorViewRef = new WeakReference(customBadgeAnchorView);
        customParentRef = new WeakReference(customBadgeParent);
        var originalParent = (ViewGroup) customBadgeAnchorView.getParent();
        originalParent.setClipChildren(false);
        originalParent.setClipToPadding(false);
        updateBadgeCoordinates();
        invalidateSelf();
    }

    /**
     * A text size change only triggers a redraw; the bounds are recomputed only on the next
     * updateBadgeCoordinates.
     */
    @Override
    public final void onTextSizeChange() {
        invalidateSelf();
    }

    /**
     * Does nothing unless both the context and the anchor are still reachable.
     */
    public final void updateBadgeCoordinates() {
        var context = (Context) contextRef.get();
        View anchorView = null;
        Reference adjustedAnchorViewRef;
        if ((adjustedAnchorViewRef = anchorViewRef) != null) {
            anchorView = (View) adjustedAnchorViewRef.get();
        }
        if (context != null) {
            if (anchorView != null) {
                // The old bounds are kept so that the shape is given new bounds only when they
                // actually change.
                var originalBounds = new Rect();
                originalBounds.set(this.badgeBounds);
                Rect adjustedBounds = new Rect();
                // The anchor's drawing rect is moved into the custom parent's coordinates when
                // that parent exists.
                anchorView.getDrawingRect(adjustedBounds);
                Reference reference;
                ViewGroup customBadgeParent = null;

                if ((reference = customParentRef) != null) {
                    customBadgeParent = (ViewGroup) reference.get();
                }
                if (customBadgeParent != null) {
                    customBadgeParent.offsetDescendantRectToMyCoords(anchorView, adjustedBounds);
                }

                cornerRadius = hasBadgeContent() ?
                    state.badgeWithTextRadius : state.badgeRadius;

                // A fixed radius gives a square of side 2r; otherwise the half sizes are the state
                // sizes halved and rounded, so a width of 7 gives 3.5, rounded to 4.
                if (this.cornerRadius != -1) {
                    this.halfWidth = this.cornerRadius;
                    this.halfHeight = this.cornerRadius;
                } else {
                    this.halfWidth = Math.round(hasBadgeContent() ?
                        state.badgeWithTextWidth / 2.0F : state.badgeWidth / 2.0F);
                    this.halfHeight = Math.round(hasBadgeContent() ?
                        state.badgeWithTextHeight / 2.0F : state.badgeHeight / 2.0F);
                }

                String badgeText;
                // Text can only enlarge the badge. With halfWidth 8, text 30 wide and a horizontal
                // offset of 4, halfWidth becomes 19; halfWidth is then kept at least halfHeight,
                // so the badge is never narrower than it is tall.
                if (hasBadgeContent()) {
                    badgeText = getBadgeText();
                    halfWidth = Math.max(this.halfWidth, ((float)this.textDrawableHelper.getTextWidth(badgeText) / 2.0F) +
                                    state.currentState.textHorizontalOffset.intValue());
                    float newHalfHeight = this.halfHeight;
                    TextDrawableHelper textDrawableHelper = this.textDrawableHelper;
                    // Text dimensions are refreshed before textHeight is read, so a pending size
                    // change is measured first.
                    if (textDrawableHelper.textSizeDirty) {
                        textDrawableHelper.refreshTextDimens(badgeText);
                    }
                    this.halfHeight = Math.max(newHalfHeight,
                        ((float)this.textDrawableHelper.textHeight / 2.0F) + state.currentState.textVerticalOffset.intValue()
                            );
                    this.halfWidth = Math.max(this.halfWidth, halfHeight);
                }

                int fixedEdge = state.badgeFixedEdge;
                int offsetMode = state.offsetAlignmentMode;
                int adjustedY =
                    state.currentState.offsetY;
                if (hasBadgeContent()) {
                    adjustedY = state.currentState.offsetYWithText;
                    Context fontContext = (Context) this.contextRef.get();
                    if (fontContext != null) {
                        // Larger font scales pull the offset towards offsetYWithText minus the font scale delta.
                        float fontScaleFraction = AnimationUtils.lerp(0.0F, 1.0F, 0.3F, 1.0F,
                            fontContext.getResources().getConfiguration().fontScale - 1.0F);
                        adjustedY = AnimationUtils.lerp(adjustedY,
                            adjustedY - state.currentState.fontScaleDelta.intValue(), fontScaleFraction);
                    }
                }

                // In offset mode 0 the vertical offset is reduced by half the badge height.
                // Example: offset 4 and halfHeight 8 give -4.
                if (offsetMode == 0) {
                    adjustedY -= Math.round(this.halfHeight);
                }
                adjustedY += state.currentState.verticalInset.intValue();
                int adjustedX;

                // For these two gravity values the centre is measured up from the anchor's bottom;
                // for all others it is measured down from the top.
                if (state.currentState.gravity == 8388691 || state.currentState.gravity ==
                        8388693) {
                    this.centerY = (float)(adjustedBounds.bottom - adjustedY);
                } else {
                    this.centerY = (float)(adjustedBounds.top + adjustedY);
                }

                if (hasBadgeContent()) {
                    adjustedX = state.currentState.offsetXWithText.intValue();
                } else {
                    adjustedX = state.currentState.offsetX.intValue();
                }

                // Offset mode 1 also adds the state's horizontal inset for the current content
                // type.
                if (offsetMode == 1) {
                    adjustedX += hasBadgeContent() ? state.horizontalInsetWithText :
                            state.horizontalInset;
                }

                adjustedX += state.currentState.horizontalInset.intValue();

                // The horizontal centre depends on the gravity pair, on fixedEdge and on layout
                // direction; right-to-left swaps the anchor edges and the signs. Example:
                // left-to-right with the final branch, right edge 100, halfWidth 8 and adjustedX 4
                // gives centerX 104.
                if (state.currentState.gravity == 8388691 || state.currentState.gravity == 8388659) {
                    if (fixedEdge != 0) {
                        if (anchorView.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                            centerX = adjustedBounds.right + halfWidth - adjustedX;
                        } else {
                            centerX = adjustedBounds.left - halfWidth + adjustedX;
                        }
                    } else {
                        if (anchorView.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                            centerX = adjustedBounds.right - halfWidth + (this.halfHeight * 2.0F - adjustedX);
                        } else {
                            centerX = adjustedBounds.left + halfWidth - (this.halfHeight * 2.0F - adjustedX);
                        }
                    }
                } else if (fixedEdge != 0) {
                    if (anchorView.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                        centerX = adjustedBounds.left + halfWidth - (this.halfHeight * 2.0F - adjustedX);
                    } else {
                        centerX = adjustedBounds.right - halfWidth + (this.halfHeight * 2.0F - adjustedX);
                    }
                } else {
                    if (anchorView.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                        this.centerX = adjustedBounds.left - halfWidth + adjustedX;
                    } else {
                        centerX = adjustedBounds.right + halfWidth - adjustedX;
                    }
                }

                // To avoid clipping, the climb is bounded by the grandparent of the custom parent,
                // or of the anchor's parent; a null root lets it run until a clipping ancestor.
                if (state.currentState.avoidClipping) {
                    ViewParent customBadgeParentV = getCustomBadgeParent();
                    var parent = customBadgeParentV;
                    if (customBadgeParentV == null) {
                        parent = anchorView.getParent();
                    }
                    if ((parent instanceof View) &&
                            (((View) parent).getParent() instanceof View)) {
                        adjustPositionWithinParents(anchorView,
                            (View)((View) parent).getParent());
                    }
                } else {
                    adjustPositionWithinParents(anchorView, null);
                }
                // Edges are truncated to whole pixels from the centre and half sizes.
                badgeBounds.set((int)(this.centerX - this.halfWidth),
                        (int)(this.centerY - this.halfHeight),
                        (int)(this.centerX + this.halfWidth),
                        (int)(this.centerY + this.halfHeight));

                // A fixed radius is applied to all four corners, replacing the zero corners set by
                // updateShapeAppearance.
                if (this.cornerRadius != -1.0F) {
                    MaterialShapeDrawable shape = this.shapeDrawable;
                    ShapeAppearanceModel.Builder builder = shape.drawableState.shapeAppearanceModel.toBuilder();
                    builder.topLeftCornerSize = new AbsoluteCornerSize(this.cornerRadius);
                    builder.topRightCornerSize = new AbsoluteCornerSize(this.cornerRadius);
                    builder.bottomRightCornerSize = new AbsoluteCornerSize(this.cornerRadius);
                    builder.bottomLeftCornerSize = new AbsoluteCornerSize(this.cornerRadius);
                    shape.setShapeAppearanceModel(builder.build());
                }

                if (!originalBounds.equals(this.badgeBounds)) {
                    this.shapeDrawable.setBounds(this.badgeBounds);
                }
            }
        }
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    /**
     * Stores the alpha in both the overriding state and the current state, then reapplies it to
     * the text paint.
     */
    @Override
    public final void setAlpha(int alpha) {
        state.overridingState.alpha = alpha;
        this.state.currentState.alpha = alpha;
        textDrawableHelper.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }
}
