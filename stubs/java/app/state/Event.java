// Stands in for androidx.navigationevent.NavigationEvent.
package app.state;

public final class Event {
}
