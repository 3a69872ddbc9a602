package app.di2

import be.evletor.mivb.mobile.MainActivity

/** Injects the fields of MainActivity. */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
