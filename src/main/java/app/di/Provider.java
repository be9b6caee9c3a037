/*
 * Package-level interface extending Dagger's internal Provider without adding members.
 */
package app.di;

public interface Provider extends dagger.internal.Provider {
}
