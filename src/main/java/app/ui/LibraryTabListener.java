/*
 * Sends each tab selection in the library sheet to MainActivity.switchLibraryTab. The call passes
 * the job holder, sheet view, activity and adapter captured at construction, plus the selected
 * tab's position.
 */
package app.ui;

import android.view.View;

import app.location.LocationAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dralera.app.MainActivity;
import kotlin.jvm.internal.Ref;

/**
 * Listener for the library sheet's tabs. Selecting a tab shows that tab's list, and reselecting
 * or unselecting does nothing with the tab.
 */
public final class LibraryTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * One mutable holder shared by all calls: every selection passes this same Ref to
     * switchLibraryTab, so whatever one call stores there is seen by the next.
     */
    public final Ref.ObjectRef jobRef;
    public final View sheetLayout;
    public final MainActivity activity;
    public final LocationAdapter adapter;

    public LibraryTabListener(Ref.ObjectRef jobRef, View sheetLayout, MainActivity activity, LocationAdapter adapter) {
        this.jobRef = jobRef;
        this.sheetLayout = sheetLayout;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab item) {
        // The tab's position picks the list to show.
        int index = item.position;
        MainActivity.switchLibraryTab(this.jobRef, this.sheetLayout, this.activity, this.adapter, index);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab item) {
        // This throws on a null item and otherwise does nothing.
        item.getClass();
    }

    /**
     * Leaving a tab needs no work of its own.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab item) {
    }
}
