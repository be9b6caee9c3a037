// Stands in for material.internal.MaterialCheckable: its OnCheckedChangeListener is a chip's group listener.
package com.google.android.material.internal;

public interface MaterialCheckable {
    interface OnCheckedChangeListener {
    }
}
