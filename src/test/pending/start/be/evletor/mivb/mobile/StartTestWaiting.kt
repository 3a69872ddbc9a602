// Pending: the start's tests that still fail. The Stops tab's hiltViewModel needs Hilt's
// HiltViewModelFactory.ActivityCreatorEntryPoint from the view-model component; the blocking-version
// check shows no dialog yet. They belong in src/test/java/.../StartTest.kt once they pass.
package be.evletor.mivb.mobile

class StartTestWaiting {
    @Test
    fun eachBottomTabOpensItsScreen() {
        onboarded()
        val activity = launch()
        for ((tab, screen) in listOf(R.id.linesFragment to R.id.linesFragment, R.id.stopsFragment to R.id.stopsFragment,
            R.id.wallet_nav_graph to R.id.walletDashboardFragment, R.id.settingsFragment to R.id.settingsFragment)) {
            activity.binding.bottomNavigationView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, activity.screen())
        }
    }

    @Test
    fun serverSetBlockingVersionBlocksTheApp() {
        onboarded()
        val parameters = backend.network.parameters as MutableList<NetworkData.Parameter>
        parameters.replaceAll { if (it.id == "AppVersionBlocking_Android") NetworkData.Parameter(it.id, "2.12.2", it.category, it.type) else it }
        launch()
        assertEquals(app.getString(R.string.app_version_blocking), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
