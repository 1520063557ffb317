// Stand-in for android.arch.lifecycle (not served): the lifecycle state the support library's
// FragmentActivity and Fragment report.
package android.arch.lifecycle;

/**
 * Unlike the library's, no addObserver or removeObserver.
 */
public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
