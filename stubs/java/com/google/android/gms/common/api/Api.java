// Stands in for com.google.android.gms.common.api.Api: its options (NO_OPTIONS) and the client a builder builds.
package com.google.android.gms.common.api;

public final class Api {
    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
        }
    }

    public interface Client {
        void disconnect(String reason);
    }
}
