// Stands in for androidx.room.support.AutoClosingRoomOpenHelper (only looked for by type).
package l1;

public abstract class a_2 implements p1.a_2 {
}
