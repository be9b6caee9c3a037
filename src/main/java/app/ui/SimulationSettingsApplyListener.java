/*
 * Handles the apply button of the simulation settings dialog. It parses six text fields into
 * speed, altitude and accuracy ranges; on any bad value it shows the error view and keeps the
 * dialog open. With valid input it only closes the dialog while the mock service runs. Otherwise
 * it stores the end behavior, filter limits and speed range, launches a SelectionSync on the view
 * model scope and closes the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.location.SelectionSync;
import app.location.MapViewModel;
import app.location.store.EndBehavior;
import app.location.store.FakeGpsRepository;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Validates the dialog's speed, altitude and accuracy fields, stores them and starts the refresh of the view model.
 */
public final class SimulationSettingsApplyListener implements View.OnClickListener {
   /**
    * Needs at least six fields in the order onClick reads them; fewer makes get throw
    * IndexOutOfBoundsException.
    */
   public final ArrayList<EditText> fields;
   public final TextView errorView;
   public final BottomSheetDialog dialog;
   public final MainActivity activity;
   public final RadioGroup endBehaviorGroup;

   public SimulationSettingsApplyListener(ArrayList<EditText> fields, TextView errorView, BottomSheetDialog dialog, MainActivity activity, RadioGroup endBehaviorGroup) {
      this.fields = fields;
      this.errorView = errorView;
      this.dialog = dialog;
      this.activity = activity;
      this.endBehaviorGroup = endBehaviorGroup;
   }

   @Override
   public final void onClick(View view) {

      // Decimal fields accept a comma as the decimal separator.
      EditText minSpeedField = fields.get(0);
      // The field order is fixed: minimum and maximum speed, altitude and accuracy. A blank or
      // non-numeric field parses to null.
      Integer minSpeed = StringsKt.toIntOrNull(minSpeedField.getText().toString());
      EditText maxSpeedField = fields.get(1);
      // toIntOrNull rejects decimals, so 5.5 or 5,5 in a speed field fails validation.
      Integer maxSpeed = StringsKt.toIntOrNull(maxSpeedField.getText().toString());
      EditText minAltitudeField = fields.get(2);
      // Every comma becomes a dot: -3,5 parses to -3.5, while 1,2,3 becomes 1.2.3 and parses to
      // null.
      Double minAltitude = StringsKt.toDoubleOrNull(StringsKt.replace(minAltitudeField.getText().toString(), ',', '.', false));
      EditText maxAltitudeField = fields.get(3);
      Double maxAltitude = StringsKt.toDoubleOrNull(StringsKt.replace(maxAltitudeField.getText().toString(), ',', '.', false));
      EditText minAccuracyField = fields.get(4);
      String minAccuracyText = StringsKt.replace(minAccuracyField.getText().toString(), ',', '.', false);
      Float minAccuracy = StringsKt.toFloatOrNull(minAccuracyText);
      EditText maxAccuracyField = fields.get(5);
      String maxAccuracyText = StringsKt.replace(maxAccuracyField.getText().toString(), ',', '.', false);
      Float maxAccuracy = StringsKt.toFloatOrNull(maxAccuracyText);

      // Every value must parse, be finite and form a non-empty, ordered range.
      boolean valid = minSpeed != null && maxSpeed != null && minSpeed >= 0 && maxSpeed >= minSpeed && minAltitude != null && maxAltitude != null && Math.abs((float) minAltitude.doubleValue()) <= 3.4028235E38F && Math.abs((float) maxAltitude.doubleValue()) <= 3.4028235E38F && maxAltitude.doubleValue() >= minAltitude.doubleValue() && minAccuracy != null && maxAccuracy != null && Math.abs(minAccuracy.floatValue()) <= 3.4028235E38F && Math.abs(maxAccuracy.floatValue()) <= 3.4028235E38F && minAccuracy > 0.0F && maxAccuracy >= minAccuracy;

      if (!valid) {
         // The dialog stays open so the entries can be corrected.
         errorView.setVisibility(View.VISIBLE);
         return;
      }

      // While the mock location service runs, the settings are left unchanged.
      if (MockLocationService.running) {
         dialog.dismiss();
         return;
      }

      MapViewModel vm = activity.getViewModel();
      int checked = this.endBehaviorGroup.getCheckedRadioButtonId();
      // If neither loop nor reverse is checked, including when nothing is checked (-1), the
      // behavior is STOP.
      EndBehavior endBehavior = checked == R.id.rbLoop ? EndBehavior.LOOP : checked == R.id.rbReverse ? EndBehavior.REVERSE : EndBehavior.STOP;
      FakeGpsRepository settingsRepository = vm.repository;
      // Stored as the enum name, for example LOOP, under end_behavior; apply writes in the
      // background.
      settingsRepository.prefs.edit().putString("end_behavior", endBehavior.name()).apply();
      // Limits and range are stored before the refresh is launched, so the refresh sees the new
      // values.
      vm.repository.saveFilterLimits(minAltitude.doubleValue(), maxAltitude.doubleValue(), minAccuracy.floatValue(), maxAccuracy.floatValue(), minSpeed, maxSpeed);
      // The same speeds also go to the observable speedRange as a pair, for example (10, 30).
      vm.speedRange.setValue(new Pair<>(minSpeed, maxSpeed));

      // Launched on the view model scope, so the work is not tied to the dialog and ends only when
      // that scope is cancelled.
      BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionSync(vm, null, 3));

      // The dialog is dismissed only after validation passes.
      dialog.dismiss();
      return;
   }
}
