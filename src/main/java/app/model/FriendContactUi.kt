/*
 * Read-only UI form of a contact; FriendContact.toFriendContactUi creates it.
 */
package app.model

data class FriendContactUi(
    val name: String,
    val phoneNumber: String,
    val type: String
)
