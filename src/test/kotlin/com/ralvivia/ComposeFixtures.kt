package com.ralvivia

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.io.File

/** A lifecycle owner that is resumed, like a shown activity. */
class ResumedOwner : LifecycleOwner {
    /**
     * createUnsafe skips the main-thread check, so the owner can be built on any thread. It is
     * RESUMED from construction.
     */
    override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
}

/** Composes content with the Android locals and a resumed lifecycle, the way setContent provides them. */
fun ComposeContentTestRule.show(context: Context, view: View = FrameLayout(context), content: @Composable () -> Unit) =
    setContent {
        CompositionLocalProvider(LocalLifecycleOwner provides ResumedOwner()) {
            ProvideAndroidCompositionLocals(context, view, content)
        }
    }

/** Whether some pixel is within a small distance of the colour (anti-aliasing and alpha blur it). */
fun ImageBitmap.hasColor(argb: Int): Boolean {
    val pixels = toPixelMap()
    // Keeps only red, green and blue and ignores alpha. For 0xFFE53935 this is [0xE5, 0x39, 0x35].
    val target = listOf(16, 8, 0).map { argb shr it and 0xFF }
    return (0 until width).any { x ->
        (0 until height).any { y ->
            val pixel = pixels[x, y].toArgb()
            // Each channel may differ by up to 32 out of 255.
            listOf(16, 8, 0).map { pixel shr it and 0xFF }.zip(target).all { (a, b) -> kotlin.math.abs(a - b) <= 32 }
        }
    }
}

/**
 * The path is relative to the working directory, and the target folder must already exist.
 */
fun ImageBitmap.savePng(name: String) =
    File("target/$name.png").writeBytes(Image.makeFromBitmap(asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes)
