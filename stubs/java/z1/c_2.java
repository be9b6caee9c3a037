// Stands in for androidx.webkit.internal.ApiFeature: a = public name, a() = supported by the
// framework, b() = supported by the WebView (as the glue communicator reports), c = all features.
package z1;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class c_2 implements b_2 {
    public static final Set c = new HashSet();
    public final String a;
    private final String internalName;

    public c_2(String publicName, String internalName) {
        this.a = publicName;
        this.internalName = internalName;
        c.add(this);
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return Arrays.asList(n_2.a.a()).contains(internalName);
    }
}
