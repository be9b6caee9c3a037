// Stands in for androidx.lifecycle.ViewModel (the name GnssViewModel extends).
package androidx.lifecycle;

public class x0_2 extends ViewModel {
}
