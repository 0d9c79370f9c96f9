/*
 * Gives any ApiEvent the ServiceInstance from ServiceInstance.getInstance, ignoring the receiver.
 */
package app.util2

import app.event.ApiEvent

fun ApiEvent.obtainInstance(): ServiceInstance
        = ServiceInstance.getInstance()
