/*
 * Coroutine body that checks the incoming result, then returns a default PlaceUiState with its
 * Boolean arguments false and the third argument null.
 */
package app.ui;

import kotlin.Function;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateInitializer extends SuspendLambda implements Function<Object> {
   public StateInitializer(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
          return (new PlaceUiState(Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE));
      }
}
