package app.core.common

/** What the fragment component's DelegateProvider hands out (app.di2.DelegateHolder); no member is called. */
interface Delegate
