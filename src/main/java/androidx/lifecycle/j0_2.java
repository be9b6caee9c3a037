package androidx.lifecycle;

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
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend blocks with three arguments. Kinds 1 and 2 export, on IO, the GNSS screen a's snapshot c
 * as JSON or its session file c to the Uri b (DiagnosticsExporter modes 0 and 1), and tell a
 * failed write; kind 3 adds the point c named b to the favorites of view model a; kind 4 records
 * the start of a mock (the point c in the history, else the last use of route b); kind 5 looks the
 * name c up with a Geocoder for context a and locale b and returns the addresses. Each runs one
 * suspending call and returns Unit, or the addresses for kind 5.
 */
public final class j0_2 extends b5.g_2 implements j5.p_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;
    public int label;

    public j0_2(Object a, Object b, Object c, z4.c_2 continuation, int kind) {
        super(2, continuation);
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((j0_2) m(scope, (z4.c_2) continuation)).o(v4.j_2.a);
    }

    @Override
    public final z4.c_2 m(Object value, z4.c_2 continuation) {
        return new j0_2(a, b, c, continuation, kind);
    }

    @Override
    public final Object o(Object result) {
        s2.a_2.K(result);
        // A resumed block has finished its one call.
        if (label != 0) {
            return done(result);
        }
        label = 1;
        Object value;
        switch (kind) {
            case 1:
            case 2:
                value = BuildersKt.withContext(Dispatchers.getIO(), new DiagnosticsExporter((GnssDiagnosticsActivity) a, (Uri) b, c, null, kind - 1), this);
                break;
            case 3: {
                Pair point = (Pair) c;
                value = ((MapViewModel) a).repository.addFavoritePoint((String) b, ((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue(), this);
                break;
            }
            case 4: {
                Pair point = (Pair) c;
                MapViewModel viewModel = (MapViewModel) a;
                if (point != null) {
                    value = viewModel.repository.toggleFavoritePoint(((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue(), this);
                } else if (b != null) {
                    value = viewModel.repository.updateTrackTime(((Long) b).longValue(), this);
                } else {
                    value = v4.j_2.a;
                }
                break;
            }
            default: {
                Geocoder geocoder = new Geocoder((Context) a, (Locale) b);
                if (Build.VERSION.SDK_INT >= 33) {
                    t5.g_2 continuation = new t5.g_2(IntrinsicsKt.intercepted(this), 1);
                    continuation.initCancellability();
                    geocoder.getFromLocationName((String) c, 5, new GeocoderCallback(continuation));
                    value = continuation.getResult();
                } else {
                    try {
                        value = geocoder.getFromLocationName((String) c, 5);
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
        if ((kind == 1 || kind == 2) && Boolean.FALSE.equals(value)) {
            Toast.makeText((Context) a, R.string.gnss_export_error, Toast.LENGTH_LONG).show();
        }
        return kind == 5 ? value : v4.j_2.a;
    }
}
