package be.evletor.mivb.mobile.itinerary

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The Compose theme of the itinerary screens' embedded content (the overview's compose view). */
@Composable
fun AItineraryTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
