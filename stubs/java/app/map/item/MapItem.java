// Stands in for material.tabs.TabLayout.Tab under its readable name (index = position).
package app.map.item;

public class MapItem {
    public int index = -1;
}
