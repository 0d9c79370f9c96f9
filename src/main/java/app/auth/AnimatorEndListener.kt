/*
 * Resumes a suspended coroutine once a ViewPropertyAnimator ends or is cancelled, detaching itself
 * first so later animations don't trigger it.
 */
package app.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorEndListener(
    private val animator: ViewPropertyAnimator,
    private val cont: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        // The isActive check skips a continuation already resumed or cancelled.
        if (cont.isActive) cont.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {
        animator.setListener(null)
        if (cont.isActive) cont.resume(Unit)
    }
}
