package linesusecase

import linesdata.LinesRepository

class GetFavoriteLinesUseCase(val repository: LinesRepository) {
    operator fun invoke() = repository.getFavoriteLines()
}
