package linesusecase

import linesdata.LinesRepository

class SaveAllLineTabIndexUseCase(val repository: LinesRepository) {
    operator fun invoke(index: Int) = repository.saveAllLinesTabIndex(index)
}
