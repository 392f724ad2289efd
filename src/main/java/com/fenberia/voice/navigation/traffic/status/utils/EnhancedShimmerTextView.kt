/*
 * A text view that paints its text with a linear colour gradient that keeps sliding across it.
 * updateGradient builds the gradient from the view width, shimmerWidth, shimmerAngle and the
 * colour arrays, but only once the view has a size, so onSizeChanged is what first creates it. A
 * repeating ValueAnimator moves translateX from -1 to 1 and invalidates on every frame. onDraw
 * shifts the gradient by that amount and draws the text as one line; while no gradient exists it
 * falls back to normal TextView drawing. The animator starts on attach and is cancelled on detach.
 */
package com.fenberia.voice.navigation.traffic.status.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class EnhancedShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * updateAnimator replaces this whenever the duration changes and cancels the previous one
     * first, so only one animator writes translateX.
     */
    private var shimmerAnimator: ValueAnimator? = null
    private var gradient: LinearGradient? = null
    /**
     * Animation progress from -1 to 1. onDraw multiplies it by the width, so on a 500 px view the
     * gradient origin moves from -500 to 500.
     */
    private var translateX = 0f
    /**
     * Reused on every frame, so onDraw does not allocate a matrix each time.
     */
    private val gradientMatrix = Matrix()

    // Shimmer style customization
    var shimmerColors: IntArray = intArrayOf(Color.WHITE, Color.RED, Color.WHITE)
    /**
     * LinearGradient expects one position per colour. Setting this or shimmerColors directly does
     * not rebuild the gradient; setShimmerColors does.
     */
    var shimmerColorPositions: FloatArray = floatArrayOf(0f, 0.5f, 1f)
    /**
     * onDraw also reads this angle each frame to work out the vertical offset.
     */
    var shimmerAngle: Float = 0f  // in degrees
        set(value) {
            field = value
            updateGradient()
        }

    /**
     * The setter rebuilds the animator so the new duration takes effect.
     */
    var shimmerDuration: Long = 2000L  // milliseconds
        set(value) {
            field = value
            updateAnimator()
        }

    /**
     * Example: width 500 and 0.4 at angle 0 give a band 200 px long along x.
     */
    var shimmerWidth: Float = 0.4f  // fraction of view width
        set(value) {
            field = value
            updateGradient()
        }

    private val paint = Paint()

    init {
        setupShimmer()
    }

    private fun setupShimmer() {
        updateAnimator()
    }

    /**
     * If the view is not attached yet, the new animator waits for onAttachedToWindow to start it.
     */
    private fun updateAnimator() {
        shimmerAnimator?.cancel()

        shimmerAnimator = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = shimmerDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                translateX = animator.animatedValue as Float
                invalidate()
            }
        }

        if (isAttachedToWindow) {
            shimmerAnimator?.start()
        }
    }

    private fun updateGradient() {
        // Before layout both sizes are zero. onSizeChanged calls this again once a real size is
        // known.
        if (width == 0 || height == 0) return

        // Convert angle to radians
        val angleRad = Math.toRadians(shimmerAngle.toDouble())

        // Calculate start and end points based on angle
        val shimmerLengthX = (width * shimmerWidth * cos(angleRad)).toFloat()
        // At 90 degrees the band points straight down: x is about 0 and y is width times
        // shimmerWidth.
        val shimmerLengthY = (width * shimmerWidth * sin(angleRad)).toFloat()

        // CLAMP continues the first and last colours outside the band, so text beyond it shows
        // those edge colours.
        gradient = LinearGradient(
            0f, 0f,  // Start point (will be translated)
            shimmerLengthX, shimmerLengthY,  // End point
            shimmerColors,
            shimmerColorPositions,
            Shader.TileMode.CLAMP
        )

        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // The animator is cancelled before super, so no more invalidate calls come from the
        // listener after detaching.
        shimmerAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        gradient?.let { gradient ->
            // Calculate translation based on angle
            val angleRad = Math.toRadians(shimmerAngle.toDouble())
            val offsetX = width * translateX
            // The vertical shift follows the slope of the angle. At 45 degrees tan is 1, so
            // offsetY equals height times translateX.
            val offsetY = height * translateX * tan(angleRad).toFloat()

            // Set up the gradient matrix
            gradientMatrix.setTranslate(offsetX, offsetY)
            gradient.setLocalMatrix(gradientMatrix)

            paint.shader = this.gradient
            paint.textSize = textSize
            paint.color = currentTextColor
            paint.textAlign = Paint.Align.LEFT
            paint.isAntiAlias = true

            // Draw text
            val text = text.toString()
            val fontMetrics = paint.fontMetrics
            // The baseline is chosen so that the middle of ascent and descent sits at the view
            // centre. Example: height 100, ascent -30, descent 8 gives y = 50 + 11 = 61.
            val y = height / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2

            // drawText draws a single unwrapped line starting at the left padding, whatever the
            // gravity of the view.
            canvas.drawText(text, paddingLeft.toFloat(), y, paint)
        } ?: super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    // Public methods to control the animation
    fun startShimmer() {
        shimmerAnimator?.start()
    }

    fun stopShimmer() {
        shimmerAnimator?.cancel()
    }

    /**
     * With three colours and no positions, the generated positions are 0, 0.5 and 1.
     */
    fun setShimmerColors(colors: IntArray, positions: FloatArray? = null) {
        shimmerColors = colors
        // Without positions the colors are spaced evenly, so both arrays keep the same length.
        shimmerColorPositions = positions ?: FloatArray(colors.size) { it / (colors.size - 1f) }
        updateGradient()
    }
}
