// Stands in for kotlin.NoWhenBranchMatchedException.
package errors;

public class IllegalBranchException extends b3.c_2 {
}
