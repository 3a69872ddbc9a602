package be.evletor.mivb.mobile

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Test side only: Retrofit calls an enqueued call's `Callback` back on the main thread when it finds itself on Android's
 * VM (its Platform reads `java.vm.name`), on OkHttp's threads elsewhere, as under Robolectric. Platform is set up here as
 * on Android's VM (in a sandbox that instruments `retrofit2`), so screens whose callbacks set a LiveData run as on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class ShadowRetrofitPlatform {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Shadow.directInitialize(Class.forName("retrofit2.Platform"))
            } finally {
                System.setProperty("java.vm.name", vm)
            }
        }
    }
}
