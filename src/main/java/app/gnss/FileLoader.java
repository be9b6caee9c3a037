/*
 * Runs one of three deferred jobs chosen by mode, casting source and argument to that mode's
 * types. Mode 0 opens a content URI through the activity's resolver and returns a buffered UTF-8
 * reader. Mode 1 launches a coroutine to process a file and returns Unit. Any other mode submits a
 * copied location through a delivery's fused client and returns the resulting Task. Every failure,
 * checked or unchecked, leaves invoke through rethrow.
 */
package app.gnss;

import android.location.Location;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.GoogleApi;
import kotlin.Unit;
import app.support.MultiDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.gms.tasks.Task;
import app.trace.MockGpsDelivery;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileLoader implements Function0 {
    public final Object argument;
    public final Object source;
    public final int mode;

    public FileLoader(int mode, Object source, Object argument) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) source;
                    Uri uri = (Uri) argument;
                    InputStream stream = activity.getContentResolver().openInputStream(uri);
                    BufferedReader reader = null;
                    // A null stream from the resolver becomes an IllegalStateException rather than
                    // a null reader, so callers always get a usable reader, which they own and
                    // must close.
                    if (stream != null) {
                        InputStreamReader inputStreamReader = new InputStreamReader(stream, Charsets.UTF_8);
                        reader = new BufferedReader(inputStreamReader, 8192);
                    } else throw new IllegalStateException("Input unavailable");
                    return reader;
                }
                case 1: {
                    GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) source;
                    File file = (File) argument;
                    SupplierTask task = new SupplierTask(0, file);
                    // The coroutine is tied to the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed, and invoke returns before the work finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new app.ui.TwoArgumentSuspendTask(activity, task, null, 1));
                    return Unit.INSTANCE;
                }
                default: {
                    MockGpsDelivery delivery = (MockGpsDelivery) source;
                    Location location = (Location) argument;
                    GoogleApi settings = delivery.fusedClient;
                    // The fix is copied before submission, so later changes the caller makes to
                    // its Location do not alter what is sent.
                    Location copy = new Location(location);
                    TaskApiCall.Builder callBuilder = new TaskApiCall.Builder(14, false);
                    callBuilder.target = new MultiDispatcher(16, copy);
                    Feature[] arr = (Feature[]) callBuilder.capabilities;
                    Task result = settings.submit(1, new TaskApiCall(callBuilder, arr, true, 2421));
                    return result;
                }
            }
        } catch (Throwable th) {
            // Function0.invoke declares no checked exceptions, so checked failures such as
            // FileNotFoundException from openInputStream pass through here unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
