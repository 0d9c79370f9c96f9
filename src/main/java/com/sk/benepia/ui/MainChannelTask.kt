/*
 * Suspends while collecting the view model's main channel, passing each event to UiEventCollector.
 */
package com.sk.benepia.ui

import com.sk.benepia.viewmodels.MainViewModel

internal suspend fun runMainChannelTask(model: MainViewModel, activity: MainActivity) = model.mainChannel.collect(UiEventCollector(activity))
