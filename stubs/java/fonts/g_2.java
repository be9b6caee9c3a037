// Stands in for androidx.core.util.Consumer (reply callback).
package fonts;

public interface g_2 {
    void accept(Object value);
}
