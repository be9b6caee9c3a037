// Stands in for dagger.hilt.internal.GeneratedComponentManagerHolder (the name t4.b_2 has too).
package inject;

public interface GeneratedComponentOwner extends t4.b_2 {
    Object generatedComponent();

    @Override
    default Object b() {
        return generatedComponent();
    }
}
