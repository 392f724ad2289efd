/*
 * Shows a single Street View place: its title, an image loaded from the "imgeUrl" extra, and a
 * card that opens YouTubeActivity with the "videoUrl" extra. onCreate inflates the binding and
 * starts the Lottie progress animation before calling setData. setData's Glide listener hides the
 * progress view once the image loads or fails. loadImage is a second path: it fetches a bitmap
 * with Picasso, shrinks it to the texture size limit and hands it to an MD360BitmapTexture
 * callback.
 */
package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import ads.BannerAdLoader
import databinding.StreetViewDetailBinding
import androidx.appcompat.app.AppCompatActivity
import com.asha.vrlib.MDVRLibrary
import com.asha.vrlib.texture.MD360BitmapTexture
import network.NetworkUtils

class StreetViewDetailActivity : AppCompatActivity() {
    private lateinit var progressBar: LottieAnimationView
    private var mVRLibrary: MDVRLibrary? = null
    var imgeUrl: String? = null
    var videoUrl: String? = null

    /**
     * Held in a field so the Picasso Target stays strongly referenced until the bitmap arrives,
     * since Picasso keeps only a weak reference to its targets.
     */
    private var target: Target? = null
    private lateinit var banner: LinearLayout
    private lateinit var binding: StreetViewDetailBinding

    @SuppressLint("LogNotTimber")
    private fun loadImage(url: String?, displayer: MD360BitmapTexture.Callback) {
        target = object : Target {
            // The decoded bitmap goes straight to the texture callback, and the signature allows
            // it to be null.
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                displayer.texture(bitmap)
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                Log.e("StreetViewDetailAct", "onBitmapFailed exception: ${e.message}")
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                Log.e(
                    "StreetViewDetailAct",
                    "onBitmapFailed placeholder failed to load: $placeHolderDrawable"
                )
            }
        }

        try {
            // Without a connection, no request is made and only a toast appears, so the callback
            // never receives a texture.
            if (NetworkUtils.isNetworkConnected(this)) {
                val picasso = Picasso.get()
                val creator: RequestCreator = picasso.load(url)
                // Resize to the size reported by the callback and set the scaling flags
                val width = displayer.maxTextureSize
                // Both sides use maxTextureSize, so the result fits a square of that size.
                // onlyScaleDown leaves smaller images untouched, and centerInside keeps the aspect
                // ratio. For example, an 8192x4096 image with a limit of 4096 becomes 4096x2048.
                val height = displayer.maxTextureSize
                creator.resize(width, height).onlyScaleDown().centerInside()
                creator.into(target as Target)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any exception thrown while building or starting the request is logged and swallowed.
            Log.e("StreetViewDetailAct", "loadImage: ${e.message}")
        }
    }

    private fun setData() {
        // The video URL is only stored here and is read later, when the watch-video card is
        // tapped.
        imgeUrl = intent.getStringExtra("imgeUrl")
        videoUrl = intent.getStringExtra("videoUrl")
        val titlename = intent?.getStringExtra("titlename")

        val textView = findViewById<TextView>(R.id.textView)
        textView.text = titlename

        // With a null or empty URL, no Glide request is made, so only the toast shows and the
        // progress animation started in onCreate stays visible.
        if (imgeUrl.isNullOrEmpty()){
            Toast.makeText(this, getString(R.string.image_is_not_loaded), Toast.LENGTH_SHORT).show()
        } else {
            val image = Glide
                .with(this)
                .load(this.imgeUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its own failure handling on the
                        // target; the progress ends either way.
                        progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Stops the animation started in onCreate, then hides it. Returning false
                        // lets Glide place the drawable into streetIv itself.
                        progressBar.cancelAnimation()
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
            image.into(binding.streetIv)

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setStatusBarColor(this, R.color.purple, false)

        // The binding must be inflated before setData, which uses progressBar and
        // binding.streetIv.
        binding = StreetViewDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        banner = binding.shimmerIncluded
        progressBar = binding.progressImage
        // Started before setData so that the Glide listener is there to stop it.
        progressBar.playAnimation()

        BannerAdLoader.streetViewBannerAD(banner, this)

        setData()

        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.cardWatchVideo.setOnClickListener {
            val intent = Intent(this, YouTubeActivity::class.java)
            // Passes videoUrl as read in setData, which is null if the extra was absent.
            intent.putExtra("videoUrl", videoUrl)
            startActivity(intent)
        }
    }
}
