// Stands in for androidx.webkit.internal.WebMessageListenerAdapter (kind 0, holding the app's
// web message listener), merged with Hilt's generated ViewModelComponent builder (ViewModelCBuilder).
package z1;

import android.net.Uri;
import android.webkit.WebView;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class i_2 implements WebMessageListenerBoundaryInterface {
    public final int kind;
    public final Object listener;

    public i_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    // A page's message reaches the app's listener (y1.d_2) with its data.
    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        if (webMessage != null) {
            ((y1.d_2) listener).onPostMessage(view, webMessage.getData());
        }
    }

    // Hilt's generated view-model component builder, merged into this class: builds on the
    // activity's retained component.
    public Object retainedComponent;

    public i_2(Object singletonComponent, Object retainedComponent) {
        this(1, null);
        this.retainedComponent = retainedComponent;
    }

    public final Object build() {
        return ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retainedComponent).viewModelComponent();
    }
}
