// Stands in for material.textfield.TextInputLayout.OnEditTextAttachedListener (no method is implemented).
package i4;

public interface c0_2 {
}
