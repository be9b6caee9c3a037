// Stands in for com.google.android.gms.common.api.GoogleApi: it runs a call on its connected client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.GoogleLocationManagerServiceProxy;
import com.google.android.gms.internal.location.LocationServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

public class GoogleApi {
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }

    public final GoogleLocationManagerServiceProxy service;

    public GoogleApi(Context context) {
        this.service = new GoogleLocationManagerServiceProxy(context.getSystemService(LocationManager.class));
    }

    public Task submit(int kind, TaskApiCall request) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            // Runs the call at once on the calling thread; Play services posts it through its
            // GoogleApiManager handler.
            request.call.accept(new LocationServiceClient(service, request.features), source);
        } catch (Exception e) {
            source.task.setException(e);
        }
        return source.task;
    }
}
