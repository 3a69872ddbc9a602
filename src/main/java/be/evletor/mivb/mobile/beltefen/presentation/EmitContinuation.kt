/*
 * Builds a continuation whose each resume stores the result, marks label and calls owner.emit
 * again with null and this object, which keeps result and label across those calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.evletor.mivb.mobile.beltefen.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

fun emitContinuation(
    owner: OnEventCollector,
    completion: Continuation<*>?,
): Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    return object : ContinuationImpl(completion as Continuation<Any?>?) {
        @JvmField
        var collector: OnEventCollector? = null

        var result: Result<Any?> = Result.success(null)

        @JvmField
        var label: Int = 0

        override fun invokeSuspend(`$result`: Result<Any?>): Any? {
            result = `$result`
            // Sets the sign bit and keeps the lower bits, so a label of 1 becomes -2147483647.
            label = label or Int.MIN_VALUE
            return owner.emit(null, this)
        }
    }
}
