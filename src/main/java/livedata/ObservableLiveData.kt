package livedata

import androidx.lifecycle.MutableLiveData

/** MutableLiveData that can be fired without a value, for plain "something happened" events. */
class ObservableLiveData<T> : MutableLiveData<T>() {
    fun call() {
        postValue(null)
    }
}
