package app.trace;

import android.location.Criteria;
import android.location.LocationManager;

import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import app.gnss2.StateOps;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 removes the test provider and mode 1 adds and enables it. The constructor is chosen by
 * parameter order: flag then name removes, name then flag adds. Errors are not thrown; both modes
 * report Unit or Result.Failure to the completion. providerAdded records whether the provider exists.
 */
public final class TestProviderAction implements Function1 {
    public final MockGpsDelivery owner;
    public final Ref.BooleanRef providerAdded;
    public final String providerName;
    public final int mode;

    public TestProviderAction(MockGpsDelivery owner, Ref.BooleanRef providerAdded, String providerName) {
        mode = 0;
        this.owner = owner;
        this.providerAdded = providerAdded;
        this.providerName = providerName;
    }

    public TestProviderAction(MockGpsDelivery owner, String providerName, Ref.BooleanRef providerAdded) {
        mode = 1;
        this.owner = owner;
        this.providerName = providerName;
        this.providerAdded = providerAdded;
    }

    @Override
    public Object invoke(Object r) {
        switch (mode) {
            case 0: {
                Function1 completion = (Function1) r;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    // Removal is attempted only when the flag is set. If it throws, the flag stays
                    // true.
                    if (providerAdded.element) {
                        owner.locationManager.removeTestProvider(providerName);
                    }
                    providerAdded.element = false;
                    result = unit;
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }
                completion.invoke(new Outcome(result));
                return unit;
            }
            default: {
                Function1 completion = (Function1) r;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    // "gps" is declared as requiring satellites. Any other name requires network
                    // and cell instead.
                    boolean isGps = providerName.equals("gps");
                    LocationManager locationManager = owner.locationManager;
                    boolean notGps = !isGps;
                    locationManager.addTestProvider(
                            providerName, notGps, isGps, notGps, false, true, true, true,
                            isGps ? Criteria.POWER_HIGH : Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                    // Set as soon as the provider exists, so a failed rollback leaves it true and
                    // mode 0 can still remove the provider.
                    providerAdded.element = true;
                    try {
                        locationManager.setTestProviderEnabled(providerName, true);
                        result = unit;
                    } catch (Exception enableException) {
                        // Roll back the half-created provider before reporting the failure.
                        try {
                            locationManager.removeTestProvider(providerName);
                            providerAdded.element = false;
                        } catch (Exception cleanupException) {
                            // The cleanup error is attached to the enable error, which is the one
                            // reported.
                            StateOps.addSuppressed(enableException, cleanupException);
                        }
                        throw enableException;
                    }
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }
                completion.invoke(new Outcome(result));
                return unit;
            }
        }
    }
}
