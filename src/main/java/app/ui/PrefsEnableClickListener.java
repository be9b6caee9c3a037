package app.ui;

import android.content.DialogInterface;

import app.location.store.FakeGpsRepository;
import com.dralera.app.MainActivity;

/* Enable click listener that saves preference. */
public final class PrefsEnableClickListener implements DialogInterface.OnClickListener {
    /**
     * kind 0 turns on hardware GNSS in the main prefs. Any other value turns on "enabled" in
     * diagnosticsPrefs.
     */
    public final int kind;
    public final FakeGpsRepository repository;
    public final MainActivity activity;

    public PrefsEnableClickListener(FakeGpsRepository repository, MainActivity activity, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // apply() writes to disk in the background but updates the in-memory value at
                // once. That is why applySettings right after sees the new value.
                repository.prefs.edit().putBoolean("hardware_gnss_enabled", true).apply();
                activity.applySettings();
                return;
            default:
                repository.diagnosticsPrefs.edit().putBoolean("enabled", true).apply();
                activity.applySettings();
                return;
        }
    }

}
