package com.quavitro.textbyvoice

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dictionaryserver.DictionaryServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import translationserver.TranslationServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the stub servers of stubs/ on the ports that
 * the app's settings name, starts the app in Robolectric as Android does (the manifest's application, then its
 * launcher activity), prints what the first screen shows before and after the splash timer and saves a PNG of it
 * in target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val translation = TranslationServer.start(8701)
        val dictionary = DictionaryServer.start(8702)
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            println("Application: ${app.javaClass.name}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity: Activity = Robolectric.buildActivity(
                Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
            ).setup().get()
            println("Launcher activity: ${activity.javaClass.name}")
            println("Shows: ${visibleTexts(activity.window.decorView)}")
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            println("After 7 s it shows: ${visibleTexts(activity.window.decorView)}")
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/first-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            translation.stop(0)
            dictionary.stop(0)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view.id != View.NO_ID -> listOf("<${view.javaClass.simpleName} ${view.resources.getResourceEntryName(view.id)}>")
        else -> emptyList()
    }
}
