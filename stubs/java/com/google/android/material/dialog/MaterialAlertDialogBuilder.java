// Stands in for material.dialog.MaterialAlertDialogBuilder under its real method names (= p3.b_2).
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MaterialAlertDialogBuilder extends p3.b_2 {
    private DialogInterface.OnCancelListener onCancelListener;

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder setTitle(int titleId) {
        l(titleId);
        return this;
    }

    public MaterialAlertDialogBuilder setMessage(int messageId) {
        i(messageId);
        return this;
    }

    public MaterialAlertDialogBuilder setMessage(CharSequence message) {
        h.f = message;
        return this;
    }

    public MaterialAlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        k(textId, listener);
        return this;
    }

    public MaterialAlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        j(textId, listener);
        return this;
    }

    public MaterialAlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        h.o = items;
        h.q = listener;
        return this;
    }

    public MaterialAlertDialogBuilder setView(View view) {
        h.r = view;
        return this;
    }

    public MaterialAlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    @Override
    public g.g_2 b() {
        g.g_2 dialog = super.b();
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
        return dialog;
    }

    public g.g_2 create() {
        return b();
    }

    public g.g_2 show() {
        return h();
    }
}
