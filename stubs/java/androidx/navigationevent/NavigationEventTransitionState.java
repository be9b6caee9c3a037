// Stands in for androidx.navigationevent.NavigationEventTransitionState (base of app.state.IdleState and
// InProgressState).
package androidx.navigationevent;

public class NavigationEventTransitionState {
}
