// Stands in for androidx.activity.result.ActivityResultLauncher (x = launch): starts the contract's intent or permission request.
package d;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class g_2 implements result.ResultLauncher {
    public final b.n_2 activity;
    public final ActivityResultContract contract;
    public final b_2 callback;
    public final int requestCode;

    public g_2(b.n_2 activity, ActivityResultContract contract, b_2 callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public final void x(Object input) {
        Object result = contract.getSynchronousResult(activity, input);
        if (result != null) {
            callback.a(result);
            return;
        }
        Intent intent = contract.createIntent(activity, input);
        if (ActivityResultContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(ActivityResultContract.EXTRA_PERMISSIONS), requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public final void launch(Object input) {
        x(input);
    }

    public final void deliver(int resultCode, Intent data) {
        callback.a(contract.parseResult(resultCode, data));
    }
}
