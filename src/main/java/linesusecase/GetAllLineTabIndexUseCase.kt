package linesusecase

import linesdata.LinesRepository

class GetAllLineTabIndexUseCase(val repository: LinesRepository) {
    operator fun invoke(): Int = repository.getAllLinesTabIndex()
}
