// Stand-in for android.arch.lifecycle (not served): implemented by the support library's FragmentActivity.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
