// Stands in for androidx.emoji2 EmojiTextViewHelper (keeps its TextView).
package s0;

import android.widget.TextView;

public final class g_2 {
    public final TextView a;

    public g_2(TextView textView) {
        this.a = textView;
    }
}
