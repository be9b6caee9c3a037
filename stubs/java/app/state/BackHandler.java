// Stands in for androidx.navigationevent's input base (setActive; handleBack hands a back press to the dispatcher).
package app.state;

public abstract class BackHandler {
    public b.c0_2 dispatcher;

    public abstract void setActive(boolean active);

    public void handleBack() {
        if (dispatcher != null) {
            dispatcher.onBackPressed();
        }
    }
}
