/*
 * Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served; the support library 28 asks for
 * it): the members the support library calls.
 */
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
