/*
 * Copies name, phone number and type, in that order, into a new FriendContactUi.
 */
package app.model

fun FriendContact.toFriendContactUi(): FriendContactUi {
    return FriendContactUi(this.name, this.phoneNumber, this.type)
}
