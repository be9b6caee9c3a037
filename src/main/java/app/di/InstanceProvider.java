/*
 * Marker interface over the package's Provider type; it declares no members of its own.
 */
package app.di;

public interface InstanceProvider extends Provider {
}
