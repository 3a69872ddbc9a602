/*
 * Shares one API client and a changeable Handler among service calls.
 */
package multimodal.service

import android.os.Handler
import api.MultiModalApi

class MultiModalHolder(val service: MultiModalApi) {
    var handler: Handler? = null
}
