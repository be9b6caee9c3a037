/*
 * Loads and tints drawables for the app's widgets, caching results per Context. loadDrawable is
 * the entry point: it runs a one-time vector-drawable probe, asks loadCachedDrawable for a cached
 * or hook-built drawable, falls back to Context.getDrawable, then passes the result through
 * tintDrawable. tintDrawable first asks getTintList for a ColorStateList. getTintList reads a
 * sorted per-Context table and fills it from the hooks through addColorStateList. Without a tint
 * list, tintDrawable applies color filters chosen by the hooks. Both per-Context maps are
 * WeakHashMaps, so entries go away once their Context is collected; getDrawable, loadDrawable and
 * getTintList synchronize on the instance.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ResourceManagerInternal.ColorFilterLruCache;
import androidx.appcompat.widget.ResourceManagerInternal.ResourceManagerHooks;
import androidx.appcompat.widget.ThemeUtils;
import androidx.collection.ContainerHelpers;
import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;
import androidx.collection.SparseArrayCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.dralera.tools.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class DrawableManager {
    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Every tinting branch beyond a stored tint list needs hooks to be set; with hooks null, only
     * tint lists already put in place through addColorStateList apply, and loadCachedDrawable
     * builds no composites.
     */
    public ResourceManagerHooks hooks;
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static DrawableManager instance;
    /**
     * Maps each Context to a LongSparseArray keyed by asset cookie and resource data, holding weak
     * references to drawable ConstantStates; within this class only loadCachedDrawable reads or
     * writes it.
     */
    public final WeakHashMap<Context, LongSparseArray> drawableCaches;
    /**
     * Created on the first addColorStateList call; until then getTintList treats every lookup as a
     * miss.
     */
    public WeakHashMap<Context, SparseArrayCompat> colorStateLists;
    /**
     * Static, so all instances share it; it holds up to six filters and getPorterDuffColorFilter
     * fills it.
     */
    public static final ColorFilterLruCache colorFilterCache;
    /**
     * Reused by each loadCachedDrawable call instead of allocating; loadDrawable calls that method
     * while holding the instance lock, which keeps concurrent lookups from overwriting it.
     */
    public TypedValue tmpTypedValue;
    /**
     * Set once the vector drawable probe in loadDrawable has started; cleared again if the probe
     * fails.
     */
    public boolean vectorCheckDone;

    public DrawableManager() {
        this.drawableCaches = new WeakHashMap<>(0);
    }



    /**
     * Applies a tint to a freshly loaded drawable and returns it, possibly mutated. Order matters:
     * a ColorStateList from getTintList wins and ends the method; otherwise the seek bar track and
     * the three rating bars get per-layer filters and come back as the same LayerDrawable;
     * otherwise a color filter is picked from the hook tables. Returns null only when
     * nullIfUntinted is set and nothing was applied, which includes every case with hooks null.
     * The layer branches cast to LayerDrawable, so those resources must be layer lists.
     */
    public final Drawable tintDrawable(final Context context, final int resId, final boolean nullIfUntinted, final Drawable drawable) {
        final ColorStateList tintList = this.getTintList(context, resId);
        PorterDuff.Mode tintMode = null;
        if (tintList != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables sharing the same ConstantState.
            final Drawable mutated = drawable.mutate();
            mutated.setTintList(tintList);
            // The switch thumb is the only resource given MULTIPLY here; for every other resource
            // the drawable keeps its own tint mode.
            if (this.hooks != null && resId == R.drawable.abc_switch_thumb_material) {
                tintMode = PorterDuff.Mode.MULTIPLY;
            }
            if (tintMode != null) {
                mutated.setTintMode(tintMode);
            }
            return mutated;
        }
        final ResourceManagerHooks hooks = this.hooks;
        // Default theme color attribute; the branches below replace it, and 0 marks a resource
        // that matched nothing.
        int colorAttr = R.attr.colorControlNormal;
        if (hooks != null) {
            if (resId == R.drawable.abc_seekbar_track_material) {
                final LayerDrawable layerDrawable = (LayerDrawable)drawable;
                final Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                // The background and secondary progress layers use colorControlNormal, the
                // progress layer colorControlActivated.
                final int color = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal);
                final PorterDuff.Mode mode = AppCompatDrawableManager.DEFAULT_MODE;
                ResourceManagerHooks.setPorterDuffColorFilter(background, color, mode);
                ResourceManagerHooks.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal), mode);
                ResourceManagerHooks.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
                return drawable;
            }
            if (resId == R.drawable.abc_ratingbar_material || resId == R.drawable.abc_ratingbar_indicator_material || resId == R.drawable.abc_ratingbar_small_material) {
                final LayerDrawable layerDrawable = (LayerDrawable)drawable;
                final Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                // Unlike the seek bar, the rating bar background uses the disabled variant of
                // colorControlNormal, while both progress layers use colorControlActivated.
                final int color = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorControlNormal);
                final PorterDuff.Mode mode = AppCompatDrawableManager.DEFAULT_MODE;
                ResourceManagerHooks.setPorterDuffColorFilter(background, color, mode);
                ResourceManagerHooks.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
                ResourceManagerHooks.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
                return drawable;
            }
        }
        boolean tinted = false;
        if (hooks != null) {
            // Each branch sets a theme attribute, a filter mode and an alpha, where -1 means the
            // alpha is left unchanged.
            PorterDuff.Mode mode = AppCompatDrawableManager.DEFAULT_MODE;
            boolean tint;
            int alpha;
            if (ResourceManagerHooks.arrayContains(hooks.COLORFILTER_TINT_COLOR_CONTROL_NORMAL, resId)) {
                tint = true;
                alpha = -1;
            } else if (ResourceManagerHooks.arrayContains(hooks.COLORFILTER_COLOR_CONTROL_ACTIVATED, resId)) {
                colorAttr = R.attr.colorControlActivated;
                tint = true;
                alpha = -1;
            } else if (ResourceManagerHooks.arrayContains(hooks.COLORFILTER_COLOR_BACKGROUND_MULTIPLY, resId)) {
                colorAttr = android.R.attr.colorBackground;
                mode = PorterDuff.Mode.MULTIPLY;
                tint = true;
                alpha = -1;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                colorAttr = android.R.attr.colorForeground;
                // Math.round(40.8F) gives 41, so the divider is drawn in the foreground color at
                // alpha 41 of 255.
                alpha = Math.round(40.8F);
                tint = true;
            } else if (resId == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
                tint = true;
                alpha = -1;
            } else {
                colorAttr = 0;
                tint = false;
                alpha = -1;
            }
            if (tint) {
                final Drawable mutated = drawable.mutate();
                // The filter comes from AppCompatDrawableManager for the resolved theme color;
                // setAlpha then runs only for the divider, the one branch with an alpha other than
                // -1.
                mutated.setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(ThemeUtils.getThemeAttrColor(context, colorAttr), mode));
                if (alpha != -1) {
                    mutated.setAlpha(alpha);
                }
                tinted = true;
            }
        }
        // tinted is still false when hooks is null or the resource matched no table, so a caller
        // passing nullIfUntinted learns that nothing was applied.
        if (!tinted && nullIfUntinted) {
            return null;
        }
        return drawable;
    }


    /**
     * Keys are kept sorted so getTintList can binary-search them. A key not above the last one
     * goes through entries.append; a larger key is appended.
     */
    public final void addColorStateList(final Context context, final int resId, final ColorStateList tintList) {
        // Both the outer map and each per-Context table are created on first use.
        if (this.colorStateLists == null) {
            this.colorStateLists = new WeakHashMap<>();
        }
        SparseArrayCompat entries = this.colorStateLists.get(context);
        if (entries == null) {
            entries = new SparseArrayCompat();
            this.colorStateLists.put(context, entries);
        }
        final int size = entries.size;
        if (size != 0 && resId <= entries.keys[size - 1]) {
            entries.append(resId, tintList);
            return;
        }
        // append, growing the key and value arrays when full
        if (size >= entries.keys.length) {
            // The new capacity is the smallest (1 << shift) - 12 that is not below (size + 1) * 4,
            // then divided by 4. For size 8: capacity starts at 36; shift 4 gives 4, shift 5 gives
            // 20, shift 6 gives 52, so the arrays grow to 52 / 4 = 13 slots.
            int capacity = (size + 1) * 4;
            int shift = 4;
            while (true) {
                final int candidate = (1 << shift) - 12;
                if (capacity <= candidate) {
                    capacity = candidate;
                    break;
                }
                // If no candidate fits before shift reaches 32, capacity keeps the raw (size + 1)
                // * 4 value.
                if (++shift >= 32) {
                    break;
                }
            }
            final int newSize = capacity / 4;
            entries.keys = Arrays.copyOf(entries.keys, newSize);
            entries.values = Arrays.copyOf(entries.values, newSize);
        }
        // Writing at index size keeps the keys sorted, because on this path resId is larger than
        // every stored key.
        entries.keys[size] = resId;
        entries.values[size] = tintList;
        entries.size = size + 1;
    }
    /**
     * Returns a drawable from the per-Context cache or, for a few hook-built composite resources,
     * builds and caches one. For any other uncached resource it returns null, so loadDrawable
     * falls back to Context.getDrawable.
     */
    public final Drawable loadCachedDrawable(final Context context, final int resId) {
        if (this.tmpTypedValue == null) {
            this.tmpTypedValue = new TypedValue();
        }
        final TypedValue tmpTypedValue = this.tmpTypedValue;
        // Resolving the resource into tmpTypedValue, with references followed, yields the asset
        // cookie and data that form the cache key.
        context.getResources().getValue(resId, tmpTypedValue, true);
        // The cookie fills the upper 32 bits and the data is OR-ed into the lower; for example,
        // cookie 2 and data 5 give 0x0000000200000005.
        final long key = (long)tmpTypedValue.assetCookie << 32 | tmpTypedValue.data;
        Drawable cached = null;
        synchronized (this) {
            final LongSparseArray cache = this.drawableCaches.get(context);
            if (cache != null) {
                final Reference reference = (WeakReference) cache.get(key);
                if (reference != null) {
                    final Drawable.ConstantState constantState = (Drawable.ConstantState) reference.get();
                    if (constantState != null) {
                        // A new drawable is built from the shared ConstantState, so each caller
                        // gets its own instance.
                        cached = constantState.newDrawable(context.getResources());
                    } else {
                        // the cached state is gone, mark the entry deleted
                        final int index = ContainerHelpers.binarySearch(cache.keys, cache.size, key);
                        // Rather than shifting the arrays, the slot is overwritten with DELETED
                        // and garbage is set, so the array compacts on a later operation.
                        if (index >= 0) {
                            final Object[] values = cache.values;
                            final Object value = values[index];
                            final Object deleted = LongSparseArray.DELETED;
                            if (value != deleted) {
                                values[index] = deleted;
                                cache.garbage = true;
                            }
                        }
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        Drawable drawable = null;
        final ResourceManagerHooks hooks = this.hooks;
        if (hooks != null) {
            // These composites are built from other resources through getDrawable, which re-enters
            // the synchronized loadDrawable; the instance lock is reentrant, so this does not
            // deadlock.
            if (resId == R.drawable.abc_cab_background_top_material) {
                drawable = new LayerDrawable(new Drawable[] { this.getDrawable(context, R.drawable.abc_cab_background_internal_bg), this.getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha) });
            } else if (resId == R.drawable.abc_ratingbar_material) {
                drawable = ResourceManagerHooks.getRatingBarLayerDrawable(this, context, R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                drawable = ResourceManagerHooks.getRatingBarLayerDrawable(this, context, R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                drawable = ResourceManagerHooks.getRatingBarLayerDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (drawable != null) {
            // Copies the resource's changing configurations onto the drawable, recording which
            // configuration changes make it stale.
            drawable.setChangingConfigurations(tmpTypedValue.changingConfigurations);
            synchronized (this) {
                final Drawable.ConstantState constantState = drawable.getConstantState();
                // A drawable without a ConstantState cannot be recreated later, so it is returned
                // uncached.
                if (constantState == null) {
                    return drawable;
                }
                LongSparseArray cache = this.drawableCaches.get(context);
                if (cache == null) {
                    cache = new LongSparseArray();
                    this.drawableCaches.put(context, cache);
                }
                // Only a weak reference is stored, so the state can be collected; the lookup path
                // above then marks the stale slot deleted.
                cache.put(key, new WeakReference<>(constantState));
            }
            return drawable;
        }
        return drawable;
    }

    /**
     * Same as loadDrawable with nullIfUntinted false, so untinted drawables come back as loaded.
     */
    public final synchronized Drawable getDrawable(final Context context, final int resId) {
        return this.loadDrawable(context, resId, false);
    }
    /**
     * Returns the drawable for resId after caching, loading and tinting. It returns null when
     * nothing could be loaded, or when nullIfUntinted is set and no tint applied.
     * DrawableUtils.fixDrawable runs last on any non-null result.
     */
    public final synchronized Drawable loadDrawable(final Context context, final int resId, final boolean nullIfUntinted) {
        // make sure the build supports vector drawables
        if (!this.vectorCheckDone) {
            // The flag is set before the probe because the probe itself calls getDrawable, which
            // would otherwise recurse without end. On failure it is cleared, so the next call
            // probes and throws again.
            this.vectorCheckDone = true;
            final Drawable drawable = this.getDrawable(context, R.drawable.abc_vector_test);
            // Accepts either the compat class or the platform VectorDrawable, the latter matched
            // by class name.
            if (drawable == null || (!(drawable instanceof VectorDrawableCompat) && !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName()))) {
                this.vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        Drawable drawable = this.loadCachedDrawable(context, resId);
        if (drawable == null) {
            drawable = context.getDrawable(resId);
        }
        if (drawable != null) {
            drawable = this.tintDrawable(context, resId, nullIfUntinted, drawable);
        }
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }
        return drawable;
    }
    /**
     * Looks up the tint list stored for this Context and resource. On a miss it asks the hooks for
     * one and stores it through addColorStateList, so later lookups hit. Returns null when neither
     * source has one.
     */
    public final synchronized ColorStateList getTintList(final Context context, final int resId) {
        final WeakHashMap<Context, SparseArrayCompat> colorStateLists = this.colorStateLists;
        ColorStateList created = null;
        ColorStateList list;
        final SparseArrayCompat entries;
        if (colorStateLists != null && (entries = colorStateLists.get(context)) != null) {
            final int index = ContainerHelpers.binarySearch(entries.size, resId, entries.keys);
            Object value;
            // A missing key and the SparseArrayCompat.DELETED marker are both treated as no entry.
            if (index < 0 || (value = entries.values[index]) == SparseArrayCompat.DELETED) {
                value = null;
            }
            list = (ColorStateList) value;
        } else {
            list = null;
        }
        if (list == null) {
            final ResourceManagerHooks hooks = this.hooks;
            if (hooks != null) {
                created = hooks.getTintListForDrawableRes(context, resId);
            }
            if (created != null) {
                this.addColorStateList(context, resId, created);
            }
            list = created;
        }
        return list;
    }

    static {
        colorFilterCache = new ColorFilterLruCache(6);
    }

    /**
     * Cache key is (31 + color) * 31 + mode.hashCode(); for color 0 that is 961 plus the mode's
     * hash. On a miss a new filter is built and stored under the same key.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(final int i, final PorterDuff.Mode mode) {
        final LruCache colorFilterCache = DrawableManager.colorFilterCache;
        colorFilterCache.getClass();
        final int n = (31 + i) * 31;
        PorterDuffColorFilter porterDuffColorFilter = (PorterDuffColorFilter)colorFilterCache.get(mode.hashCode() + n);
        if (porterDuffColorFilter == null) {
            porterDuffColorFilter = new PorterDuffColorFilter(i, mode);
            final PorterDuffColorFilter previous = (PorterDuffColorFilter)colorFilterCache.put(mode.hashCode() + n, porterDuffColorFilter);
        }
        return porterDuffColorFilter;
    }
    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls still get
     * one instance.
     */
    public static synchronized DrawableManager getInstance() {
        if (DrawableManager.instance == null) {
            DrawableManager.instance = new DrawableManager();
        }
        return DrawableManager.instance;
    }

}
