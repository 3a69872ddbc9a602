package be.evletor.mivb.mobile.galvinor.presentation

/** No camera view to scan the validator's code in, so the ticket could not be activated. */
data object CameraViewUnavailable : WalletViewModel.InitializationResult()
