package be.evletor.mivb.mobile.common

import androidx.lifecycle.MutableLiveData

/** A LiveData that carries one-off events; they may be emitted from any thread. */
class LiveEvent<T> : MutableLiveData<T>() {
    fun emitEvent(value: T?) = postValue(value)
}
