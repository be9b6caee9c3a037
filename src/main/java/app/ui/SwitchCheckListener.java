/*
 * Checked-change handler for two settings switches, one per mode. Mode 0 writes the hardware GNSS
 * key in prefs, and any other mode writes the enabled key in diagnosticsPrefs. Switching off
 * writes false and calls applySettings at once. Switching on shows a confirmation dialog whose OK
 * listener is built with the same mode, while the Cancel and cancel listeners are built with the
 * toggle and the mode.
 */
package app.ui;

import android.widget.CompoundButton;

import com.dralera.app.MainActivity;
import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.location.store.FakeGpsRepository;

/**
 * Turning a switch off applies at once; turning it on asks for confirmation first.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final int mode;
   public final FakeGpsRepository repository;
   public final MainActivity activity;
   /**
    * toggle goes only to the cancel listeners; onCheckedChanged itself uses the compoundButton
    * argument only for a null check.
    */
   public final SwitchMaterial toggle;

   public SwitchCheckListener(FakeGpsRepository repository, MainActivity activity, SwitchMaterial toggle, int mode) {
      this.mode = mode;
      this.repository = repository;
      this.activity = activity;
      this.toggle = toggle;
   }

   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
      switch (this.mode) {
         case 0: {
            // getClass throws NullPointerException on a null button before any preference is
            // touched.
            compoundButton.getClass();
            if (!checked) {
               // apply writes to disk in the background, but the in-memory preferences already
               // hold false when applySettings runs.
               repository.prefs.edit().putBoolean("hardware_gnss_enabled", false).apply();
               this.activity.applySettings();
            } else {
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
               builder.setTitle(R.string.hardware_gnss_switch);
               builder.setMessage(R.string.hardware_gnss_notice);
               builder.setPositiveButton(R.string.btn_ok, new PrefsEnableClickListener(this.repository, activity, 0));
               builder.setNegativeButton(R.string.btn_cancel, new UncheckSwitchClickListener(this.toggle, 0));
               UncheckSwitchCancelListener cancelListener = new UncheckSwitchCancelListener(this.toggle, 0);
               // The cancel listener covers a dialog closed without a button, such as by back or a
               // touch outside, which the negative button's listener never sees.
               builder.setOnCancelListener(cancelListener);
               builder.show();
            }
            break;
         }
         default: {
            compoundButton.getClass();
            if (!checked) {
               // Same off path as mode 0, but against diagnosticsPrefs and the key enabled.
               repository.diagnosticsPrefs.edit().putBoolean("enabled", false).apply();
               this.activity.applySettings();
            } else {
               MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
               builder.setTitle(R.string.diagnostics_switch);
               builder.setMessage(R.string.diagnostics_notice);
               builder.setPositiveButton(R.string.btn_ok, new PrefsEnableClickListener(this.repository, activity, 1));
               builder.setNegativeButton(R.string.btn_cancel, new UncheckSwitchClickListener(this.toggle, 1));
               UncheckSwitchCancelListener cancelListener = new UncheckSwitchCancelListener(this.toggle, 1);
               builder.setOnCancelListener(cancelListener);
               builder.show();
            }
            break;
         }
      }
   }
}
