/*
 * Sets a member ID as the crash reporter's user ID.
 */
package com.sk.benepia.viewmodels

import reporting.CrashReporter

internal object MemberIdSetter : (String) -> Unit {
    override fun invoke(mbrId: String) {
        CrashReporter.instance().setUserId(mbrId)
    }
}
