// Stands in for androidx.core GnssStatusCompat.Callback, merged with statics of webkit
// BoundaryInterfaceReflectionUtil.
package c6;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import satellite.GnssStatusCallback;

public abstract class b_2 extends GnssStatusCallback {
    public static Object a(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class[] {type}, handler);
    }
}
