/*
 * Supplies the activity's ViewModelStore, reading it again on each invocation.
 */
package com.sk.benepia.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore by { activity.viewModelStore }
