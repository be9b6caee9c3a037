package attributes;

/**
 * Readers use each entry's position as its index, so reordering or inserting entries shifts every
 * lookup.
 */
public abstract class StyleableAttrs {
    // Attribute ids of the styleable, in index order.
    public static final int[] styleableIds = {
        16842948,
        16842987,
        16842993,
        2130903562,
        2130903563,
        2130903564,
        2130903565,
        2130903566,
        2130903749,
        2130904079,
        2130904151,
        2130904162
    };
}
