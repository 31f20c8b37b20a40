/*
 * Stand-in for android.arch.lifecycle:livedata 1.1.1 (not served; the support library 28's
 * Fragment asks for it): holds a value and hands each new value to the observers whose owner is
 * started.
 */
package android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        add(observer, owner);
    }

    public void observeForever(Observer<? super T> observer) {
        add(observer, null);
    }

    private void add(Observer<? super T> observer, LifecycleOwner owner) {
        boolean wasEmpty = observers.isEmpty();
        observers.put(observer, owner);
        if (wasEmpty) {
            onActive();
        }
        if (value != null && isActive(owner)) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) != null && observers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        this.value = value;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new LinkedHashMap<>(observers).entrySet()) {
            if (isActive(entry.getValue())) {
                entry.getKey().onChanged(value);
            }
        }
    }

    protected void postValue(T value) {
        // Runs at once, on the caller's thread; LiveData posts to main.
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        // Any observer counts; LiveData counts only started ones.
        return hasObservers();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private static boolean isActive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
