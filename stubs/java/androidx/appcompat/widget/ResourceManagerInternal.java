// Stands in for androidx.appcompat.widget.ResourceManagerInternal's ColorFilterLruCache and its hooks (the manager
// itself is app.support.DrawableManager). The hooks are AppCompatDrawableManager's: its colour-filter tables, the
// rating-bar drawable and the colour filter.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.collection.LruCache;

public final class ResourceManagerInternal {
    public static class ColorFilterLruCache extends LruCache {
        public ColorFilterLruCache(int maxSize) {
            super(maxSize);
        }
    }

    public static class ResourceManagerHooks {
        /**
         * These tables are empty here, so arrayContains never matches them, while the library
         * lists drawable ids.
         */
        public int[] COLORFILTER_TINT_COLOR_CONTROL_NORMAL = new int[0];
        public int[] COLORFILTER_COLOR_CONTROL_ACTIVATED = new int[0];
        public int[] COLORFILTER_COLOR_BACKGROUND_MULTIPLY = new int[0];

        public static boolean arrayContains(int[] array, int value) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
            return false;
        }

        public static LayerDrawable getRatingBarLayerDrawable(Object manager, Context context, int dimenId) {
            int size = context.getResources().getDimensionPixelSize(dimenId);
            // Blank layers here, where the library fills the layers with star bitmaps.
            LayerDrawable layers = new LayerDrawable(new Drawable[] {new ColorDrawable(), new ColorDrawable(), new ColorDrawable()});
            int[] ids = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
            for (int i = 0; i < ids.length; i++) {
                layers.setId(i, ids[i]);
                layers.setLayerSize(i, size, size);
            }
            return layers;
        }

        public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
            drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode));
        }

        // The tables above name no resource with its own tint list.
        public ColorStateList getTintListForDrawableRes(Context context, int resId) {
            return null;
        }
    }
}
