/*
 * Runs one of five deferred actions chosen by kind, and the types of target and argument depend on
 * that kind. Kind 0 applies MainActivity's peek height to a sheet view, and kind 1 adds a
 * back-invoker observer to an activity lifecycle. Kinds 2 and 3 run a runnable and then advance a
 * TransactionExecutor, and any other kind hands a Typeface to a font callback.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.TransactionExecutor;

import com.dralera.app.MainActivity;

public final class MainRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MainRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                View view = (View) argument;
                // The pending flag is cleared before any check, so it resets even when the view is
                // detached or already at the peek height.
                activity.sheetLayoutPending = false;
                // Params are rewritten when either the requested or the measured height differs.
                // For example, params 0 against a measured height and peek of 240 still sets
                // params to 240.
                if (view.isAttachedToWindow() && (view.getLayoutParams().height != activity.sheetPeekHeight || view.getHeight() != activity.sheetPeekHeight)) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = activity.sheetPeekHeight;
                    view.setLayoutParams(layoutParams);
                }
                break;
            case 1:
                ComponentActivity host = (AppCompatActivity) target;
                OnBackPressedDispatcher item = (OnBackPressedDispatcher) argument;
                host.lifecycleRegistry.addObserver(new ComponentActivity.BackInvokerObserver(item, host));
                break;
            case 2:
                TransactionExecutor releasable = (TransactionExecutor) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                } finally {
                    // scheduleNext sits in finally, so the executor moves on even if the runnable
                    // throws; kind 3 is the same with target and argument swapped.
                    releasable.scheduleNext();
                }
                break;
            case 3:
                Runnable runnable1 = (Runnable) target;
                TransactionExecutor releasable1 = (TransactionExecutor) argument;
                try {
                    runnable1.run();
                } finally {
                    releasable1.scheduleNext();
                }
                break;
            default:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
        }
    }
}
