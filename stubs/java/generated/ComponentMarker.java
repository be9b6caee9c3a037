// Stands in for dagger.hilt.internal.GeneratedComponent (the name t4.a_2 has too).
package generated;

public interface ComponentMarker extends t4.a_2 {
}
