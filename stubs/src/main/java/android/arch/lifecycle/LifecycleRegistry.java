// Stand-in for android.arch.lifecycle (not served): keeps the state the support library's
// FragmentActivity and Fragment move it to.
package android.arch.lifecycle;

public class LifecycleRegistry extends Lifecycle {

    private State state = State.INITIALIZED;

    /**
     * The owner is ignored, unlike the library, which keeps it for observers.
     */
    public LifecycleRegistry(LifecycleOwner provider) {
    }

    public void markState(State state) {
        this.state = state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = State.STARTED;
                break;
            case ON_RESUME:
                state = State.RESUMED;
                break;
            case ON_DESTROY:
                state = State.DESTROYED;
                break;
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
