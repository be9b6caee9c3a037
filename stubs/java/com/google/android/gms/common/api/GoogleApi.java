// Stands in for com.google.android.gms.common.api.GoogleApi: it runs a call on its connected client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

public class GoogleApi {
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }

    public final w2.e_2 service;

    public GoogleApi(Context context) {
        this.service = new w2.e_2(context.getSystemService(LocationManager.class));
    }

    public Task submit(int kind, TaskApiCall request) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            request.call.accept(new w2.d_2(service, request.features), source);
        } catch (Exception e) {
            source.task.setException(e);
        }
        return source.task;
    }
}
