// Stands in for androidx.navigationevent's input base (setActive; handleBack hands a back press to the dispatcher).
package app.state;

import androidx.activity.OnBackPressedDispatcher;

public abstract class BackHandler {
    public OnBackPressedDispatcher dispatcher;

    public abstract void setActive(boolean active);

    public void handleBack() {
        if (dispatcher != null) {
            dispatcher.onBackPressed();
        }
    }
}
