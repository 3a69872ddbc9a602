package listeners

import be.evletor.mivb.mobile.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/** Completion of MainActivity's review-flow request: a successful request keeps the ReviewInfo. */
class FunctionCallback(private val activity: MainActivity, private val kind: Int) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            activity.reviewInfo = task.result
        }
    }
}
