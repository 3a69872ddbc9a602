// PENDING: a test for ItineraryScreensTest (it uses that class's overview() and openStep()). The step graph now
// builds (WalkStepFragment is in) and the transport step opens from the overview, but its live line never shows:
// the id-52 POSTs (network/line/light/7?direction=2003&lat=0.0&lng=0.0) reach the backend stand-in, yet the last
// LineRealTimeResource's result stays LOADING after 20 s (no callback, no exception logged), so list_line_stops
// stays GONE (checked 2026-12-15, session 8).

    @Test
    fun aTransportStepShowsItsLineLive() {
        val (activity, itinerary) = overview()
        // the first leg (tram 7)
        val inner = openStep(activity, 0, itinerary)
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
