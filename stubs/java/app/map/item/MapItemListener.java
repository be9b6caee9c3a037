// Stands in for material.tabs.TabLayout.OnTabSelectedListener under its readable names (= h4.c_2).
package app.map.item;

public interface MapItemListener extends h4.c_2 {
    void onItemClick(MapItem item);

    void onItemCheck(MapItem item);

    void onItemRelease(MapItem item);

    @Override
    default void a(h4.f_2 tab) {
        onItemClick(tab);
    }

    @Override
    default void b(h4.f_2 tab) {
        onItemRelease(tab);
    }

    @Override
    default void c(h4.f_2 tab) {
        onItemCheck(tab);
    }
}
