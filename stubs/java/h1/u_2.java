// Stands in for androidx.room.RoomDatabase.MigrationContainer: migrations by start and end version.
package h1;

import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class u_2 {
    public final LinkedHashMap<Integer, TreeMap<Integer, Migration>> a = new LinkedHashMap<>();

    public u_2(int unused) {
    }

    public void a(Migration migration) {
        a.computeIfAbsent(migration.startVersion, start -> new TreeMap<>()).put(migration.endVersion, migration);
    }

    // The migrations from one version up to another, or null when a step is missing.
    List<Migration> findMigrationPath(int start, int end) {
        List<Migration> path = new ArrayList<>();
        while (start < end) {
            TreeMap<Integer, Migration> targets = a.get(start);
            Map.Entry<Integer, Migration> step = targets == null ? null : targets.floorEntry(end);
            if (step == null || step.getKey() <= start) {
                return null;
            }
            path.add(step.getValue());
            start = step.getKey();
        }
        return path;
    }
}
