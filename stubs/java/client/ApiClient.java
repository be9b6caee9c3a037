// Stands in for com.google.android.gms.common.api.GoogleApi: it runs a call on its connected client.
package client;

import android.content.Context;
import android.location.LocationManager;

import calls.RequestCall;
import tasks.PendingTask;

public class ApiClient {
    public final w2.e_2 service;

    public ApiClient(Context context) {
        this.service = new w2.e_2(context.getSystemService(LocationManager.class));
    }

    public PendingTask submit(int kind, RequestCall request) {
        b3.d_2 source = new b3.d_2();
        try {
            request.call.accept(new w2.d_2(service, request.features), source);
        } catch (Exception e) {
            source.a.a(e);
        }
        return source.a;
    }
}
