package linesusecase

import linesdata.LinesRepository

class GetAllLinesUseCase(val repository: LinesRepository) {
    operator fun invoke() = repository.getAllLines()
}
