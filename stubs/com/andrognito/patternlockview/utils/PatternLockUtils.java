/*
 * Stand-in for the PatternLockView library's helpers (com.andrognito.patternlockview is not served
 * on Maven Central).
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** Each dot as its grid position (row * dotCount + column), joined: e.g. "0124". */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
