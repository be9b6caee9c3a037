// Stands in for AppCompat's colour-state-list inflater (AppCompatResources.getColorStateList).
package app.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ChannelFactory {
    public static ColorStateList loadColorStateList(Context context, int resId) {
        try {
            return context.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
