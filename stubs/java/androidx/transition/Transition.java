// Stands in for androidx.transition.Transition with its TransitionListener and TransitionNotification (which calls
// one listener method).
package androidx.transition;

public class Transition {
    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionCancel(Transition transition);

        /**
         * Takes no argument here; the library's pause and resume callbacks receive the Transition.
         */
        void onTransitionPause();

        void onTransitionResume();
    }

    public interface TransitionNotification {
        void notifyListener(TransitionListener listener, Transition transition);
    }
}
