package com.ralrerex.android.utils

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A profile or car photo is shrunk to at most 1280 px on its longest side and written as JPEG
 * before it is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressImageFileTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun bounds(path: String): BitmapFactory.Options {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        return options
    }

    private fun isJpeg(file: File): Boolean {
        val head = file.readBytes()
        return head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte()
    }

    @Test
    fun cameraPhotoIsShrunkInPlace() {
        val file = photo("camera.png", 4000, 3000)

        val path = runBlocking { context.compressImageFile(file.path, uri = Uri.fromFile(file)) }

        assertEquals(file.path, path)
        assertTrue(isJpeg(file))
        val options = bounds(path)
        assertEquals(1280, options.outWidth)
        assertEquals(960, options.outHeight)
    }

    @Test
    fun pickedPhotoIsWrittenToANewFileAndTheOriginalKept() {
        val file = photo("picked.png", 1000, 3000)
        val before = file.readBytes()

        val path = runBlocking { compressImageFile(context, file.path, false, Uri.fromFile(file)) }

        assertNotEquals(file.path, path)
        assertTrue(before.contentEquals(file.readBytes()))
        assertTrue(isJpeg(File(path)))
        val options = bounds(path)
        assertEquals(1280, options.outHeight)
        assertEquals(427, options.outWidth)
    }

    @Test
    fun smallPhotoKeepsItsSizeAndUnreadableFileIsLeftAlone() {
        val small = photo("small.png", 300, 200)
        val path = runBlocking { context.compressImageFile(small.path, false, Uri.fromFile(small)) }
        assertEquals(300, bounds(path).outWidth)
        assertTrue(isJpeg(File(path)))

        val text = File(context.cacheDir, "note.txt").apply { writeText("not an image") }
        val result = runBlocking { context.compressImageFile(text.path, uri = Uri.fromFile(text)) }
        assertEquals(text.path, result)
        assertEquals("not an image", text.readText())
    }
}
