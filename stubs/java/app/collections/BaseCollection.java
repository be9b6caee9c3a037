// Stands in for kotlin.collections.AbstractMutableList (the owner type of ListBuilder's toString).
package app.collections;

import kotlin.collections.AbstractMutableList;

public abstract class BaseCollection extends AbstractMutableList {
}
