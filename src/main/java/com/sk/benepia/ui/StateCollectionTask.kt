/*
 * Suspends while collecting the view model's state flow into a ViewStateCollector for the
 * activity.
 */
package com.sk.benepia.ui

import com.sk.benepia.viewmodels.MainViewModel

internal suspend fun runStateCollectionTask(model: MainViewModel, activity: MainActivity) = model.stateFlow2.collect(ViewStateCollector(activity))
