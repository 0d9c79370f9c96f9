/*
 * Packages a validateMember call with a fixed message as a () -> Unit callback.
 */
package com.sk.benepia.viewmodels

/**
 * Calls [MainViewModel.validateMember] with [message] when invoked.
 */
class ReportErrorAction(private val viewModel: MainViewModel, private val message: String) : () -> Unit {
    override fun invoke() = reportError()

    fun reportError() {
        viewModel.validateMember(message)
    }
}
