package app.ui;

import com.dralera.app.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * Defers one of three activity calls until invoke is called. Mode 0 calls
 * getDefaultViewModelProviderFactory, mode 1 getViewModelStore, and all higher modes
 * getDefaultViewModelCreationExtras.
 */
public final class ActivityValueSupplier implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public ActivityValueSupplier(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
