// Stands in for org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil (castToSuppLibClass).
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
    public static Object castToSuppLibClass(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(BoundaryInterfaceReflectionUtil.class.getClassLoader(), new Class[] {type}, handler);
    }
}
