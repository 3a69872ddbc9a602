/*
 * Adapts the GraphicsCanvas drawing interface onto an android.graphics.Canvas held in the mutable
 * canvas field, which starts as SharedCanvas.SHARED until a caller assigns the real target. Every
 * draw, transform, clip, save and restore call forwards to that one Canvas, so their effects stack
 * in call order on its state. Points are passed as Longs holding two Float bit patterns, x in the
 * high 32 bits and y in the low 32 bits. Bitmap offsets and sizes are Longs holding two Ints, with
 * x or width high and y or height low. drawBitmapRect reuses two Rect fields across calls, so
 * concurrent calls on one instance would share them.
 */
package app.graphics

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region
import app.geometry.FloatRect

class AndroidCanvas : GraphicsCanvas {
    /**
     * Let us re-use [android.graphics.Rect] instances when performing drawBitmapRect operations
     */
    @JvmField
    var srcRect: Rect? = null

    /**
     * Let us re-use [android.graphics.Rect] instances when performing drawBitmapRect operations
     */
    @JvmField
    var dstRect: Rect? = null

    /**
     * Every call draws into whatever Canvas this field holds at that moment; until it is
     * reassigned, that is the shared placeholder from SharedCanvas.
     */
    @JvmField
    var canvas: Canvas = SharedCanvas.SHARED

    override fun concatMatrix(matrix: FloatArray) {
        // Identity matrices are skipped, which saves a Matrix allocation and a concat that would
        // leave the transform unchanged.
        if (!CanvasUtils.isIdentity(matrix)) {
            val m = Matrix()
            CanvasUtils.fillMatrix(m, matrix)
            canvas.concat(m)
        }
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        canvas.clipRect(
            left, top, right, bottom,
            // clip op 0 is a difference, every other value intersects
            when (clipOp) {
                0 -> Region.Op.DIFFERENCE
                else -> Region.Op.INTERSECT
            }
        )
    }

    /**
     * The rotation is fixed at 45 degrees about the current origin and accumulates, so two calls
     * turn the canvas by 90 degrees.
     */
    override fun rotate() {
        canvas.rotate(45f)
    }

    override fun clipPath(platformPath: GraphicsPath, clipOp: Int) {
        // Only AndroidPath instances expose a platform Path; any other GraphicsPath throws
        // UnsupportedOperationException before the clip changes.
        val pa = (platformPath as? AndroidPath)?.path
            ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        canvas.clipPath(
            pa,
            when (clipOp) {
                0 -> Region.Op.DIFFERENCE
                else -> Region.Op.INTERSECT
            }
        )
    }

    override fun disableZ() {
        CanvasUtils.setZ(canvas, false)
    }

    override fun drawBitmapRect(image: GraphicsImage, srcOffset: Long, srcSize: Long, dstSize: Long, paint: Paint2) {
        // Both Rects are created together on first use, so checking srcRect alone is enough as
        // long as the two fields are always assigned together.
        if (srcRect == null) {
            this.srcRect = Rect()
            this.dstRect = Rect()
        }
        // Example: srcOffset (10 shl 32) or 20 with srcSize (30 shl 32) or 40 gives the source
        // Rect 10,20,40,60, and dstSize (100 shl 32) or 50 gives 0,0,100,50.
        val aBitmap = CanvasUtils.toBitmap(image)
        // offsets and sizes pack x/width in the high 32 bits and y/height in the low 32 bits
        this.srcRect!!.set(
            (srcOffset shr 32).toInt(),
            (srcOffset and 0xffffffffL).toInt(),
            (srcOffset shr 32).toInt() + (srcSize shr 32).toInt(),
            (srcOffset and 0xffffffffL).toInt() + (srcSize and 0xffffffffL).toInt()
        )
        // The destination always starts at the origin, so the source region is scaled into a
        // dstSize box there; use translate beforehand to place it elsewhere.
        this.dstRect!!.set(
            0,
            0,
            (dstSize shr 32).toInt(),
            (dstSize and 0xffffffffL).toInt()
        )
        canvas.drawBitmap(
            aBitmap,
            this.srcRect!!,
            this.dstRect!!,
            paint.paint
        )
    }

    override fun scale(sx: Float, sy: Float) {
        canvas.scale(sx, sy)
    }

    /**
     * Pushes an offscreen layer bounded by bounds; the matching restore composites it back using
     * paint.
     */
    override fun saveLayer(bounds: FloatRect, paint: Paint2) {
        canvas.saveLayer(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            paint.paint,
            // all save flags
            31
        )
    }

    override fun restore() {
        canvas.restore()
    }

    override fun save() {
        canvas.save()
    }

    override fun enableZ() {
        CanvasUtils.setZ(canvas, true)
    }

    override fun translate(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    /**
     * The sweep is fixed at 90 degrees clockwise from startAngle, and useCenter is false, so
     * startAngle 0 draws the open quarter arc from the oval's right edge down to its bottom.
     */
    override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, paint: Paint2) {
        canvas.drawArc(left, top, right, bottom, startAngle, 90f, false, paint.paint)
    }

    /**
     * center carries raw Float bits, not Ints: packing the bits of 1.5f high and 2.0f low draws
     * the circle at (1.5, 2.0).
     */
    override fun drawCircle(radius: Float, center: Long, paint: Paint2) {
        canvas.drawCircle(
            Float.fromBits((center shr 32).toInt()),
            Float.fromBits((center and 0xffffffffL).toInt()),
            radius,
            paint.paint
        )
    }

    override fun drawLine(p1: Long, p2: Long, paint: Paint2) {
        canvas.drawLine(
            Float.fromBits((p1 shr 32).toInt()),
            Float.fromBits((p1 and 0xffffffffL).toInt()),
            Float.fromBits((p2 shr 32).toInt()),
            Float.fromBits((p2 and 0xffffffffL).toInt()),
            paint.paint
        )
    }

    /**
     * Draws the whole bitmap unscaled, with its top-left corner at the current origin.
     */
    override fun drawImage(image: GraphicsImage, paint: Paint2) {
        canvas.drawBitmap(CanvasUtils.toBitmap(image), 0f, 0f, paint.paint)
    }

    override fun drawPath(path: GraphicsPath, paint: Paint2) {
        canvas.drawPath(
            (path as? AndroidPath)?.path
                ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
            paint.paint
        )
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint2) {
        canvas.drawRect(left, top, right, bottom, paint.paint)
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: Paint2
    ) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.paint)
    }
}
