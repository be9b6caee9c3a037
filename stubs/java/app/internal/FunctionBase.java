// Stands in for kotlin.jvm.internal.FunctionBase.
package app.internal;

public interface FunctionBase extends kotlin.jvm.internal.FunctionBase {
}
