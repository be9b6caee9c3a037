// Stands in for androidx.appcompat.widget.AppCompatDrawableManager's hooks (int[] tables a_3, c, d; a = arrayContains, c = rating-bar drawable, d = tint list, e = set colour filter).
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class u_2 {
    public int[] a_3 = new int[0];
    public int[] c = new int[0];
    public int[] d = new int[0];

    public static boolean a(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    public static LayerDrawable c(Object manager, Context context, int dimenId) {
        int size = context.getResources().getDimensionPixelSize(dimenId);
        LayerDrawable layers = new LayerDrawable(new Drawable[] {new ColorDrawable(), new ColorDrawable(), new ColorDrawable()});
        int[] ids = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
        for (int i = 0; i < ids.length; i++) {
            layers.setId(i, ids[i]);
            layers.setLayerSize(i, size, size);
        }
        return layers;
    }

    public static void e(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(v_2.c(color, mode));
    }

    // The tables above name no resource with its own tint list.
    public ColorStateList d(Context context, int resId) {
        return null;
    }
}
