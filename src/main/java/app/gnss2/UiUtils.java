/*
 * Gathers stateless UI and value helpers. They tint the end-icon buttons of a TextInputLayout by
 * merging the layout's and the button's drawable states, set outline paths by API level, and push
 * ancestor elevation into a MaterialShapeDrawable. Others check arguments and indices, clamp
 * numbers, build int ranges, validate lat/lng pairs and polylines, pick GNSS constellation colours
 * and flag resources, and resolve styled attributes through AppCompat resources. The class has no
 * fields, so helpers share no state and can be called in any order. Subclasses supply the abstract
 * hooks and may override buildClient, whose second overload throws unless replaced.
 */
package app.gnss2;

import app.ui.Preconditions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.location.GnssStatus;
import android.os.Build;
import android.os.Looper;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.dralera.tools.R;
import com.google.android.material.drawable.DrawableUtils;
import com.google.android.material.internal.CheckableImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.CornerTreatment;
import kotlin.collections.AbstractMutableList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ranges.IntProgression;
import app.ranges.IntRange;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * The static helpers need no instance; only the abstract hooks and buildClient require a subclass.
 */
public abstract class UiUtils {
    public abstract void setPressedState(boolean pressed);

    public abstract void setAnimating(boolean animating);

    public abstract boolean isEndIconChecked();

