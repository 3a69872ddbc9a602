package app.lifecycle

import androidx.compose.runtime.Composable
import lifecycle.LifecycleEvents

/** Runs [onResume] / [onPause] each time the screen's lifecycle owner resumes / pauses. */
@Composable
fun LifecycleEffect(onResume: () -> Unit, onPause: () -> Unit) = LifecycleEvents(onResume, onPause)
