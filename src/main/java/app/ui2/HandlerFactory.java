package app.ui2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;


import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import kotlin.Result;

public abstract class HandlerFactory {

    private static volatile Choreographer choreographer;

    // The holder for the main looper, or null when it can't be built.
    public static final HandlerContext main;

    // Tries to build a holder for the main looper; a failure yields null.
    static {
        Object result;
        try {
            // Any failure is caught, so handler creation can never fail class initialization.
            result = new HandlerContext(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        main = (HandlerContext) (result instanceof Result.Failure ? null : result);
    }

  /**
   * Creates a Handler for the looper.
   * On API 28+ it calls Handler.createAsync through reflection.
   * Otherwise it tries the (Looper, Callback, boolean) constructor, and without it a plain Handler(looper).
   */
  public static final Handler createHandler(Looper looper) {
      try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              // Reflection is used so the call compiles against any API level; failures are
              // rethrown by the outer catch.
              Method createAsync = Handler.class.getDeclaredMethod("createAsync", Looper.class);
              Object res = createAsync.invoke(null, looper); return (Handler) res;
          }
          Constructor<Handler> ctor = null;
          // When the constructor is absent, ctor stays null and the plain constructor is used.
          try { ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class); } catch (NoSuchMethodException ex) {}
          if (ctor != null) {
              // The true flag makes messages asynchronous, matching what createAsync gives on API
              // 28 and above.
              return ctor.newInstance(looper, (Handler.Callback) null, true);
          }
          // Last fallback: the plain one
          return new Handler(looper);
      } catch (Throwable t) {
          // Checked reflection exceptions leave unchanged and unwrapped; the throw only satisfies
          // the compiler.
          throw sneakyThrow(t);
      }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so any throwable passes through without being declared.
      throw (T) thrown;
  }

}