    /**
     * Collapses a stateful tint list to the single colour for the current combined state, falling
     * back to the list's default colour when no state matches. It does nothing when there is no
     * drawable, the list is null, or the list is not stateful. Example: layout state [focused] and
     * button state [pressed, enabled] give the merged array [focused, pressed, enabled] of length
     * 3.
     */
    public static void applyStatefulTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList) {
        Drawable drawable = button.getDrawable();
        if (button.getDrawable() != null && tintList != null && tintList.isStateful()) {
            int[] layoutState = layout.getDrawableState();
            int[] buttonState = button.getDrawableState();
            int layoutStateLength = layoutState.length;
            // copyOf pads the new slots with zeros; the arraycopy below overwrites them, starting
            // right after the layout's entries.
            int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
            System.arraycopy(buttonState, 0, mergedState, layoutStateLength, buttonState.length);
            int color = tintList.getColorForState(mergedState, tintList.getDefaultColor());
            // mutate() keeps this tint from reaching other drawables that share the same constant
            // state.
            Drawable mutated = drawable.mutate();
            mutated.setTintList(ColorStateList.valueOf(color));
            button.setImageDrawable(mutated);
        }
    }

    /**
     * Nulls entries from fromIndex inclusive to toIndex exclusive and does nothing when fromIndex
     * >= toIndex; there is no bounds check beyond the array access itself.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            ++fromIndex;
        }
    }

    public abstract InputFilter[] applyInputFilters(InputFilter[] filters);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * Focusability follows either kind of listener, while clickable and pressable follow click
     * listeners alone. Example: no click listener with a long-click listener gives focusable true,
     * clickable false, pressable false and long-clickable true.
     */
    public static void updateClickableState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasClickListeners = checkableImageButton.hasOnClickListeners();
        boolean focusable = false;
        boolean longClickable;
        if (onLongClickListener != null) {
            longClickable = true;
        } else {
            longClickable = false;
        }

        if (hasClickListeners || longClickable) {
            focusable = true;
        }

        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(longClickable);
        // A button with no listeners is hidden from accessibility services.
        checkableImageButton.setImportantForAccessibility(!focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * From API 30 any path is accepted. On API 29 a convex path is attempted and an
     * IllegalArgumentException is swallowed. Below that, a non-convex path leaves the outline
     * untouched.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DrawableUtils.Api30Impl.setPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                DrawableUtils.Api22Impl.setConvexPath(outline, path);
            } catch (IllegalArgumentException e) {
            }
        } else if (path.isConvex()) {
            DrawableUtils.Api22Impl.setConvexPath(outline, path);
        }

    }

    /**
     * Returns early unless the drawable has an elevation overlay provider with the overlay
     * enabled.
     */
    public static void updateShadowElevation(View view, MaterialShapeDrawable drawable) {
        ElevationOverlayProvider overlay = drawable.drawableState.elevationOverlayProvider;
        if (overlay == null) {
            return;
        }
        boolean overlayEnabled;
        if (overlay != null && overlay.elevationOverlayEnabled) {
            overlayEnabled = true;
        } else {
            overlayEnabled = false;
        }

        if (!overlayEnabled) {
            return;
        } else {
            float elevation = 0.0F;

            // Sum the elevations of all ancestor views
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                // The loop ends at the first parent that is not a View, such as the view root.
                // Example: ancestors with elevations 2 and 4 give 6.
                elevation += ((View) parent).getElevation();
            }

            // Only a changed total triggers updateZ, so repeated calls with the same
            // hierarchy do no work.
            if (drawable.drawableState.parentAbsoluteElevation != elevation) {
                drawable.drawableState.parentAbsoluteElevation = elevation;
                drawable.updateZ();
            }

        }
    }

    /**
     * Keeps the range's first and last values and uses the step's magnitude. The sign becomes
     * negative when the range's own step is zero or less, so a descending range stays descending.
     * Example: first 10, last 1, step -1, with step 3, gives IntProgression(10, 1, -3). A step of
     * 0 or less throws.
     */
    public static final IntProgression withStep(IntRange range, int step) {
        // Boxed only to build the exception message.
        Integer boxedStep = step;
        boolean positive;
        if (step > 0) {
            positive = true;
        } else {
            positive = false;
        }

        if (positive) {
            int first = range.first;
            int last = range.last;
            if (range.step <= 0) {
                step = -step;
            }

            return new IntProgression(first, last, step);
        } else {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
        }
    }

    /**
     * Turns a half-open end into a closed last value. endExclusive equal to Integer.MIN_VALUE
     * returns EMPTY, because endExclusive - 1 would overflow to MAX_VALUE. Example: (0, 5) gives
     * first 0, last 4, step 1.
     */
    public static IntRange createIntRange(int start, int endExclusive) {
        return endExclusive <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, endExclusive - 1, 1);
    }

    /**
     * Returns false for null. Otherwise latitude must lie in [-90, 90] and longitude in [-180,
     * 180], bounds included. Both elements must be Numbers or the cast throws ClassCastException.
     * Example: Pair(45.0, 200.0) fails on longitude.
     */
    public static boolean isValidLatLng(kotlin.Pair point) {
        if (point == null) {
            return false;
        } else {
            Number longitude = (Number)point.getSecond();
            Number latitude = (Number)point.getFirst();
            // The MAX_VALUE bounds reject infinities, and NaN fails every comparison, so neither
            // can pass. Longitude comes from second and latitude from first.
            if (Math.abs(latitude.doubleValue()) <= 1.7976931348623157E308D && Math.abs(longitude.doubleValue()) <= 1.7976931348623157E308D && -90.0D <= latitude.doubleValue() && latitude.doubleValue() <= 90.0D && -180.0D <= longitude.doubleValue() && longitude.doubleValue() <= 180.0D) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A list with fewer than two points is rejected outright. Otherwise every element is cast to
     * kotlin.Pair and checked with isValidLatLng, and the first invalid point ends the loop with
     * false. Example: [(0, 0), (91, 0)] fails on the second point's latitude.
     */
    public static boolean isValidPolyline(List points) {
        if (points.size() < 2) {
            return false;
        } else if (points.isEmpty()) {
            return true;
        } else {
            Iterator iterator = points.iterator();

            do {
                if (!iterator.hasNext()) {
                    return true;
                }
            } while(isValidLatLng((kotlin.Pair)iterator.next()));

            return false;
        }
    }

    /**
     * Formats length elements starting at offset as "[a, b]". An element that is the owner list
     * itself, by reference, prints as "(this Collection)", since appending the owner would call
     * its own toString again. Example: length 0 gives "[]".
     */
    public static final String arrayToString(Object[] array, int offset, int length, AbstractMutableList owner) {
        // The capacity is only a starting size; the builder grows as needed.
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");

        for(int index = 0; index < length; ++index) {
            if (index > 0) {
                builder.append(", ");
            }

            Object element = array[offset + index];
            if (element == owner) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Like applyStatefulTint, but it also handles non-stateful and null lists by passing them to
     * setTintList unchanged, and it applies the tint mode when one is given.
     */
    public static void applyTint(TextInputLayout favoriteNameDialogLayout, CheckableImageButton checkableImageButton, ColorStateList list, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            if (list != null && list.isStateful()) {
                int[] mergedState = favoriteNameDialogLayout.getDrawableState();
                int[] buttonState = checkableImageButton.getDrawableState();
                int layoutStateLength = mergedState.length;
                mergedState = Arrays.copyOf(mergedState, mergedState.length + buttonState.length);
                System.arraycopy(buttonState, 0, mergedState, layoutStateLength, buttonState.length);
                // A stateful list is reduced to the one colour for the merged layout and button
                // state.
                list = ColorStateList.valueOf(list.getColorForState(mergedState, list.getDefaultColor()));
                drawable.setTintList(list);
            } else {
                drawable.setTintList(list);
            }

            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }

        // The drawable is set back only when mutate() returned a different instance, which avoids
        // a redundant setImageDrawable call.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }

    }

    /**
     * Note the order, message first. A false condition passes the message to
     * Preconditions.throwIllegalArgument; a true one returns at once.
     */
    public static void checkArgument(String message, boolean condition) {
        if (condition) {
            return;
        }
        Preconditions.throwIllegalArgument(message);
    }

    /**
     * Throws a NullPointerException with the given message when value is null.
     */
    public static void requireNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        throw new NullPointerException(message);
    }

    /**
     * Uses a fixed message for a null value that a provider method returned.
     */
    public static void requireNonNullReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Bounds are checked before order. Equal indices, an empty span, pass. Example: (-1, 2, 5)
     * throws IndexOutOfBoundsException. (6, 2, 5) passes the bounds test, since 6 >= 0 and 2 <= 5,
     * then fails the order check with "fromIndex: 6 > toIndex: 2".
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex <= toIndex) {
                return;
            }
            Preconditions.throwIllegalArgument("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
            return;
        }

        throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }

    /**
     * Throws when minimum > maximum, returns minimum for smaller values and maximum for larger
     * ones. Example: (15.0, 0.0, 10.0) gives 10.0. A NaN value fails both comparisons and is
     * returned unchanged.
     */
    public static double coerceIn(double coerceIn, double minimum, double maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        if (coerceIn < minimum) {
            return minimum;
        }
        return coerceIn > maximum ? maximum : coerceIn;
    }

    /**
     * Same rule for float. Example: (-2f, 0f, 1f) gives 0f; NaN again passes through.
     */
    public static float coerceIn(float coerceIn, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        if (coerceIn < minimum) {
            return minimum;
        }
        return coerceIn > maximum ? maximum : coerceIn;
    }

    /**
     * Same rule for int. Example: (7, 7, 7) gives 7, since a one-value range is allowed.
     */
    public static int coerceIn(int coerceIn, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        if (coerceIn < minimum) {
            return minimum;
        }
        return coerceIn > maximum ? maximum : coerceIn;
    }

    /**
     * Same rule for long. Example: (3, 5, 4) throws, because the range is empty.
     */
    public static long coerceIn(long coerceIn, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        if (coerceIn < minimum) {
            return minimum;
        }
        return coerceIn > maximum ? maximum : coerceIn;
    }

    /**
     * Returns opaque colours built with Color.rgb. Example: GPS on a light surface gives rgb(0,
     * 112, 132), and on a dark surface rgb(66, 201, 220).
     */
    public static final int getConstellationColor(int constellation, View view, boolean forceBright) {
        // On a light surface the darker tones are used for contrast unless forceBright is set.
        // SBAS, QZSS and any unlisted value share the neutral colour.
        if (!forceBright && MaterialColors.isColorLight(MaterialColors.getColor(view, R.attr.colorSurface))) {
            // When forceBright is true the surface colour is never read, because the &&
            // short-circuits.
            switch(constellation) {
                case GnssStatus.CONSTELLATION_GPS:
                    return Color.rgb(0, 112, 132);
                case GnssStatus.CONSTELLATION_SBAS:
                case GnssStatus.CONSTELLATION_QZSS:
                default:
                    return Color.rgb(90, 107, 99);
                case GnssStatus.CONSTELLATION_GLONASS:
                    return Color.rgb(144, 95, 0);
                case GnssStatus.CONSTELLATION_BEIDOU:
                    return Color.rgb(176, 47, 99);
                case GnssStatus.CONSTELLATION_GALILEO:
                    return Color.rgb(74, 90, 190);
            }
        } else {
            switch(constellation) {
                case GnssStatus.CONSTELLATION_GPS:
                    return Color.rgb(66, 201, 220);
                case GnssStatus.CONSTELLATION_SBAS:
                case GnssStatus.CONSTELLATION_QZSS:
                default:
                    return Color.rgb(169, 192, 180);
                case GnssStatus.CONSTELLATION_GLONASS:
                    return Color.rgb(242, 187, 64);
                case GnssStatus.CONSTELLATION_BEIDOU:
                    return Color.rgb(246, 139, 179);
                case GnssStatus.CONSTELLATION_GALILEO:
                    return Color.rgb(162, 171, 255);
            }
        }
    }

    /**
     * Returns null for SBAS and for any unlisted value, so callers must handle a missing flag.
     */
    public static final Integer getFlagDrawableRes(int constellation) {
        // The boxed return lets null stand for "no flag"; unboxing it to int without a check
        // throws NullPointerException.
        switch(constellation) {
            case GnssStatus.CONSTELLATION_GPS:
                return R.drawable.gnss_flag_us;
            case GnssStatus.CONSTELLATION_SBAS:
            default:
                return null;
            case GnssStatus.CONSTELLATION_GLONASS:
                return R.drawable.gnss_flag_ru;
            case GnssStatus.CONSTELLATION_QZSS:
                return R.drawable.gnss_flag_jp;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return R.drawable.gnss_flag_cn;
            case GnssStatus.CONSTELLATION_GALILEO:
                return R.drawable.gnss_flag_eu;
            case GnssStatus.CONSTELLATION_IRNSS:
                return R.drawable.gnss_flag_in;
        }
    }

    /**
     * Index 4 is not listed, so it falls to CENTER along with any other unlisted value, negatives
     * included.
     */
    public static ImageView.ScaleType getScaleType(int index) {
        switch(index) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Every style except 1 yields RoundedCornerTreatment.
     */
    public static CornerTreatment createShape(int style) {
        // Each call returns a new treatment instance.
        switch(style) {
            case 1:
                return new CutCornerTreatment(1);
            case 2:
            default:
                return new RoundedCornerTreatment(1);
            case 0:
                return new RoundedCornerTreatment(1);
        }
    }

    // True when the expression equals the other string, also when it is wrapped in one pair of
    // balanced parentheses spanning the whole expression and its trimmed content equals it.
    public static final boolean matchesExpression(String expression, String other) {
        if (expression.equals(other)) {
            return true;
        } else if (expression.length() == 0) {
            return false;
        } else {
            int depth = 0;

            for(int index = 0; index < expression.length(); ++index) {
                char c = expression.charAt(index);
                // The first character must be '(' or the expression cannot be a fully wrapped one.
                if (index == 0 && c != '(') {
                    return false;
                }

                if (c != '(') {
                    // Depth falling back to zero before the last character means the first '('
                    // closes early. Example: "(a)(b)" reaches depth 0 at index 2 and returns
                    // false.
                    if (c == ')' && --depth == 0 && index != expression.length() - 1) {
                        return false;
                    }
                } else {
                    ++depth;
                }
            }

            // Leftover depth means unbalanced parentheses. Example: "((a)" ends at depth 1.
            if (depth != 0) {
                return false;
            }

            // Only one outer pair is stripped. Example: "( x+1 )" matches "x+1", but "((a))" does
            // not match "a", because the inner text is "(a)".
            String inner = expression.substring(1, expression.length() - 1);
            return Intrinsics.areEqual(StringsKt.trim(inner).toString(), other);
        }
    }

    public static final String collectionToString(Collection<?> items) {
        // A non-empty collection is joined with ",\n", wrapped in leading and trailing newlines
        // with no limit, and each item's string form is used. Each line is then indented by four
        // spaces and "}," is appended. An empty collection gives " }".
        return !items.isEmpty() ? StringsKt.prependIndent(CollectionsKt.joinToString(items, ",\n", "\n", "\n", -1, "...", null), "    ").concat("},") : " }";
    }

    /**
     * A referenced resource id is resolved through AppCompatResources first. A missing value, a
     * non-reference value (id 0) or a failed lookup falls back to the wrapper's own
     * getColorStateList.
     */
    public static ColorStateList getColorStateListFromAttrs(Context context, app.menu.PopupMenuWrapper menuWrapper, int index) {
        ColorStateList list;
        TypedArray typedArray = (TypedArray)menuWrapper.typedArray;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0 && (list = AppCompatResources.getColorStateList(context, resourceId)) != null) {
                return list;
            }
        }
        return menuWrapper.getColorStateList(index);
    }

    /**
     * Same lookup order as above, but with a TypedArray read directly. For example, a literal
     * colour has no resource id and is read by typedArray.getColorStateList.
     */
    public static ColorStateList getColorStateList2(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Returns a single-colour list for a ColorDrawable. ColorStateListDrawable exists only from
     * API 29, hence the version check. Any other drawable gives null.
     */
    public static ColorStateList getColorStateListOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable)drawable).getColorStateList();
        }
        return null;
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // A TYPE_ATTRIBUTE value points at a theme attribute, which is resolved through the theme
        // before reading the size.
        if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            typedArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            // Only one attribute was requested, so the resolved styled array is read at index 0.
            // It must be recycled after reading and before returning.
            defaultValue = typedArray.getDimensionPixelSize(0, defaultValue);
            typedArray.recycle();
            return defaultValue;
        }
        // A missing value yields defaultValue.
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        Drawable drawable;
        int resourceId;
        // Prefers AppCompatResources for a real resource id. If that lookup returns null, or the
        // value is not a reference, the TypedArray's own drawable is used.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive. Example: fontScale 1.3 gives true and 1.15 gives false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The casts to the internal listener types select the overload below; they never throw,
        // since each listener type extends its internal one.
        return buildClient(context, looper, clientSettings, apiOptions, (ConnectionCallbacks)connectionListener, (OnConnectionFailedListener)failedListener);
    }

    /**
     * Reached directly or through the overload above. Without a subclass override it throws
     * UnsupportedOperationException.
     */
    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionListener, OnConnectionFailedListener failedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
