package mobibusecase

import mobibdata.BeltefenRepository

/** The cached cards first, then the ones the backend lists. */
class GetMobibs(val repository: BeltefenRepository) {
    operator fun invoke() = repository.getMobibs()
}
