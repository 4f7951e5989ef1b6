// Stand-in for the Android data binding runtime (androidx.databinding): a value that tells its
// callbacks when set() changes it.
package androidx.databinding;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableField<T> implements Observable {
    private T mValue;
    private final List<OnPropertyChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        // An equal but distinct value notifies nobody in this stub, unlike the library, which
        // compares by reference.
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            for (OnPropertyChangedCallback callback : mCallbacks) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
