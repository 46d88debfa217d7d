/*
 * Process-wide event bus. The serialized subject accepts posts from any thread, and each
 * subscriber gets only later events of its own class.
 */
package com.jalvinor.utils.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val mBus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T> toObservable(type: Class<T>): Observable<T> {
        return mBus.ofType(type)
    }
}
