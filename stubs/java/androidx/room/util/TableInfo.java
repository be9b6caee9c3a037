// Stands in for androidx.room.util.TableInfo's Column and Index, which its toString lists sorted
// by name.
package androidx.room.util;

public final class TableInfo {
    public static final class Column {
        public final String name;

        public Column(String name) {
            this.name = name;
        }
    }

    public static final class Index {
        public final String name;

        public Index(String name) {
            this.name = name;
        }
    }
}
