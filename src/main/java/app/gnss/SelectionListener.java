/*
 * Routes list selections to one of two kinds of target chosen by kind: a function that receives
 * the selected position, or a popup whose list selection is made visible again when a real item is
 * selected. onNothingSelected does nothing for any kind.
 */
package app.gnss;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;

import kotlin.jvm.functions.Function1;

/**
 * kind selects the target type. Kinds 0 and 1 hand the selected position to a Consumer; any other
 * kind treats target as a ListPopupWindow.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
  public final int kind;
  public final Object target;

  public SelectionListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private final void onNothingSelectedPrimary(AdapterView parent) {}

  private final void onNothingSelectedSecondary(AdapterView parent) {}

  private final void onNothingSelectedPopup(AdapterView parent) {}

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    switch (kind) {
      // Kinds 0 and 1 behave the same: the position is boxed and passed to the function.
      case 0: {
        ((Function1) target).invoke(position);
        return;
      }
      case 1: {
        ((Function1) target).invoke(position);
        return;
      }
      default:
        // −1 is AdapterView.INVALID_POSITION, so no popup change happens without a valid
        // selection.
        if (position != -1) {
          DropDownListView listView = ((ListPopupWindow) target).mDropDownList;
          // With no list present the popup is left alone.
          if (listView != null) {
            listView.setListSelectionHidden(false);
          }
        }
        return;
    }
  }

  @Override
  public final void onNothingSelected(AdapterView parent) {
  }
}
