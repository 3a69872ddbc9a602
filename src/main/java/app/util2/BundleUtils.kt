/*
 * Builds a Bundle from key/value pairs by picking the typed put method that matches each value's
 * runtime class. The order of the when branches matters: boxed primitives and arrays are also
 * Serializable, and String is a CharSequence, so the narrower branches must come first. For
 * example, "a" to 1 is stored with putInt and "b" to "x" with putCharSequence. Any unsupported
 * type throws IllegalArgumentException.
 */
package app.util2

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The Bundle is presized to the number of pairs, and a repeated key keeps the value from its last
 * pair.
 */
public inline fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for((key, value) in pairs) when (value) {
        // A null of any intended type is stored as a null String entry.
        null -> putString(key, null)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Boolean -> putBoolean(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Byte -> putByte(key, value)
        is Bundle -> putBundle(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Parcelable -> putParcelable(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is CharArray -> putCharArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is Array<*> -> {
            // Never null here, because the value has already matched Array<*>.
            val componentType = value::class.java.componentType!!
            when {
                Parcelable::class.java.isAssignableFrom(componentType) -> {
                    putParcelableArray(key, value as Array<Parcelable>)
                }
                // This is checked before CharSequence, so an Array<String> is stored with
                // putStringArray and not as a CharSequence array.
                String::class.java.isAssignableFrom(componentType) -> {
                    putStringArray(key, value as Array<String>)
                }
                CharSequence::class.java.isAssignableFrom(componentType) -> {
                    putCharSequenceArray(key, value as Array<CharSequence>)
                }
                // Other arrays of Serializable elements are stored whole as a single Serializable
                // value.
                Serializable::class.java.isAssignableFrom(componentType) -> {
                    putSerializable(key, value)
                }
                else -> {
                    val valueType = componentType.canonicalName
                    throw IllegalArgumentException(
                        "Illegal value array type $valueType for key \"$key\""
                    )
                }
            }
        }
        is Serializable -> putSerializable(key, value)
        is IBinder -> putBinder(key, value)
        is Size -> putSize(key, value)
        is SizeF -> putSizeF(key, value)
        else -> {
            val valueType = value::class.java.canonicalName
            throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
        }
    }
}
