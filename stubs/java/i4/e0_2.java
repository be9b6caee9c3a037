// Stands in for material.textfield.TextInputLayout: a hint label above an EditText, with the end layout i.
package i4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e0_2 extends app.dialog.FavoriteNameDialogLayout {
    public final o_2 i;
    private final TextView hintView;
    private final LinearLayout inputFrame;

    public e0_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setTextSize(12.0f);
        hintView.setVisibility(View.GONE);
        super.addView(hintView, -1, new LinearLayout.LayoutParams(-1, -2));
        inputFrame = new LinearLayout(context);
        i = new o_2(context);
        inputFrame.addView(i, new LinearLayout.LayoutParams(-2, -2));
        super.addView(inputFrame, -1, new LinearLayout.LayoutParams(-1, -2));
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
        hintView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The edit text goes into the input frame, before the end layout.
        if (child instanceof EditText) {
            inputFrame.addView(child, 0, new LinearLayout.LayoutParams(0, -2, 1.0f));
        } else {
            super.addView(child, index, params);
        }
    }
}
