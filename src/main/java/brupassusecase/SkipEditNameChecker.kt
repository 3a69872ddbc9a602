package brupassusecase

/** The DI's name of the check whether the traveller's names may be used without asking again. */
typealias SkipEditNameChecker = app.galvinor.holder.GalvinorSkipEditNameChecker
