/*
 * Describes a request made of an action name and Params, which Gson serializes under "action" and
 * "params". The nested Builder sets both through chainable setters and starts from an empty action
 * and a new Params().
 */
package com.sk.benepia.data.js

import com.google.gson.annotations.SerializedName

data class JSRequest(
        @SerializedName("action")
        val action: String = "",

        @SerializedName("params")
        val params: Params = Params()
) {
    class Builder {
        private var action = ""

        private var params: Params = Params()

        fun setAction(action: String) = apply {
            this.action = action
        }

        fun setParams(params: Params) = apply {
            this.params = params
        }

        fun build() = JSRequest(
                action = action,
                params = params
        )
    }
}
