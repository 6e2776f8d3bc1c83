package app.widget.state

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Overlay of a widget card while its tap point is adjusted: a cross at the point where a click
 * lands, given in percent of the card's width ([setCoordinateX]) and height ([setCoordinateY]).
 */
class TapCoordinatesView(context: Context) : View(context) {
    var coordinateX = 50
        private set
    var coordinateY = 50
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 3f * context.resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    fun setCoordinateX(percent: Int) {
        coordinateX = percent
        invalidate()
    }

    fun setCoordinateY(percent: Int) {
        coordinateY = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width * coordinateX / 100f
        val y = height * coordinateY / 100f
        val arm = 12f * resources.displayMetrics.density
        canvas.drawLine(x - arm, y, x + arm, y, paint)
        canvas.drawLine(x, y - arm, x, y + arm, paint)
        canvas.drawCircle(x, y, arm / 2, paint)
    }
}
