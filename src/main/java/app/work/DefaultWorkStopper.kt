package app.work

import androidx.work.impl.Processor
import app.mainexecutor.ExecutorAware
import app.network.m_2

/**
 * Stops work by posting a stop task to the work task executor.
 */

internal class DefaultWorkStopper(
    private val processor: Processor,
    private val workTaskExecutor: ExecutorAware,
) : WorkStopper {

    /**
     * The stop runs later on the work task executor, so this returns before the work has actually
     * stopped.
     */
    fun stopWork(workSpecId: StartStopToken, reason: Int) {
        workTaskExecutor.execute(
            m_2(
                processor,
                workSpecId,
                false,
                reason
            )
        )
    }
}
