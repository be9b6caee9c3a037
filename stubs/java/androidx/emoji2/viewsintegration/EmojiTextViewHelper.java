// Stands in for androidx.emoji2.viewsintegration.EmojiTextViewHelper (keeps its TextView).
package androidx.emoji2.viewsintegration;

import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView mTextView;

    public EmojiTextViewHelper(TextView textView) {
        this.mTextView = textView;
    }
}
