package eu.zensarel.ticketingandroidlibrary.time

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Byte helpers of the signed STIB barcode. */
object ByteCrypto {
    /** The bytes written as hex characters (ASCII), two a byte. */
    @JvmStatic fun hexEncode(bytes: ByteArray): ByteArray =
        bytes.joinToString("") { "%02x".format(it) }.toByteArray(Charsets.US_ASCII)

    /** HMAC-SHA256 of data under the client secret. */
    @JvmStatic fun sign(data: ByteArray, secret: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return mac.doFinal(data)
    }

    /** The barcode bytes as Base64 text (no line breaks), ready to be drawn as a barcode. */
    @JvmStatic fun wrap(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)
}
