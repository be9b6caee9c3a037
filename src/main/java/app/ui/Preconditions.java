package app.ui;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.SuperNotCalledException;
import androidx.transition.Transition;

import com.dralera.app.MainActivity;
import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The static helpers always throw and never return. Their void type means callers need a return or
 * break after them for flow analysis.
 */
public final class Preconditions implements ActivityResultCallback, OnApplyWindowInsetsListener, TextInputLayout.OnEditTextAttachedListener, Transition.TransitionNotification {
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * A null argument fails with a NullPointerException from toString, not with
     * IllegalArgumentException.
     */
    public static void throwIllegalArgumentObject(Object o) {
        throw new IllegalArgumentException(o.toString());
    }

    public static void throwFragmentState(Object o, Object o2) {
        throw new SuperNotCalledException("Fragment " + o + o2);
    }

    public static void throwIllegalStateCause(Object o, Object o2, Object o3, Throwable th) {
        throw new IllegalStateException("" + o + o2 + o3, th);
    }

    /**
     * The message is str followed by o and o2, not in parameter order. For example, ("a", "b", "x:
     * ") gives "x: ab".
     */
    public static void throwIllegalStateWithArgs(Object o, Object o2, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(o).append(o2).toString());
    }

    public static void throwIllegalArgumentWithObject(Object o, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(o).toString());
    }

    public static void throwUnsupported(String msg) {
        throw new UnsupportedOperationException(msg);
    }

    public static void throwIllegalArgumentIndex(String str, int i) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    public static void throwIllegalArgumentIndexed(String str, int i, Object o) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).append(o).toString().toString());
    }

    public static void throwIllegalArgumentValues(String str, Object o, Object o2, Object o3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(o).append(o2).append(o3).toString());
    }

    public static void throwIllegalArgumentChar(String str, Object o, Object o2, Object o3, int ch) {
        throw new IllegalArgumentException(new StringBuilder(str).append(o).append(o2).append(o3).append((char) ch).toString());
    }

    public static void throwRuntimeWithCause(String str, Object o, Throwable cause) {
        throw new RuntimeException(new StringBuilder(str).append(o).toString(), cause);
    }

    public static void throwIllegalStateValues(Object o, Object o2, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(o).append(o2).toString());
    }

    public static void throwIllegalStateObject(Object o, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(o).toString().toString());
    }

    public static void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void throwIllegalStateWithObject(Object o, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(o).toString());
    }

    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void bad(String msg) {
        throwIllegalArgument(msg);
    }

    @Override
    public void onActivityResult(Object obj) {
        ((Boolean) obj).booleanValue();
    }

    @Override
    public void notifyListener(Transition.TransitionListener listener, Transition source) {

        // Kinds 21 to 24 each call one listener method. Every other kind calls onTransitionResume().

        switch (kind) {
            case 21:
                listener.onTransitionStart(source);
                return;
            case 22:
                listener.onTransitionEnd(source);
                return;
            case 23:
                listener.onTransitionCancel(source);
                return;
            case 24:
                listener.onTransitionPause();
                return;
            default:
                listener.onTransitionResume();
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        v.getClass();
        // Pads the view by the insets of type mask 647.
        Insets insetsIt = insets.impl.getInsets(647);
        insetsIt.getClass();
        v.setPadding(insetsIt.left, insetsIt.top, insetsIt.right, insetsIt.bottom);
        return insets;
    }

}
