// Stand-in for android.arch.lifecycle (not served): the support library's FragmentActivity and Fragment
// implement this, and glide loads those classes when it looks up a request manager.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
