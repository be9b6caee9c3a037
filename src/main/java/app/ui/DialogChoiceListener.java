/*
 * Dialog click handler whose mode decides how which, the index of the clicked item, is used
 * against data. Mode 0 runs the action held in the Pair at that index. Mode 1 sets the app locales
 * from the tag at that index. Mode 2 records the disclosure and posts a result. Any other mode
 * saves a night mode and reapplies it. data must have the type its mode casts to.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.dralera.app.MainActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import evrinia.EvriNiaDialogFragment;
import app.theme.NightMode;

import java.util.ArrayList;

/**
 * Dialog list handler; {@code mode} selects action list, app language, location disclosure or night mode.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final Object data;

   /**
    * This constructor always selects mode 1, the language list; the activity argument is not
    * stored.
    */
   public DialogChoiceListener(MainActivity activity, String[] codes) {
      this.mode = 1;
      this.data = codes;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
         case 0: {
            ArrayList actions = (ArrayList) this.data;
            // which must be a valid index into the list, or get throws IndexOutOfBoundsException.
            Function0 action = (Function0) ((Pair) actions.get(which)).getSecond();
            action.invoke();
            break;
         }
         case 1: {
            String[] localeTags = (String[]) this.data;
            // For example, with codes {"en", "de"} and which 1, the application locales become a
            // list holding only de.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(localeTags[which]));
            break;
         }
         case 2: {
            EvriNiaDialogFragment fragment = (EvriNiaDialogFragment) this.data;
            // Stores 1 under the key version, then notifies the parent fragment manager under the
            // result key with an empty bundle.
            fragment.requireContext().getSharedPreferences("location_disclosure", Context.MODE_PRIVATE).edit().putInt("version", 1).apply();
            fragment.getParentFragmentManager().setFragmentResult("location_disclosure_result", new Bundle());
            break;
         }
         default: {
            Context context = (Context) this.data;
            // which indexes NightMode.MODES, so it must lie within that array. The value is
            // written with apply before NightMode.apply runs.
            context.getSharedPreferences("appearance", Context.MODE_PRIVATE).edit().putInt("night_mode", NightMode.MODES[which]).apply();
            dialog.dismiss();
            NightMode.apply(context);
            break;
         }
      }
   }

   public DialogChoiceListener(int mode, Object data) {
      this.mode = mode;
      this.data = data;
   }
}
