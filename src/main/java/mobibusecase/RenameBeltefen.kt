package mobibusecase

import mobibdata.BeltefenRepository

/** Part of BeltefenUseCase; no screen of the app calls it (the backend has no rename call). */
class RenameBeltefen(val repository: BeltefenRepository)
