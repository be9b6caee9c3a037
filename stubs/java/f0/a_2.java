// Stands in for library classes merged under one name: the CardView delegate (h = background
// drawable, i = the card, L = setShadowPadding), emoji2's EmojiEditTextHelper (ctor(EditText)) and
// the Play services Api type.
package f0;

import android.view.View;
import android.widget.EditText;

public final class a_2 {
    public Object h;
    public Object i;
    private final EditText editText;

    public a_2(EditText editText) {
        this.editText = editText;
    }

    public void L(int left, int top, int right, int bottom) {
        ((View) i).setPadding(left, top, right, bottom);
    }
}
