/*
 * Turns incoming Firebase push messages into a notification with custom collapsed and expanded
 * layouts. onMessageReceived sorts each message into one of three cases and stores its title,
 * body, package name and a large-layout flag in the service's fields. For the image cases it first
 * loads the images through loadImageWithGlide. It then calls createCustomNotification, which
 * builds the views from those same fields, so each branch must reset any field the build would
 * otherwise carry over from an earlier message. getPendingIntent picks what a tap opens: this
 * app's splash screen, the named package's launcher, or that package's Play Store page.
 */
package com.fenberia.voice.navigation.traffic.status.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity
import analytics.Analytics
import utils.NotificationCounter
import utils.catchError

class StreetViewFcmNotification : FirebaseMessagingService() {
    private val CHANNEL_NAME = "notification_Channel"
    private val CHANNEL_ID = "notification_Channel_Id"
    private val CHANNEL_DESCRIPTION = "notification_Desc"
    /**
     * Every post uses this one ID, so a new notification replaces the one already shown instead of
     * stacking beside it.
     */
    private val NOTIFICATION_ID = 101
    internal val TAG_INFO = "FcmInfo"

    /**
     * The fields from here down are written by onMessageReceived and read later by
     * createCustomNotification and getPendingIntent, possibly from inside Glide callbacks.
     */
    private var title: String? = null
    private var body: String? = null
    private var promotionAppPackageName: String? = null
    /**
     * Overwritten on every message, even ones that post nothing, and null when the data has no
     * "NotificationID" key; when it is null the counter update is skipped.
     */
    internal var notificationId: String? = null
    /**
     * The two bitmaps are read only when isLargeNotification is true, so the simple branch can
     * leave stale values in them.
     */
    internal var appIconBitmap: Bitmap? = null
    internal var featureBitmap: Bitmap? = null
    private var isLargeNotification: Boolean = false

    /**
     * The body is a lambda passed to catchError, so return@catchError leaves only that block. The
     * permission is checked again here because this also runs from image callbacks, after
     * onMessageReceived has returned.
     */
    internal fun createCustomNotification() = catchError {
        // check notification permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(TAG_INFO, "Notification permission denied")
            return@catchError
        }
        // Create NotificationManager
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create Notification Channel (For Android 8.0 and higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post with the same channel ID; once a channel exists, re-creating it
            // does not change its importance, lights or vibration.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                description = CHANNEL_DESCRIPTION
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
                // The first value is a delay before vibrating, and the rest alternate on and off
                // times in milliseconds: wait 100, vibrate 200, pause 300, and so on.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // Small Layout
        val smallLayout = RemoteViews(packageName, R.layout.small_notification).apply {
            setTextViewText(R.id.titleTv, title)
            setTextViewText(R.id.bodyTv, body)
            setImageViewResource(R.id.imageIcon, R.mipmap.ic_launcher_round)
        }

        // Large Layout
        val largeLayout = RemoteViews(packageName, R.layout.large_notification).apply {
            setTextViewText(R.id.titleTv, title)
            setTextViewText(R.id.bodyTv, body)

            // When false, as in the simple-notification branch, no image is set, so the expanded
            // view shows only the text plus whatever the layout XML defines.
            if (isLargeNotification) {
                // Both bitmaps are set only in the promotion branch, and only when both loads
                // returned a bitmap. The plain image branch nulls appIconBitmap, so it always
                // lands in the else, which shows the launcher icon plus the loaded image if there
                // is one.
                if (appIconBitmap != null && featureBitmap != null) {
                    // If both images are available, use them
                    setImageViewBitmap(R.id.appIcon, appIconBitmap)
                    setImageViewBitmap(R.id.featureImage, featureBitmap)
                    Log.d(TAG_INFO, "createNotification: Large Notification with Bitmaps")
                } else {
                    // Fall back to the default app icon if not both images are available
                    setImageViewResource(R.id.appIcon, R.mipmap.ic_launcher_round)
                    featureBitmap?.let { setImageViewBitmap(R.id.featureImage, it) }
                    Log.d(TAG_INFO, "createNotification: Large Notification with default icon")
                }
            }
        }
        // Colours are applied after both layouts are built and before they are handed to the
        // builder, because RemoteViews changes made after build() would not be included.
        updateNotificationTextColor(smallLayout, largeLayout)
        // Notification Builder
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_bell) // Small icon in the status bar
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(smallLayout) // Small layout
            .setCustomBigContentView(largeLayout) // Large layout
            .setAutoCancel(true) // Dismiss on tap
            .setContentIntent(getPendingIntent()) // Tap action

