/*
 * Extensions that combine several LiveData sources into one MediatorLiveData of tuples, plus
 * casting setters and null-skipping observation. zip keeps the latest values in captured locals.
 * zip3 to zip5 read the mediator's current tuple and replace one slot through the matching Setter
 * object, so every source emission produces a new tuple. Sources are only observed while the
 * mediator is active.
 */
package app.livedata.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Throws ClassCastException unless the receiver really is a MutableLiveData; postValue hands the
 * value to the main thread, so it may be called from other threads.
 */
infix fun <T> LiveData<T>.castAndPost(value: T) {
    (this as MutableLiveData<T>).postValue(value)
}

/**
 * Same cast rule; assigning value calls setValue, which must run on the main thread.
 */
infix fun <T> LiveData<T>.castAndSet(value: T) {
    (this as MutableLiveData<T>).value = value
}

fun <A, B> zip(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    var lastA: A? = null
    var lastB: B? = null

    result.addSource(a) {
        // A null from either source clears the result once, and no pair is emitted until both
        // values are non-null again. For example, a=1 and b=2 give (1,2); then a=null gives null;
        // then a=3 gives (3,2).
        if (it == null && result.value != null) {
            result.value = null
        }
        lastA = it

        if (lastA != null && lastB != null) {
            result.value = Pair(lastA!!, lastB!!)
        }
    }
    result.addSource(b) {
        if (it == null && result.value != null) {
            result.value = null
        }
        lastB = it

        if (lastA != null && lastB != null) {
            result.value = Pair(lastA!!, lastB!!)
        }
    }

    return result
}


fun <A, B, C> zip3(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()

    // Nulls from a source are stored as well. Slots whose source has not emitted yet stay null,
    // and the unchecked cast does not catch this.
    result.addSource(a) {
        val triple = result.value
        result.value = TripleFirstSetter(triple, it) as Triple<A, B, C>
    }
    result.addSource(b) {
        val triple = result.value
        result.value = TripleSecondSetter(triple, it) as Triple<A, B, C>
    }
    result.addSource(c) {
        val triple = result.value
        result.value = TripleThirdSetter(triple, it) as Triple<A, B, C>
    }

    return result
}

fun <A, B, C, D> zip4(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>
): LiveData<Quadruple<A, B, C, D>> {
    val result = MediatorLiveData<Quadruple<A, B, C, D>>()

    result.addSource(a) {
        val quadruple = result.value
        result.value = QuadrupleFirstSetter(quadruple, it) as Quadruple<A, B, C, D>
    }
    result.addSource(b) {
        val quadruple = result.value
        result.value = QuadrupleSecondSetter(quadruple, it) as Quadruple<A, B, C, D>
    }
    result.addSource(c) {
        val quadruple = result.value
        result.value = QuadrupleThirdSetter(quadruple, it) as Quadruple<A, B, C, D>
    }
    result.addSource(d) {
        val quadruple = result.value
        result.value = QuadrupleFourthSetter(quadruple, it) as Quadruple<A, B, C, D>
    }

    return result
}

fun <A, B, C, D, E> zip5(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>
): LiveData<Quintuple<A, B, C, D, E>> {
    val result = MediatorLiveData<Quintuple<A, B, C, D, E>>()

    result.addSource(a) {
        val quintuple = result.value
        result.value = QuintupleFirstSetter(quintuple, it) as Quintuple<A, B, C, D, E>
    }
    result.addSource(b) {
        val quintuple = result.value
        result.value = QuintupleSecondSetter(quintuple, it) as Quintuple<A, B, C, D, E>
    }
    result.addSource(c) {
        val quintuple = result.value
        result.value = QuintupleThirdSetter(quintuple, it) as Quintuple<A, B, C, D, E>
    }
    result.addSource(d) {
        val quintuple = result.value
        result.value = QuintupleFourthSetter(quintuple, it) as Quintuple<A, B, C, D, E>
    }
    result.addSource(e) {
        val quintuple = result.value
        result.value = QuintupleFifthSetter(quintuple, it) as Quintuple<A, B, C, D, E>
    }
    return result
}

/**
 * Null values, including the one SingleLiveEvent.clear() sets, never reach observer.
 */
inline fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, Observer { newValue -> newValue?.let { observer(it) } })
}
