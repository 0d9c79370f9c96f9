/*
 * Holds what a dialog needs: a schema string, the message to show and optional string parameters,
 * collected through a builder whose text fields start empty.
 */
package app.model

/**
 * params is var, so a built object's map can be swapped later. It stays null unless setParams was
 * called.
 */
data class BenepiaDialogData(
    val schema : String,
    val msg : String,
    var params : Map<String , String>?
) {

    class BenepiaDialogDataBuilder {
        private var schema: String = ""

        fun setSchema(schema: String): BenepiaDialogDataBuilder {
            this.schema = schema
            return this
        }

        private var msg: String = ""

        fun setMsg(msg: String): BenepiaDialogDataBuilder {
            this.msg = msg
            return this
        }

        private var params : Map<String , String>? = null

        fun setParams(params : Map<String , String> ) : BenepiaDialogDataBuilder{
            this.params = params
            return this
        }

        fun build() : BenepiaDialogData? {
            return BenepiaDialogData(
                schema = schema,
                msg = msg,
                params = params
            )
        }
    }
}
