/*
 * Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served; the support library 28 asks for
 * it).
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
