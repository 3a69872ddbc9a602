package app.payment.events

import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

/**
 * QrScanOnResume also prints as "OnResume", so log lines alone cannot distinguish them.
 */
data object OnResume: ActivationEvent()
