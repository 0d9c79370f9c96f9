/*
 * Suspends while WidgetUpdater runs an update, with the activity as context.
 */
package com.sk.benepia.ui

import widget.WidgetUpdater

internal suspend fun runWidgetUpdateTask(activity: MainActivity) {
    WidgetUpdater.update(activity)
}
