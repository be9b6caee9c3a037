// Stands in for org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil (castToSuppLibClass, InvocationHandlerWithDelegateGetter).
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
    public static Object castToSuppLibClass(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(BoundaryInterfaceReflectionUtil.class.getClassLoader(), new Class[] {type}, handler);
    }

    /** Calls the method of the same name and parameter types on its delegate. */
    public static final class InvocationHandlerWithDelegateGetter implements InvocationHandler {
        public final Object mDelegate;

        public InvocationHandlerWithDelegateGetter(Object delegate) {
            this.mDelegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // A failed getMethod lookup escapes a proxy call as UndeclaredThrowableException,
                // whereas the library wraps reflection failures in RuntimeException.
                return mDelegate.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(mDelegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }
}
