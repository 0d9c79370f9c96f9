package com.sk.benepia.viewmodels

/**
 * Calls [MainViewModel.showDialog] with [title] and [message] when invoked.
 */
class ShowDialogAction(private val viewModel: MainViewModel, private val title: String, private val message: String) : () -> Unit {
    override fun invoke() = showDialog()

    fun showDialog() {
        // title and message are forwarded unchanged, in that order, on every invoke.
        viewModel.showDialog(title, message)
    }
}
