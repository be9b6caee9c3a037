package app.ui2;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import context.ExceptionHandlerElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fallback handler for Android below API 28: the thread's pre-handler is looked up through
 * reflection, since the method may be missing.
 */
public final class LegacyUncaughtHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
  // Holds this while the pre-handler method has not been looked up yet
  private volatile Object _preHandler = this;

  public LegacyUncaughtHandler() {
    super(CoroutineExceptionHandler.Key);
  }

  public final void dispatchUncaughtException(Throwable exception)
      throws IllegalAccessException, InvocationTargetException {
    // On Android API < 28 we have to try to obtain preHandler with reflection
    int sdk = Build.VERSION.SDK_INT;
    // On API 28 and above this returns without doing anything.
    if (sdk >= Build.VERSION_CODES.P) return;

    Method pre = null;

    // _preHandler holds this until the first lookup, then the Method or null, so a failed lookup
    // is cached and never retried.
    Object obj = this._preHandler;
    if (obj != this) {
      pre = (Method) obj;
    } else {
      try {
        pre = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
        // Only a public static method is kept, because it is invoked with a null receiver.
        if (!Modifier.isPublic(pre.getModifiers()) || !Modifier.isStatic(pre.getModifiers())) {
          pre = null;
        }
      } catch (Throwable t) {
        pre = null;
      }

      this._preHandler = pre;
    }

    Object result = pre != null ? pre.invoke(null) : null;
    // A null or non-handler result is ignored.
    Thread.UncaughtExceptionHandler h = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;

    if (h != null) h.uncaughtException(Thread.currentThread(), exception);
  }
}
