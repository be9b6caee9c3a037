// Stands in for a back-callback action of the activity library (perform = invoke).
package action;

public interface Action {
    void perform();
}
