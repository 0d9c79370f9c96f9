/*
 * Mutable contact record with name, phone number and type, all non-null strings.
 */
package app.model

data class FriendContact(
    var name: String,
    var phoneNumber: String,
    var type: String
)
