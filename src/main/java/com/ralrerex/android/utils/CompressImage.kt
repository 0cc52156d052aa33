package com.ralrerex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// longest side of a photo after compression, in pixels
private const val MAX_SIDE = 1280
private const val JPEG_QUALITY = 80

/**
 * Shrinks the photo at path, or the one behind uri when path is not a readable file, so that its
 * longest side is at most MAX_SIDE, and writes it as JPEG: over path when shouldOverride, else to a
 * new file in the cache dir. Returns the path of the written file, or path itself when the image
 * can't be read.
 */
suspend fun Context.compressImageFile(path: String, shouldOverride: Boolean = true, uri: Uri): String =
    withContext(Dispatchers.IO) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openImage(path, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext path

        // Decoding at a power-of-two fraction first keeps a camera photo from filling the memory.
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight)
        }
        val sampled = openImage(path, uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return@withContext path
        val scaled = scaleToFit(sampled)

        val target = if (shouldOverride) File(path) else File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(target).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        if (scaled !== sampled) sampled.recycle()
        scaled.recycle()
        target.path
    }

/**
 * The same as the extension form, for callers that pass the context first.
 */
@JvmName("compressImageFileWith")
suspend fun compressImageFile(context: Context, path: String, shouldOverride: Boolean, uri: Uri): String =
    context.compressImageFile(path, shouldOverride, uri)

private fun Context.openImage(path: String, uri: Uri): InputStream? {
    val file = File(path)
    return if (file.isFile) file.inputStream() else contentResolver.openInputStream(uri)
}

// largest power of two that still leaves the longest side at or above MAX_SIDE
private fun sampleSize(width: Int, height: Int): Int {
    var size = 1
    while (maxOf(width, height) / (size * 2) >= MAX_SIDE) size *= 2
    return size
}

private fun scaleToFit(bitmap: Bitmap): Bitmap {
    val longest = maxOf(bitmap.width, bitmap.height)
    if (longest <= MAX_SIDE) return bitmap
    val ratio = MAX_SIDE.toFloat() / longest
    return Bitmap.createScaledBitmap(
        bitmap,
        maxOf(1, Math.round(bitmap.width * ratio)),
        maxOf(1, Math.round(bitmap.height * ratio)),
        true
    )
}
