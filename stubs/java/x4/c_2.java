// Stands in for kotlin.collections.builders.ListBuilder (made by createListBuilder).
package x4;

import java.util.ArrayList;

public final class c_2 extends ArrayList {
}
