// Stand-in for android.arch.lifecycle (not served): the support library's FragmentActivity keeps one.
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Empty, unlike the library's, which clears each stored model.
     */
    public final void clear() {
    }
}
