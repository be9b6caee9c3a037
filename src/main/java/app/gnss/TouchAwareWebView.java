/*
 * WebView that claims each touch gesture from its parent while the gesture runs, so enclosing
 * scrolling containers do not steal drags.
 */
package app.gnss;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;
import kotlin.collections.CollectionsKt;


public final class TouchAwareWebView extends WebView {
    public TouchAwareWebView(Context context) {
        super(context);
    }

    // Keeps the parent from intercepting touches until the gesture ends or is cancelled.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(!CollectionsKt.listOf(
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL
        ).contains(event.getActionMasked()));
        // The WebView still processes every event itself; only the parent's interception changes.
        return super.onTouchEvent(event);
    }
}
