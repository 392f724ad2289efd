/*
 * Copies one realtime database node into process-wide fields held by AdFlowState and
 * MyApplication. The listener is persistent, so each later change to the node runs onDataChange
 * again and overwrites the fields. A child whose value is absent reads as null and leaves its
 * field as it was.
 */
package remoteconfig

import com.fenberia.voice.navigation.traffic.status.app.MyApplication
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kc.AdFlowState

/**
 * Keeps the app's remote settings current: the node StreetViewAdsID/ADS_IDS of the realtime
 * database gives the map tokens and their counter, and the holiday offers that are on.
 */
object RemoteConfigManager {
    /**
     * Each call registers another listener on the same node; nothing is read until the database
     * calls back.
     */
    fun fetchRemoteConfigValues() {
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").child("ADS_IDS")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node returns here, so haveGotSnapshot stays false and every field
                    // keeps its current value.
                    if (!snapshot.exists()) return
                    AdFlowState.haveGotSnapshot = true
                    snapshot.child("access_token_1").getValue(String::class.java)?.let { AdFlowState.access_token_1 = it }
                    snapshot.child("access_token_2").getValue(String::class.java)?.let { AdFlowState.access_token_2 = it }
                    snapshot.child("access_token_3").getValue(String::class.java)?.let { AdFlowState.access_token_3 = it }
                    snapshot.child("access_token_4").getValue(String::class.java)?.let { AdFlowState.access_token_4 = it }
                    // The counter is read as a Double, so a whole number stored as 3 arrives as
                    // 3.0.
                    snapshot.child("current_counter").getValue(Double::class.javaObjectType)?.let { AdFlowState.current_counter = it }
                    snapshot.child("subscriptionChristmas").getValue(Boolean::class.javaObjectType)
                        ?.let { MyApplication.subscriptionChristmas = it }
                    snapshot.child("subscriptionNewYear").getValue(Boolean::class.javaObjectType)
                        ?.let { MyApplication.subscriptionNewYear = it }
                }

                // Cancellation is ignored, and the fields keep their last received values.
                override fun onCancelled(error: DatabaseError) {}
            })
    }
}
