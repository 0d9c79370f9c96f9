/*
 * Describes a file by a local flag, key, name, content type and byte content, assembled through a
 * chained Builder.
 */
package app.model

data class FileInfoData(
    val isLocal: Boolean?,
    val key: String?,
    var fileName: String?,
    val contentType: String?,
    val fileInputStream: ByteArray?
) {
    class Builder {
        var isLocal: Boolean = false
        /**
         * key and fileName have no setters; assign these public vars directly, or build keeps them
         * empty.
         */
        var key: String = ""
        var fileName: String = ""
        var contentType: String = ""
        /**
         * Holds the content as a ByteArray and stays null until setFileInputStream runs.
         */
        var fileInputStream: ByteArray? = null

        fun setIsLocal(isLocal: Boolean) = apply { this.isLocal = isLocal }
        fun setContentType(contentType: String) = apply { this.contentType = contentType }
        fun setFileInputStream(fileInputStream: ByteArray) =
            apply { this.fileInputStream = fileInputStream }

        fun build() = FileInfoData(
            isLocal = isLocal,
            key = key,
            fileName = fileName,
            contentType = contentType,
            fileInputStream = fileInputStream
        )
    }
}
