/*
 * Reacts to tab selection by showing only the page whose index equals the tab's position and
 * hiding the rest. It then refreshes the activity views that depend on which page is showing. The
 * sky view is refreshed on every selection when it exists, the radio panel only at position 2 and
 * the measurements panel only at position 3, each from the activity's latestSnapshot. Unselect and
 * reselect do nothing.
 */
package app.gnss;

import android.view.View;
import android.widget.ScrollView;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Shows only the page at the tab's index and refreshes the panels that
 * depend on which page is showing.
 */
public final class TabPagerListener implements TabLayout.OnTabSelectedListener {
    public final java.util.ArrayList pages;
    public final GnssDiagnosticsActivity activity;

    public TabPagerListener(java.util.ArrayList pages, GnssDiagnosticsActivity activity) {
      this.pages = pages;
      this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
      int size = pages.size();
      // Every page must be a ScrollView or the cast throws; GONE rather than INVISIBLE takes
      // hidden pages out of layout.
      for (int index = 0; index < size; index++) {
        ((android.widget.ScrollView) pages.get(index)).setVisibility(index == tab.position ? View.VISIBLE : View.GONE);
      }
      GnssDiagnosticsActivity screenController = this.activity;
      if (screenController.sky3dView != null) {
        screenController.updateSkyVisibility();
      }
      if (tab.position == 2 && screenController.radioPanel != null) {
        screenController.updateRadio(screenController.latestSnapshot);
      }
      if (tab.position == 3) {
        GnssMeasurementsPanel measurementsPanel = screenController.measurementsPanel;
        if (measurementsPanel != null) {
          // The panel gets the snapshot, the view model's epochsSince result for the snapshot's
          // nowMs, and the loaded field of the current Playback value.
          measurementsPanel.bindSnapshot(screenController.latestSnapshot, screenController.viewModel().epochsSince(screenController.latestSnapshot.nowMs), ((Playback) screenController.viewModel().playbackFlow.getValue()).loaded);
        }
      }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
