/*
 * Runs one setup step when an activity's context becomes available, chosen by the index fixed at
 * construction. Index 0 gives MainActivity a TraceRecorder from its generated component's
 * provider. Index 1 only marks GnssDiagnosticsActivity as injected. Any other index installs the
 * AppCompat view factory and creates the delegate.
 */
package app.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.savedstate.SavedStateRegistry;

import app.gnss.GnssDiagnosticsActivityInjector;
import app.trace.TraceRecorder;
import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;

public final class ActivityCallback implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable, and so the type target must have; a mismatched
     * target fails with ClassCastException at the cast.
     */
    public final int index;
    public final AppCompatActivity target;

    public ActivityCallback(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(ComponentActivity callback) {
        switch (this.index) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                // The injected flag makes injection run once per activity instance, even if this
                // listener fires again.
                if (!activity.injected) {
                    activity.injected = true;
                    activity.deliveryTrace = (TraceRecorder) ((AppGraph) (MainActivityInjector) activity.generatedComponent()).app.traceRecorderProvider.get();
                }
                break;
            case 1:
                GnssDiagnosticsActivity activity2 = (GnssDiagnosticsActivity) this.target;
                if (!activity2.injected) {
                    activity2.injected = true;
                    ((GnssDiagnosticsActivityInjector) activity2.generatedComponent()).getClass();
                }
                break;
            default:
                AppCompatActivity host = this.target;
                AppCompatDelegateImpl delegate = host.getDelegate();
                // The view factory is installed before delegate.onCreate, and the restored state
                // under the appcompat key is consumed between the two.
                delegate.installViewFactory();
                host.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate();
                break;
        }
    }
}
