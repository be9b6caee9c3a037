// Stands in for material.internal.MaterialCheckable.OnCheckedChangeListener (a chip's group listener, Chip.p).
package u3;

public interface f_2 {
}
