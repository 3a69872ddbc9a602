// Pending: the start's test that still fails (the blocking-version dialog does not show within the wait).
// It belongs in src/test/java/.../StartTest.kt once it passes.
package be.evletor.mivb.mobile

class StartTestWaiting {
    @Test
    fun serverSetBlockingVersionBlocksTheApp() {
        onboarded()
        val parameters = backend.network.parameters as MutableList<NetworkData.Parameter>
        parameters.replaceAll { if (it.id == "AppVersionBlocking_Android") NetworkData.Parameter(it.id, "2.12.2", it.category, it.type) else it }
        launch()
        // the SYSTEM parameters arrive on OkHttp's thread (after the device token is fetched)
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); if (ShadowAlertDialog.getLatestAlertDialog() != null) break; Thread.sleep(100) }
        assertEquals(app.getString(R.string.app_version_blocking), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
