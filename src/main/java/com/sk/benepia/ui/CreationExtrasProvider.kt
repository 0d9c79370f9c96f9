/*
 * Supplies ViewModel creation extras from the given provider, or the activity's defaults when no
 * provider is passed.
 */
package com.sk.benepia.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras by { extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras }
