// Stands in for androidx.room.support.PrePackagedCopyOpenHelper (only looked for by type).
package l1;

public abstract class b_2 implements p1.a_2 {
}
