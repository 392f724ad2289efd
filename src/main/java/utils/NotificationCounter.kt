/*
 * Increments a per-notification counter stored under NotificationCounter/<id> in the realtime
 * database. The new value or the error message is then passed to the caller's callback.
 */
package utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** How many times each push notification (by its NotificationID) was received: a count in the realtime database. */
object NotificationCounter {
    fun incrementNotificationCount(notificationId: String, onSuccess: (Long) -> Unit, onError: (String) -> Unit) {
        val ref = FirebaseDatabase.getInstance().getReference("NotificationCounter").child(notificationId)
        ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Removing the listener first makes this a one-shot read, so the setValue below
                // does not fire this callback again and increment in a loop.
                ref.removeEventListener(this)
                // An absent node reads as null and counts from 0, so the first receipt stores 1.
                val count = (snapshot.getValue(Long::class.javaObjectType) ?: 0L) + 1
                ref.setValue(count)
                onSuccess(count)
            }

            override fun onCancelled(error: DatabaseError) {
                ref.removeEventListener(this)
                onError(error.message)
            }
        })
    }
}