        // Send notification
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

        // Runs only after notify, in its own catchError block.
        catchError {
            notificationId?.let { id ->
                NotificationCounter.incrementNotificationCount(
                    id,
                    { totalCount -> Log.d("checkcount", "Total notifications received: $totalCount ") },
                    { error -> Log.d("checkcount", "Total notifications received: $error ") }
                )
            }
        }
    }

    // GetPendingIntent with packageManager
    private fun getPendingIntent(): PendingIntent {
        // isNullOrBlank treats whitespace-only names as missing here, whereas isEmpty in
        // onMessageReceived does not. A package of "  " therefore passes the promotion check but
        // still opens this app.
        val intent = if (promotionAppPackageName.isNullOrBlank()) {
            // Open the current app if package name is missing or blank
            Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } else {
            // This cannot be null here, because the blank check above already returned false.
            val launchIntent = packageManager.getLaunchIntentForPackage(promotionAppPackageName!!)

            // Null when no launchable activity is found for the package, for example when it is
            // not installed.
            if (launchIntent != null) {
                // Open the specified app if it is installed
                launchIntent.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            } else {
                // Open Play Store if app is not installed
                Intent(Intent.ACTION_VIEW).apply {
                    // Opens the store listing for the given package name, for example
                    // details?id=some.app.
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$promotionAppPackageName")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        }

        // Request code 0 is shared by every notification. From API 31 onward a mutability flag is
        // required, so FLAG_IMMUTABLE is added only there.
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * Only null and "" count as empty. A title of " " is accepted and would be posted as
     * blank-looking text.
     */
    private fun isEmpty(s: String?): Boolean = s == null || s.isEmpty()

    /**
     * Loads the image asynchronously with the application context and passes the callback either
     * the bitmap or null. The caller therefore has to post the notification from inside the
     * callback, not after this call returns.
     */
    internal fun loadImageWithGlide(imageUrl: String, onImageLoaded: (Bitmap?) -> Unit) {
        Glide.with(applicationContext)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onImageLoaded(resource) // Callback with loaded bitmap
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    onImageLoaded(null) // Handle cleared state if needed
                }

                // A failed load calls back with null too, so the notification is still posted.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onImageLoaded(null)
                }
            })
    }


    /**
     * The bitwise and with UI_MODE_NIGHT_MASK keeps only the night-mode bits of uiMode. When the
     * result is UI_MODE_NIGHT_UNDEFINED neither branch matches, and the text keeps the colours
     * from the layout XML.
     */
    private fun updateNotificationTextColor(smallLayout: RemoteViews, largeLayout: RemoteViews) {
        when (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
            android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
                // Dark mode: Set text color to white
                smallLayout.apply {
                    setTextColor(R.id.titleTv, Color.WHITE)
                    setTextColor(R.id.bodyTv, Color.WHITE)
                }
                largeLayout.apply {
                    setTextColor(R.id.titleTv, Color.WHITE)
                    setTextColor(R.id.bodyTv, Color.WHITE)
                }
                Log.d(TAG_INFO, "UI_MODE_NIGHT_YES: Dark Mode detected")
            }

            android.content.res.Configuration.UI_MODE_NIGHT_NO -> {
                // Light mode: Set text color to Black
                smallLayout.apply {
                    setTextColor(R.id.titleTv, Color.BLACK)
                    setTextColor(R.id.bodyTv, Color.BLACK)
                }
                largeLayout.apply {
                    setTextColor(R.id.titleTv, Color.BLACK)
                    setTextColor(R.id.bodyTv, Color.BLACK)
                }
                Log.d(TAG_INFO, "UI_MODE_NIGHT_NO: Light Mode detected")
            }
        }
    }

    /**
     * Without the permission the message is dropped before parsing, so none of the fields,
     * including notificationId, change.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(TAG_INFO, "Notification permission denied")
            return
        }
        catchError {
            Log.d(TAG_INFO, "Remote message received")
            val notificationData = remoteMessage.notification
            // The notification payload takes priority. The data keys "title" and
            // "Short_Description" are used only when that payload or its field is missing.
            val title = notificationData?.title ?: remoteMessage.data["title"]
            val body = notificationData?.body ?: remoteMessage.data["Short_Description"]
            // The image URL is read only from the notification payload; the data map's image keys
            // are "feature" and "AppIcon".
            val notificationImage = remoteMessage.notification?.imageUrl?.toString()
            val promotionAppPackageName = remoteMessage.data["promotionAppPackageName"]
            val featureImage = remoteMessage.data["feature"]
            val appIcon=remoteMessage.data["AppIcon"]
            notificationId = remoteMessage.data["NotificationID"]
            // The first matching case wins. A message with a title, body, package and feature
            // image but no "AppIcon" skips the promotion case. It is then posted through the
            // second case only if the notification payload has an image URL, and that case opens
            // this app.
            when {

                // All five values must be present. Title, body and package must also be non-empty,
                // while the two image URLs only need to be non-null.
                !isEmpty(promotionAppPackageName) && featureImage != null && !isEmpty(title) && !isEmpty(body) && appIcon!=null -> {
                    this.title = title
                    this.body = body
                    this.promotionAppPackageName = promotionAppPackageName
                    this.isLargeNotification = true
                    // Load the feature image, then the app icon, and create the large notification
                    loadImageWithGlide(featureImage) { bitmap ->
                        this.featureBitmap = bitmap
                        // The app icon load starts only after the feature image callback has run.
                        // So createCustomNotification runs once both loads are done, either bitmap
                        // possibly null.
                        loadImageWithGlide(appIcon) { bitmap ->
                            this.appIconBitmap = bitmap
                            // The analytics event is sent before the post, and it is sent even if
                            // createCustomNotification then stops at its permission check.
                            Analytics.analyticsForUserClicks("Promotion_Notification_Received",this@StreetViewFcmNotification)
                            createCustomNotification()
                            Log.d(TAG_INFO, "createLargeNotification: Promotion app and images loaded")
                        }
                    }
                }

                // Reached when either promotion requirement fails but the notification payload has
                // an image URL.
                !isEmpty(title) && !isEmpty(body) && notificationImage != null -> {
                    this.title = title
                    this.body = body
                    // Cleared so that tapping opens this app, and the large layout shows its icon,
                    // rather than a package or icon from an earlier message.
                    this.promotionAppPackageName = null
                    this.appIconBitmap = null
                    this.isLargeNotification = true
                    // Load the notification image and create the large notification
                    loadImageWithGlide(notificationImage) { bitmap ->
                        this.featureBitmap = bitmap
                        Analytics.analyticsForUserClicks("Large_Simple_Not_Received",this@StreetViewFcmNotification)
                        createCustomNotification()
                        Log.d(TAG_INFO, "createLargeNotification: Notification image loaded")
                    }
                }

                // With isLargeNotification false, the stale bitmaps are ignored and no image load
                // is made.
                !isEmpty(title) && !isEmpty(body) -> {
                    this.title = title
                    this.body = body
                    this.promotionAppPackageName = null
                    this.isLargeNotification = false
                    // Create simple notification
                    Analytics.analyticsForUserClicks("Simple_Notification_Received",this@StreetViewFcmNotification)
                    createCustomNotification()
                    Log.d(TAG_INFO, "createNotification: Simple notification created")
                }

                else -> {
                    // Nothing is posted, but notificationId has already been replaced above.
                    Log.w(TAG_INFO, "onMessageReceived: Received message with insufficient data")
                }
            }
        }
    }


    /**
     * The new token is passed only to the superclass; it is not stored or sent anywhere in this
     * class.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
