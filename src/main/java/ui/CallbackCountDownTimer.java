package ui;

import android.os.CountDownTimer;

/** Countdown that clears its owner's timer and runs a callback when it finishes. */
public class CallbackCountDownTimer extends CountDownTimer {
    private final AutoDismissTimer owner;
    private final Runnable onFinish;

    public CallbackCountDownTimer(AutoDismissTimer owner, long millisInFuture, long countDownInterval,
                                  Runnable onFinish) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.onFinish = onFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Cleared first, so the callback sees no timer left to cancel.
        if (owner.timer == this) {
            owner.timer = null;
        }
        onFinish.run();
    }
}
