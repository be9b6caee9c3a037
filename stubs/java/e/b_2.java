// Stands in for androidx.activity.result.contract.ActivityResultContracts by kind: 0 GetContent, 1 OpenDocument, 2 RequestMultiplePermissions, 3 RequestPermission.
package e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.LinkedHashMap;

public final class b_2 extends ActivityResultContract {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 0:
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
            case 1:
                return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input).setType("*/*");
            case 2:
                return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, (String[]) input);
            default:
                return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[] {(String) input});
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind < 2) {
            return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        }
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            int[] results = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                granted.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return kind == 2 ? granted : (Object) granted.containsValue(Boolean.TRUE);
    }

    @Override
    public Object getSynchronousResult(Context context, Object input) {
        if (kind < 2) {
            return null;
        }
        String[] permissions = kind == 2 ? (String[]) input : new String[] {(String) input};
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            granted.put(permission, true);
        }
        return kind == 2 ? granted : (Object) Boolean.TRUE;
    }
}
