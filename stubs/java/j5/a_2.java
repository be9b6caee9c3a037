// Stands in for kotlin.jvm.functions.Function0 (a = invoke); also answers to the readable Supplier names.
package j5;

public interface a_2 extends app.functions.Supplier, app.function.Supplier, functions.Supplier {
    Object a();

    default Object invoke() {
        return a();
    }

    default Object get() {
        return a();
    }
}
