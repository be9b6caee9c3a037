// Stands in for com.google.android.gms.common.Feature.
package com.google.android.gms.common;

public class Feature {
    public String name;
    public long version;

    public long getVersion() {
        return version;
    }
}
