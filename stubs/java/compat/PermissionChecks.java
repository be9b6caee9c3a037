// Stands in for androidx.core.content.ContextCompat under another name (checkSelfPermission).
package compat;

import androidx.core.content.ContextCompat;

public final class PermissionChecks extends ContextCompat {
}
