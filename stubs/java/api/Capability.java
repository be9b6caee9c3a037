// Stands in for com.google.android.gms.common.Feature (the features a TaskApiCall needs).
package api;

public class Capability extends k2.c_2 {
}
