// PENDING: a test for ItineraryScreensTest (it uses that class's overview() and nav helpers; navHost() is
// supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment). It stops at
// WalkStepFragment (the step graph instantiates it, and it is not in the build yet: see the README).

    @Test
    fun aTransportStepShowsItsLineLive() {
        val (activity, itinerary) = overview()
        // the first leg (tram 7), opened as its row in the overview opens it
        val overview = activity.navHost().childFragmentManager.primaryNavigationFragment as StepOverviewFragment
        overview.openStep(0, false, itinerary.instructions[0])
        shadowOf(Looper.getMainLooper()).idle()
        val step = activity.navHost().childFragmentManager.primaryNavigationFragment as StepFragment
        val inner = step.childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.transportStepFragment, inner.navController.currentDestination?.id)
        // the line's stops come live from the backend (favourites, then REST id-52 and id-49)
        val stops = inner.requireView().findViewById<RecyclerView>(R.id.list_line_stops)
        for (i in 0 until 100) {
            if ((stops.adapter?.itemCount ?: 0) > 0 && stops.visibility == android.view.View.VISIBLE) break
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(android.view.View.VISIBLE, stops.visibility)
        assertEquals(true, stops.adapter!!.itemCount > 0)
    }
