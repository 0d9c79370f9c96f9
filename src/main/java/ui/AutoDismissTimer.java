package ui;

import android.os.CountDownTimer;

/** Holds the running countdown of a shown message, null when none runs. */
public class AutoDismissTimer {
    public CountDownTimer timer;
}
