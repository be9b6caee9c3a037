// Stands in for the Play services FusedLocationProviderClient implementation; mock mode and mock
// locations go to LocationManager's test provider.
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.tasks.Task;

public final class FusedLocationProviderClient extends GoogleApi {
    public static final Api i = new Api();

    public FusedLocationProviderClient(Context context, Api api, Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
        super(context);
    }

    public Task setMockMode(boolean mockMode) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            // Done at once here; Play services completes this task later, after its remote call.
            service.setMockMode(mockMode);
            source.task.setResult(null);
        } catch (RuntimeException e) {
            source.task.setException(e);
        }
        return source.task;
    }
}
