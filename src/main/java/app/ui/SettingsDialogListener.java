/*
 * Handles dialog button and list clicks for the main screen's settings flow, with caseId fixed
 * when the listener is built. Depending on caseId, a click opens the system app details or
 * developer settings, opens a web page, or launches a trace clearing task. For the settings menu,
 * the tapped index picks diagnostics, GPS settings, language, theme, privacy or an about dialog.
 * The about and GPS settings dialogs are built here and attach further listeners, including a new
 * instance with caseId 3 for the about dialog's neutral button. Every exception, checked ones
 * included, is rethrown unchanged.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.lifecycle.LifecycleOwnerKt;

import app.theme.ThemeDialog;
import app.location.store.FakeGpsRepository;
import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
   public final int caseId;
   public final MainActivity activity;

   public SettingsDialogListener(MainActivity activity, int caseId) {
      super();
      this.caseId = caseId;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
        // The try lets getPackageInfo's checked exception leave onClick, whose signature declares
        // none.
        try {
             switch (this.caseId) {
                 case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package scheme with this app's name makes the details screen open for this
                // app.
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), (String) null));
                activity.startActivity(intent);
                return;
             case 1:
                this.activity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                return;
             // which is the tapped item index. An index outside 0 to 5 fails every test and does
             // nothing.
             case 2:
                 // The indexes map as 0 diagnostics, 1 GPS settings, 2 language, 3 theme, 4
                 // privacy policy and 5 about.
                 if (which != 0) {
                    if (which != 1) {
                       if (which != 2) {
                          if (which != 3) {
                             if (which != 4) {
                                if (which == 5) {
                                   PackageInfo info = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                                   // getLongVersionCode exists from API 28 (P), and older releases
                                   // use the int versionCode. A code of 42 is shown as 42 either
                                   // way.
                                   long ver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                                   MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity);
                                   AlertController.AlertParams params = dialogBuilder.P;
                                   dialogBuilder.setTitle(R.string.app_name);
                                   String name = info.versionName;
                                   // A null versionName becomes empty, so the version line never
                                   // prints "null".
                                   if (name == null) {
                                      name = "";
                                   }

                                   Object[] formatArgs = new Object[] {name, Long.valueOf(ver)};
                                   // The message joins the version line, the about text and the
                                   // capabilities text with a blank line between each.
                                   String msg = this.activity.getString(R.string.release_version, formatArgs) + "\n\n" + this.activity.getString(R.string.about_text) + "\n\n" + this.activity.getString(R.string.release_capabilities);
                                   params.mMessage = msg;
                                   // A null listener on OK only dismisses the dialog.
                                   dialogBuilder.setPositiveButton(R.string.btn_ok, null);
                                   String authority = "vendor.example";
                                   // Neutral button opens the website
                                   params.mNeutralButtonText = authority;
                                   params.mNeutralButtonListener = new SettingsDialogListener(this.activity, 3);
                                   dialogBuilder.show();
                                }
                             } else {
                                this.activity.startActivity(new Intent(this.activity, PrivacyPolicyActivity.class));
                             }
                          } else {
                             ThemeDialog.show(this.activity);
                          }
                       } else {
                        // codes and titles are parallel arrays. DialogChoiceListener maps a tapped
                        // title index to the code at the same index, so index 3 gives fr.
                        String[] codes = new String[]{"en", "de", "es", "fr", "ru", "pt", "it", "pl"};
                        String[] titles = new String[]{"EN English", "DE Deutsch", "ES Español", "FR Français", "RU Русский", "PT Português", "IT Italiano", "PL Polski"};
                        MaterialAlertDialogBuilder langDialogBuilder = new MaterialAlertDialogBuilder(this.activity);
                        langDialogBuilder.setTitle(R.string.menu_language);
                        AlertController.AlertParams langParams = langDialogBuilder.P;
                        langParams.mItems = titles;
                        langParams.mOnClickListener = new DialogChoiceListener(this.activity, codes);
                        langDialogBuilder.show();
                     }
                    } else {
                       View dialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_gps_settings, null);
                       SwitchMaterial hardwareGnssSwitch = (SwitchMaterial) dialogView.findViewById(R.id.switchHardwareGnss);
                       SwitchMaterial deliveryTraceSwitch = (SwitchMaterial) dialogView.findViewById(R.id.switchDeliveryTrace);
                       TextView gnssState = (TextView) dialogView.findViewById(R.id.tvGnssState);
                       FakeGpsRepository repository = this.activity.getViewModel().repository;
                       // Both switches start from stored preferences and default to false when a
                       // key is absent.
                       boolean hardwareGnssEnabled = repository.prefs.getBoolean("hardware_gnss_enabled", false);
                       hardwareGnssSwitch.setChecked(hardwareGnssEnabled);
                       boolean deliveryEnabled = repository.diagnosticsPrefs.getBoolean("enabled", false);
                       deliveryTraceSwitch.setChecked(deliveryEnabled);
                       // The listeners are attached after setChecked, so setting the initial state
                       // does not fire them.
                       hardwareGnssSwitch.setOnCheckedChangeListener(new SwitchCheckListener(repository, this.activity, hardwareGnssSwitch, 0));
                       deliveryTraceSwitch.setOnCheckedChangeListener(new SwitchCheckListener(repository, this.activity, deliveryTraceSwitch, 1));
                       // Trace controls are only shown in debuggable builds
                       boolean isDebuggable = (this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                       // In builds without the debuggable flag, the three trace controls are GONE
                       // rather than hidden, so the dialog layout closes up around them.
                       Integer[] debugIds = new Integer[]{R.id.switchDeliveryTrace, R.id.btnExportTrace, R.id.btnClearTrace};
                       Iterator iterator = CollectionsKt.listOf(debugIds).iterator();

                       while(iterator.hasNext()) {
                          int debugId = ((Number)iterator.next()).intValue();

                          int visible;
                          if (isDebuggable) {
                             visible = 1;
                          } else {
                             visible = 0;
                          }
                          dialogView.findViewById(debugId).setVisibility(visible != 0 ? View.VISIBLE : View.GONE);
                       }
                       dialogView.findViewById(R.id.btnExportTrace).setOnClickListener(new MainActionListener(this.activity, 15));
                       dialogView.findViewById(R.id.btnClearTrace).setOnClickListener(new MainActionListener(this.activity, 16));
                       MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity);
                       dialogBuilder.setTitle(R.string.menu_gps_settings);
                       dialogBuilder.P.mView = dialogView;
                       dialogBuilder.setPositiveButton(R.string.btn_ok, null);
                       // create is used instead of show, so the dismiss listener is attached
                       // before the dialog appears.
                       Dialog dialog = dialogBuilder.create();
                       // GnssStatusObserver runs in the activity's lifecycle scope and writes into
                       // gnssState. Its Job is passed to the dismiss listener.
                       Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GnssStatusObserver(this.activity, repository, gnssState, null));
                       dialog.setOnDismissListener(new DialogDismissListener(2, job));
                       dialog.show();
                    }
                 } else {
                    this.activity.startActivity(new Intent(this.activity, GnssDiagnosticsActivity.class));
                 }

                 return;
             case 3:
                 this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/")));
                 return;
             default:
                 // Any caseId other than 0 to 3 launches ClearTracesTask.
                 BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearTracesTask(this.activity, null, 24));
                 return;
         }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw here only satisfies the compiler's flow checks.
            throw rethrow(thrown);
        }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
       // The cast to T is erased at runtime, so the original throwable is thrown with its real
       // type and message.
       throw (T) thrown;
   }
}
