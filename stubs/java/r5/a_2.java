// Stands in for kotlin.text.Charsets (a = UTF_8).
package r5;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
}
