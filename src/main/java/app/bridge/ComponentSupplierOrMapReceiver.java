/*
 * Adapts one object to two callback roles, both reading data. As a dependency provider, it wraps
 * data as a Context in a new AppComponent each time get() runs. As an osmdroid map-events
 * receiver, it treats data as a ComponentActivity. Taps and long presses take the same path: they
 * look up the activity's MapViewModel and forward the point's latitude and longitude.
 */
package app.bridge;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.location.MapViewModel;
import app.ui.AppComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

/**
 * Kind 2 supplies the app component of the application held in data; FakeGpsApp's component
 * manager calls get() once. Kind 3 receives taps and long presses on the map of the activity held
 * in data: either picks that point in the activity's MapViewModel, unless a mock is running.
 */
public class ComponentSupplierOrMapReceiver implements Provider, MapEventsReceiver {
    public final int kind;
    public final Object data;

    public ComponentSupplierOrMapReceiver(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object get() {
        // Each call builds a new component, and nothing here caches it.
        return new AppComponent(new ApplicationContextModule((Context) this.data, false));
    }

    @Override
    public final boolean singleTapConfirmedHelper(GeoPoint point) {
        ComponentActivity activity = (ComponentActivity) this.data;
        // ViewModelLazy resolves through the activity's ViewModelStore, so every tap reaches the
        // same MapViewModel instance the activity already holds rather than a new one.
        MapViewModel viewModel = (MapViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(MapViewModel.class),
                (Function0) activity::getViewModelStore, (Function0) activity::getDefaultViewModelProviderFactory, (Function0) activity::getDefaultViewModelCreationExtras).getValue();
        // busy mirrors the mock service's running flag.
        if (viewModel.isBusy()) {
            // Returning false leaves the event unconsumed, so the map can pass it on to other
            // handlers.
            return false;
        }
        viewModel.selectLocation(point.mLatitude, point.mLongitude, null);
        return true;
    }

    @Override
    public final boolean longPressHelper(GeoPoint point) {
        return singleTapConfirmedHelper(point);
    }
}
