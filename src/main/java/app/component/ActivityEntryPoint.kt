package app.component

import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Entry point of the activity component: it builds the fragment components. */
interface ActivityEntryPoint : FragmentComponentManager.FragmentComponentBuilderEntryPoint
