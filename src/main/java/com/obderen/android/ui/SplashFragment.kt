/*
 * Shows the splash screen: it inflates the layout, starts a fetch of the remote config and plays a
 * GIF once before handing off to the hosting activity. The config subscription stores each emitted
 * response through SharedPrefs and drops errors without action, and it runs independently of the
 * animation. Glide loads the GIF into the appName image. When the resource is ready, the listener
 * limits it to one loop and registers an end callback. Only that callback calls onFinishedSplash,
 * so the hand-off waits for the animation and not for the config.
 */
package com.obderen.android.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide as GlideApp
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.network2.ApiClient

class SplashFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.screen_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root layout is added to the base class's views list, which this fragment only
        // appends to.
        val root = requireView().findViewById<RelativeLayout>(R.id.rlRoot)
        views.add(root)

        ApiClient.INSTANCE.config.subscribeBy(
            onError = { },
            onNext = { response -> SharedPrefs.saveConfig(response) }
        )

        val appName: ImageView = requireView().findViewById(R.id.appName)!!
        GlideApp.with(baseActivity!!)
            .asGif()
            .load(R.raw.obderen_gif)
            .listener(
                object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Play the splash animation once, then leave the splash screen
                        resource.setLoopCount(1)
                        val callback: Animatable2Compat.AnimationCallback =
                            object : Animatable2Compat.AnimationCallback() {
                                // Fires after the single loop set above and passes control to the
                                // activity so it can leave the splash.
                                override fun onAnimationEnd(drawable: Drawable) {
                                    super.onAnimationEnd(drawable)
                                    publicActivity!!.onFinishedSplash()
                                }
                            }
                        resource.registerAnimationCallback(callback)
                        // Returning false lets Glide go on to set the GIF into appName, which
                        // starts it playing.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide; no end callback is
                        // registered in that case.
                        return false
                    }
                }
            ).into(appName)
    }

}
