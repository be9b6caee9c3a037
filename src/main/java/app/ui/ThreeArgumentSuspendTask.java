/*
 * Works as a coroutine block through SuspendLambda: invoke makes a fresh copy with create, bound
 * to the caller's continuation, and runs invokeSuspend on it. invokeSuspend makes one suspending
 * call chosen by kind and ends in done, either at once or on the resume after a suspension. label
 * tells the two entries apart.
 */
package app.ui;

import android.content.Context;
import android.location.Geocoder;
import android.os.Build;
import android.widget.Toast;

import android.net.Uri;

import app.gnss.DiagnosticsExporter;
import app.location.GeocoderCallback;
import app.location.MapViewModel;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend blocks with three arguments. Kinds 1 and 2 export, on IO, the GNSS screen first's
 * snapshot third as JSON or its session file third to the Uri second (DiagnosticsExporter modes 0
 * and 1), and tell a failed write; kind 3 adds the point third named second to the favorites of
 * view model first; kind 4 records the start of a mock (the point third in the history, else the
 * last use of route second); kind 5 looks the name third up with a Geocoder for context first and
 * locale second and returns the addresses. Each runs one suspending call and returns Unit, or the
 * addresses for kind 5.
 */
public final class ThreeArgumentSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    /**
     * 0 before the call and 1 once it has started; it is set before the call so that a resume goes
     * straight to done.
     */
    public int label;

    public ThreeArgumentSuspendTask(Object first, Object second, Object third, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance per call keeps first, second, third and kind, while label starts again at
        // 0.
        return ((ThreeArgumentSuspendTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThreeArgumentSuspendTask(first, second, third, continuation, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A resumed block has finished its one call.
        if (label != 0) {
            return done(result);
        }
        label = 1;
        Object value;
        switch (kind) {
            case 1:
            case 2:
                // withContext suspends this block until the export returns on the IO dispatcher;
                // done then turns a false result into the error toast.
                value = BuildersKt.withContext(Dispatchers.getIO(), new DiagnosticsExporter((GnssDiagnosticsActivity) first, (Uri) second, third, null, kind - 1), this);
                break;
            case 3: {
                Pair point = (Pair) third;
                // Both pair members must be Numbers; doubleValue accepts Integer, Double or any
                // other boxed number.
                value = ((MapViewModel) first).repository.addFavoritePoint((String) second, ((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue(), this);
                break;
            }
            case 4: {
                Pair point = (Pair) third;
                MapViewModel viewModel = (MapViewModel) first;
                // A point wins: with both third and second set, only the point is recorded; with
                // neither set, nothing is stored and Unit is the value.
                if (point != null) {
                    value = viewModel.repository.addRecentPoint(((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue(), this);
                } else if (second != null) {
                    value = viewModel.repository.updateTrackTime(((Long) second).longValue(), this);
                } else {
                    value = Unit.INSTANCE;
                }
                break;
            }
            default: {
                // Any kind not matched above, 5 included, ends here and needs a Context first and
                // a Locale second.
                Geocoder geocoder = new Geocoder((Context) first, (Locale) second);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later GeocoderCallback gets this continuation, and getResult
                    // returns COROUTINE_SUSPENDED until the continuation is resumed, so the block
                    // suspends instead of blocking.
                    CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(this), 1);
                    continuation.initCancellability();
                    geocoder.getFromLocationName((String) third, 5, new GeocoderCallback(continuation));
                    value = continuation.getResult();
                } else {
                    try {
                        // Below API 33 the lookup blocks the current thread. Both paths ask for at
                        // most 5 results, and an IOException leaves as an unchecked exception.
                        value = geocoder.getFromLocationName((String) third, 5);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                break;
            }
        }
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return value;
        }
        return done(value);
    }

    private Object done(Object value) {
        // Only a Boolean false counts as a failed export; true, null or anything else shows
        // nothing.
        if ((kind == 1 || kind == 2) && Boolean.FALSE.equals(value)) {
            Toast.makeText((Context) first, R.string.gnss_export_error, Toast.LENGTH_LONG).show();
        }
        return kind == 5 ? value : Unit.INSTANCE;
    }
}
