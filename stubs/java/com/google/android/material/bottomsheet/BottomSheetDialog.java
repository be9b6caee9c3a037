// Stands in for material.bottomsheet.BottomSheetDialog: a full-window Dialog whose content is a sheet that
// getBehavior() moves; a tap outside the sheet or hiding it cancels the dialog.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatDialog;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDialog extends AppCompatDialog {
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
    private final CoordinatorLayout container;
    private final FrameLayout sheet;

    public BottomSheetDialog(Context context) {
        super(context, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new CoordinatorLayout(context);
        View touchOutside = new View(context);
        // In this stub a tap outside always cancels, even after setCancelable(false) or
        // setCanceledOnTouchOutside(false), while the library checks both first.
        touchOutside.setOnClickListener(v -> cancel());
        container.addView(touchOutside, new ViewGroup.LayoutParams(-1, -1));
        sheet = new FrameLayout(context);
        sheet.setBackgroundColor(Color.WHITE);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
        params.setBehavior(behavior);
        container.addView(sheet, params);
        // The sheet is always hideable here, while the library makes it hideable only when the
        // dialog is cancelable.
        behavior.setHideable(true);
        behavior.callbacks.add(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == 5) {
                    cancel();
                }
            }

            @Override
            public void onLayout(View bottomSheet) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setContentView(View view) {
        sheet.removeAllViews();
        sheet.addView(view);
        super.setContentView(container);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior.state == 5) {
            behavior.setState(4);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
