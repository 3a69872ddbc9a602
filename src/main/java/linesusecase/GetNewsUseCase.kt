package linesusecase

import linesdata.LinesRepository

class GetNewsUseCase(val repository: LinesRepository) {
    operator fun invoke() = repository.getNews()
}
