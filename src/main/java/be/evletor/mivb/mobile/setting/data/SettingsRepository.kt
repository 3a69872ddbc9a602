package be.evletor.mivb.mobile.setting.data

/** The name the DI builds the settings repository under (ViewModelFactory, key 6). */
typealias SettingsRepository = SettingsRepositoryImpl
