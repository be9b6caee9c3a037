// Stands in for androidx.activity.result.contract.ActivityResultContracts (CreateDocument, GetContent, OpenDocument, RequestMultiplePermissions, RequestPermission).
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    // File name in, Uri out.
    public static class CreateDocument extends ActivityResultContract {
        public final String mimeType;

        public CreateDocument(String mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(Intent.ACTION_CREATE_DOCUMENT).setType(mimeType).putExtra(Intent.EXTRA_TITLE, (String) input);
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return uriOf(resultCode, intent);
        }
    }

    // Mime type in, Uri out.
    public static class GetContent extends ActivityResultContract {
        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return uriOf(resultCode, intent);
        }
    }

    // Mime types in, Uri out.
    public static class OpenDocument extends ActivityResultContract {
        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input).setType("*/*");
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return uriOf(resultCode, intent);
        }
    }

    // Permissions in, a map of permission to granted out.
    public static final class RequestMultiplePermissions extends ActivityResultContract {
        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, (String[]) input);
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return grantedOf(resultCode, intent);
        }

        @Override
        public Object getSynchronousResult(Context context, Object input) {
            return alreadyGranted(context, (String[]) input);
        }
    }

    // One permission in, whether it was granted out.
    public static final class RequestPermission extends ActivityResultContract {
        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[] {(String) input});
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return grantedOf(resultCode, intent).containsValue(Boolean.TRUE);
        }

        @Override
        public Object getSynchronousResult(Context context, Object input) {
            return alreadyGranted(context, new String[] {(String) input}) == null ? null : Boolean.TRUE;
        }
    }

    static Object uriOf(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }

    static LinkedHashMap<String, Boolean> grantedOf(int resultCode, Intent intent) {
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra(ActivityResultContract.EXTRA_PERMISSIONS);
            int[] results = intent.getIntArrayExtra(ActivityResultContract.EXTRA_PERMISSION_GRANT_RESULTS);
            // Only a missing permission array gives an empty map here; AndroidX also returns an
            // empty map when the grant results are missing.
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                granted.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return granted;
    }

    // The answer without asking when every permission is held already, else null.
    static LinkedHashMap<String, Boolean> alreadyGranted(Context context, String[] permissions) {
        LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            granted.put(permission, true);
        }
        return granted;
    }
}
