// Stands in for the open helper's database reference holder (FrameworkSQLiteOpenHelper.DBRefHolder).
package holder;

public final class ValueHolder {
    public Object value;

    public ValueHolder(int kind) {
    }
}
