/*
 * Completion for a backend start or stop issued by LocationPipeline.reconcile. On success it
 * records the applied state and reconciles again. On failure it marks the pipeline FAILED, drops
 * the pending location and reports the error as "enable" or "disable".
 */
package app.trace;

import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleCompletion implements Function1 {
  public final LocationPipeline pipeline;
  public final boolean enable;

  public ToggleCompletion(LocationPipeline pipeline, boolean enable) {
    this.pipeline = pipeline;
    this.enable = enable;
  }

  @Override
  public Object invoke(Object r) {
    Outcome outcome = (Outcome) r;
    pipeline.busy = false;
    if (!(outcome.value instanceof Result.Failure)) {
      pipeline.appliedEnabled = this.enable;
      pipeline.desiredEnabled = this.enable;
      pipeline.reconcile();
    } else {
      pipeline.setState(BackendState.FAILED);
      pipeline.pendingLocation = null;
      Function2 statusReporter;
      String action;
      Throwable error;
      statusReporter = pipeline.statusReporter;
      action = this.enable ? "enable" : "disable";
      error = Outcome.exceptionOrNull(outcome.value);
      statusReporter.invoke(action, error);
      // A failed start whose pipeline has since been disabled reconciles, so the stop still runs;
      // other failures stay FAILED until enable or disable is called.
      if (this.enable && !pipeline.enabled) pipeline.reconcile();
    }
    return Unit.INSTANCE;
  }
}
