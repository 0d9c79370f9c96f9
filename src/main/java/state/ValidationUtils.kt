package state

/** A value of MainViewModel.loadingState; its only collector keeps the flow active and drops it. */
class ValidationUtils
