// Stands in for androidx.emoji2.viewsintegration.EmojiEditTextHelper (keeps its EditText).
package androidx.emoji2.viewsintegration;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final EditText mEditText;

    public EmojiEditTextHelper(EditText editText) {
        this.mEditText = editText;
    }
}
