package app.ui;

import kotlin.ResultKt;

public final class StateInitializer extends b5.g_2 implements v4.a_2 {
   public StateInitializer(int arity, z4.c_2 continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object o(Object result) {
          ResultKt.throwOnFailure(result);
          // Starting state has every flag false and the third field null.
          return (new PlaceUiState(Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE));
      }
}
