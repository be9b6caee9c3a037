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

import app.location.ChapterRefresher;
import app.location.MapViewModel;
import app.location.store.EndBehavior;
import app.location.store.FakeGpsRepository;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Validates the dialog's range and speed fields, stores them and starts the refresh of the view model.
 */
public final class SimulationStartListener implements View.OnClickListener {
   public final ArrayList<EditText> fields;
   public final TextView errorView;
   public final BottomSheetDialog dialog;
   public final MainActivity activity;
   public final RadioGroup modeGroup;

   public SimulationStartListener(ArrayList<EditText> fields, TextView errorView, BottomSheetDialog dialog, MainActivity activity, RadioGroup modeGroup) {
      this.fields = fields;
      this.errorView = errorView;
      this.dialog = dialog;
      this.activity = activity;
      this.modeGroup = modeGroup;
   }

   @Override
   public final void onClick(View view) {

      // Decimal fields accept a comma as the decimal separator.
      EditText startChapterField = fields.get(0);
      // The field order is fixed: start index, end index, the two latitude limits, minimum speed
      // and maximum speed. A blank or non-numeric field parses to null.
      Integer startIndex = StringsKt.toIntOrNull(startChapterField.getText().toString());
      EditText endChapterField = fields.get(1);
      Integer endIndex = StringsKt.toIntOrNull(endChapterField.getText().toString());
      EditText latitudeField = fields.get(2);
      Double latLimit1 = StringsKt.toDoubleOrNull(StringsKt.replace(latitudeField.getText().toString(), ',', '.', false));
      EditText latitudeLimitField = fields.get(3);
      Double latLimit2 = StringsKt.toDoubleOrNull(StringsKt.replace(latitudeLimitField.getText().toString(), ',', '.', false));
      EditText speedField = fields.get(4);
      String speedMinText = StringsKt.replace(speedField.getText().toString(), ',', '.', false);
      Float speedMinEntered = StringsKt.toFloatOrNull(speedMinText);
      EditText speedMaxField = fields.get(5);
      String speedMaxText = StringsKt.replace(speedMaxField.getText().toString(), ',', '.', false);
      Float speedMaxEntered = StringsKt.toFloatOrNull(speedMaxText);

      // Every value must parse, be finite and form a non-empty, ordered range.
      boolean valid = startIndex != null && endIndex != null && startIndex >= 0 && endIndex >= startIndex && latLimit1 != null && latLimit2 != null && Math.abs((float) latLimit1.doubleValue()) <= 3.4028235E38F && Math.abs((float) latLimit2.doubleValue()) <= 3.4028235E38F && latLimit2.doubleValue() >= latLimit1.doubleValue() && speedMinEntered != null && speedMaxEntered != null && Math.abs(speedMinEntered.floatValue()) <= 3.4028235E38F && Math.abs(speedMaxEntered.floatValue()) <= 3.4028235E38F && speedMinEntered > 0.0F && speedMaxEntered >= speedMinEntered;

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
      int checked = this.modeGroup.getCheckedRadioButtonId();
      // If neither loop nor reverse is checked, including when nothing is checked (-1), the
      // behavior is STOP.
      EndBehavior endBehavior = checked == R.id.rbLoop ? EndBehavior.LOOP : checked == R.id.rbReverse ? EndBehavior.REVERSE : EndBehavior.STOP;
      FakeGpsRepository settingsRepository = vm.repository;
      settingsRepository.prefs.edit().putString("end_behavior", endBehavior.name()).apply();
      MapViewModel vm2 = activity.getViewModel();
      // Limits and range are stored before the refresh is launched, so the refresh sees the new
      // values.
      vm2.repository.saveFilterLimits(latLimit1.doubleValue(), latLimit2.doubleValue(), speedMinEntered.floatValue(), speedMaxEntered.floatValue(), startIndex, endIndex);
      vm2.speedRange.setValue(new Pair<>(startIndex, endIndex));

      MapViewModel vm3 = activity.getViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(vm3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChapterRefresher(vm3, null, 3));

      // The dialog is dismissed only after validation passes.
      dialog.dismiss();
      return;
   }
}
