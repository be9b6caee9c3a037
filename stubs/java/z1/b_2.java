// Stands in for androidx.webkit.internal.ConditionallySupportedFeature.
package z1;

public interface b_2 {
}
