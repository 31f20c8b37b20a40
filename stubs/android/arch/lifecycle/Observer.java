/*
 * Stand-in for android.arch.lifecycle:livedata 1.1.1 (not served; the support library 28's
 * Fragment asks for it).
 */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
