/*
 * Packs four small coroutine bodies into one class, and mode picks the body. Mode 0 reads a
 * monitor snapshot from the activity's view model, 1 runs a monitor job, 2 reports false to a
 * state callback, and any other mode tests a sharing command. invoke first builds a fresh instance
 * through create and then runs invokeSuspend on it. The factory instance's target is therefore
 * carried into the instance that actually runs.
 */
package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import callbacks.StateCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharingCommand;

public final class DiagnosticsCoroutine extends SuspendLambda implements Function2 {
    public final int mode;
    public Object target;

    public DiagnosticsCoroutine(Object target, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Sets mode 3, which takes every default branch. target stays null here until create stores
     * the received command in it.
     */
    public DiagnosticsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
        this.mode = 3;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0:
                // Modes 0 and 1 return whatever the body returns.
                return ((DiagnosticsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DiagnosticsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                {
                    DiagnosticsCoroutine coroutine = (DiagnosticsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    // Mode 2 drops the body's result and always hands back Unit.
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                // The first argument is cast to SharingCommand here, so the default mode expects a
                // command value rather than a coroutine scope.
                return ((DiagnosticsCoroutine) create((SharingCommand) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Modes 0 to 2 ignore value and copy this.target into the new instance. The default mode
        // does the reverse: it stores value as the new instance's target.
        switch (mode) {
            case 0:
                return new DiagnosticsCoroutine((GnssDiagnosticsActivity) this.target, continuation, 0);
            case 1:
                return new DiagnosticsCoroutine((MonitorJob) this.target, continuation, 1);
            case 2:
                return new DiagnosticsCoroutine((StateCallback) this.target, continuation, 2);
            default:
                {
                    DiagnosticsCoroutine coroutine = new DiagnosticsCoroutine(2, continuation);
                    coroutine.target = value;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                {
                    // A resumed body must first rethrow any failure carried in result. Without
                    // this, a failed resumption would be treated as success.
                    ResultKt.throwOnFailure(result);
                    GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) this.target;
                    return activity.getViewModel().monitor.snapshot();
                }
            case 1:
                ResultKt.throwOnFailure(result);
                return ((MonitorJob) this.target).run(0);
            case 2:
                {
                    ResultKt.throwOnFailure(result);
                    ((StateCallback) this.target).invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                ResultKt.throwOnFailure(result);
                // Gives false only for START. It gives true for any other command, such as STOP or
                // STOP_AND_RESET_REPLAY_CACHE.
                return (SharingCommand) this.target != SharingCommand.START;
        }
    }
}
