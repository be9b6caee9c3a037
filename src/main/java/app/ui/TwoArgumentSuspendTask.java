/*
 * Works as a coroutine block through SuspendLambda: invoke builds a fresh copy with create, which
 * also stores the scope, and invokeSuspend makes one call chosen by kind. Once that value is
 * known, on the first run or on the resume, kind 0 returns it, kind 1 passes it to load, and other
 * kinds return Unit.
 */
package app.ui;

import android.widget.Toast;

import app.gnss.GnssViewModel;
import app.gnss.Playback;
import app.gnss.SessionReplay;
import app.gnss2.GnssSessionJson;
import app.location.MapViewModel;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import java.io.BufferedReader;
import java.io.File;
import java.util.List;

import core.Outcome;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend blocks with two arguments. Kind 0 runs the suspend block first in its scope; kind 1
 * reads the GNSS session that the reader supplier second gives (on IO) and loads it for replay
 * into the GNSS screen first; kind 3 deletes the session file second (on IO); kind 5 marks the
 * saved track second of view model first as just used; kind 6 removes the favorite point second.
 */
public final class TwoArgumentSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;
    /**
     * Set only on copies made by create; kind 0 hands it to the wrapped block as its first
     * argument.
     */
    public Object scope;
    public int label;

    public TwoArgumentSuspendTask(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * For kinds that need no second argument; second stays null.
     */
    public TwoArgumentSuspendTask(Object first, Continuation continuation, int kind) {
        this(first, null, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TwoArgumentSuspendTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TwoArgumentSuspendTask block = new TwoArgumentSuspendTask(first, second, continuation, kind);
        block.scope = value;
        return block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            switch (kind) {
                case 0:
                    // The wrapped block runs with this as its continuation, so its result or
                    // suspension becomes this block's.
                    value = ((Function2) first).invoke(scope, this);
                    break;
                case 1:
                    // Reading and parsing run on the IO dispatcher; read turns any Exception into
                    // an Outcome, which load then reports.
                    value = BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> read((Function0) second), this);
                    break;
                case 3:
                    // The Boolean from delete is dropped; the block returns Unit whether or not
                    // the file was removed.
                    value = BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, continuation) -> ((File) second).delete(), this);
                    break;
                case 5:
                    value = ((MapViewModel) first).repository.updateTrackTime(((SavedTrack) second).id, this);
                    break;
                default:
                    // Like kind 5, this takes the row's id; any kind not listed above, 6 included,
                    // ends here.
                    value = ((MapViewModel) first).repository.deleteFavoritePoint(((FavoritePoint) second).id, this);
                    break;
            }
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            // Resumed after the one suspending call.
            ResultKt.throwOnFailure(result);
            // result is the value of the call made above, so both paths share the handling below.
            value = result;
        }
        if (kind == 0) {
            return value;
        }
        if (kind == 1) {
            load((GnssDiagnosticsActivity) first, value);
        }
        return Unit.INSTANCE;
    }

    // The parsed epochs, or the failure boxed as an Outcome (a bare Result.Failure is rethrown).
    private static Object read(Function0 supplier) {
        // try-with-resources closes the reader whether parsing succeeds or throws. A supplier that
        // throws, or returns something that is not a BufferedReader, also ends in the catch.
        try (BufferedReader reader = (BufferedReader) supplier.invoke()) {
            return GnssSessionJson.parseSessions(reader);
        } catch (Exception e) {
            return new Outcome(new Result.Failure(e));
        }
    }

    private static void load(GnssDiagnosticsActivity activity, Object parsed) {
        if (parsed instanceof Outcome) {
            Toast.makeText(activity, R.string.gnss_error, Toast.LENGTH_LONG).show();
            return;
        }
        List epochs = (List) parsed;
        GnssViewModel viewModel = activity.viewModel();
        // Playback is reset before the new epochs are installed; 120 epochs, for example, give
        // Playback(120, 0) and the snapshot of tracker.advanceTo(0).
        viewModel.resetPlayback();
        SessionReplay tracker = new SessionReplay(epochs);
        viewModel.replayEpochs = epochs;
        viewModel.loadedRecording = tracker;
        viewModel.playbackFlow.setValue(new Playback(epochs.size(), 0));
        viewModel.replaySnapshot.setValue(tracker.advanceTo(0));
    }
}
