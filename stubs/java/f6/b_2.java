// Stands in for org.osmdroid.config.DefaultConfigurationProvider (the map configuration).
package f6;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public final class b_2 {
    public boolean b;
    public boolean c;
    public boolean d;
    public boolean e;
    public boolean f = true;
    public String g = "osmdroid";
    public final HashMap h = new HashMap();
    public long a_3 = 20000;
    public short i = 9;
    public short j = 2;
    public short k = 8;
    public short l = 40;
    public short m = 40;
    public long n = 600L * 1024 * 1024;
    public long o = 500L * 1024 * 1024;
    public File q;
    public File r;
    public long s;
    public Long t;
    public int u = 1000;
    public int v = 500;
    public boolean w = true;
    public short x;
    public boolean B = true;
    public boolean C;
    public String D;

    public File c(Context context) {
        if (q == null) {
            q = new File(context.getFilesDir(), "osmdroid");
        }
        return q;
    }

    public File d(Context context) {
        if (r == null) {
            r = new File(c(context), "tiles");
        }
        return r;
    }
}
