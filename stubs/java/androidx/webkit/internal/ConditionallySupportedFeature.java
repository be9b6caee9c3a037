// Stands in for androidx.webkit.internal.ConditionallySupportedFeature.
package androidx.webkit.internal;

/**
 * Empty here; the library's interface declares getPublicFeatureName and isSupported.
 */
public interface ConditionallySupportedFeature {
}
