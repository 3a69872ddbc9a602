package main

import androidx.lifecycle.Observer
import app.di2.MainActivityEventHandler
import be.evletor.mivb.mobile.MainActivity

/** Observer of MainActivity's live data: [action] picks the handler in MainActivityEventHandler. */
class MainActivityCallback(private val activity: MainActivity, private val action: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        MainActivityEventHandler(activity, action).invoke(value)
    }
}
