/*
 * Stand-in for android.arch.lifecycle:livedata 1.1.1 (not served; the support library 28's
 * Fragment asks for it).
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
