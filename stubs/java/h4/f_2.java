// Stands in for material.tabs.TabLayout.Tab (d = position; also MapItem.index).
package h4;

public class f_2 extends app.map.item.MapItem {
    public int d = -1;
}
