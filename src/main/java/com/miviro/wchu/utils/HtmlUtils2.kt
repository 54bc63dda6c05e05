/*
 * Supplies the images for img tags when HTML is shown in a TextView. getDrawable returns a cached
 * drawable, or an empty URLDrawable placeholder while an ImageGetterAsyncTask starts. The task
 * normalizes the URL, then downloads and rescales the bitmap off the main thread. In onPostExecute
 * it fills the placeholder, caches the result and reassigns the TextView's text so the view lays
 * out again. Scaling widths come from the screen metrics read in init.
 */
package com.miviro.wchu.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.SoftReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

class HtmlUtils2(
    private val container: TextView,
    private val context: Activity
) : Html.ImageGetter {
    /**
     * Scratch slot that fetchDrawable uses for the bitmap it is decoding and rescaling.
     */
    private var bitmap: Bitmap? = null
    private val metrics = DisplayMetrics()
    /**
     * Cache keyed by URL string; soft references let the system reclaim images under memory
     * pressure, after which the image has to be downloaded again.
     */
    private val drawables: MutableMap<String, SoftReference<Drawable>> = HashMap()

    init {
        // 获取屏幕的宽度
        context.windowManager.defaultDisplay.getMetrics(metrics)
        // 让控件支持滚动效果
        container.movementMethod = ScrollingMovementMethod.getInstance()
        // 让控件支持点击事件
        container.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 当Html里面有img标签时，会回调这个方法；
     * 缓存中没有的网络图片会异步下载后再显示
     */
    override fun getDrawable(source: String): Drawable? {
        val reference = drawables[source]
        var drawable: Drawable? = null
        if (reference != null) {
            drawable = reference.get()
        }
        // A source that matches none of the four checks, such as "img/a.webp", gets null.
        if (drawable == null) {
            if (source.startsWith("http")
                || source.endsWith("gif")
                || source.endsWith("png")
                || source.endsWith("jpg")
            ) { // 网络请求的图片
                val mDrawable = URLDrawable()
                val myAsyncTask = ImageGetterAsyncTask(mDrawable, source)
                // The empty placeholder is returned at once, and the task fills it later on the
                // main thread.
                myAsyncTask.execute()
                drawable = mDrawable
            }
        }
        return drawable
    }

    /**
     * Returns null for a null URI, on any exception, or when decodeStream cannot decode the bytes.
     */
    fun getbitmap(imageUri: String?): Bitmap? {
        if(imageUri == null){
            return null
        }
        var bitmap: Bitmap? = null
        try {
            val myFileUrl = URL(imageUri)
            val conn = myFileUrl.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val stream = conn.inputStream
            bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * AsyncTask实际上就是Thread+Handler，本身是一个抽象类，
     * 我们需要写一个实现类来继承它，这里的实现类是ImageGetterAsyncTask
     * 执行三个泛型参数分别代表：
     * Param  -- 代表我们要传进来的值，这里不使用，URL通过构造方法传入
     * Progress -- 运行时进度的返回类型，我们这里是不关注进度，留空
     * Result   -- 代表执行完之后的结果，由doInBackground返回
     */
    inner class ImageGetterAsyncTask(
        private val mURLDrawable: URLDrawable,
        private var urlString: String
    ) : AsyncTask<String, Void, Drawable>() {

        /**
         * 执行完后台任务以后的结果
         */
        override fun onPostExecute(result: Drawable?) {
            // 如果请求的图片不为空，且已经下载成功
            if (result != null) {
                // 将下载好的图片存入集合
                drawables[urlString] = SoftReference(result)
                // 这里的bounds是图形的大小，当这里不设置时，图片将不会显示
                mURLDrawable.setBounds(0, 0, 0 + result.intrinsicWidth, 0 + result.intrinsicHeight)
                // 更改mDrawable的内容，这样就能显示出来了
                mURLDrawable.drawable = result
                // The placeholder's bounds were empty until now; setting them and the inner
                // drawable lets the image take space and be drawn.
                container.invalidate()
                // 解决一些文字重叠的问题
                val p = container.layoutParams
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams = p
                container.ellipsize = null
                // Reassigning the same Spanned makes the TextView lay out again, so the line
                // holding the image grows to its new bounds.
                val text = container.text
                if (text is Spanned) {
                    container.text = text
                }
            }
        }

        /**
         * 设置相关图形的宽高
         * @param urlString
         * @return
         */
        fun fetchDrawable(urlString: String): Drawable? {
            try {
                val url = URL(urlString)
                //设置图片占有屏幕宽度的80%
                val dproate = 8
                val maxLength = metrics.widthPixels * dproate / 10
                //获取网络图片
                try {
                    bitmap = getbitmap(urlString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //如果图片大于屏幕大小则进行缩放
                if (bitmap == null) {
                    return null
                }
                val width = bitmap!!.width
                val height = bitmap!!.height
                // First caps the width at the screen width. With widthPixels 1080, a 2160x1000
                // image uses factor 0.5 and becomes 1080x500.
                if (width > metrics.widthPixels) {
                    val wh: Float = metrics.widthPixels.toFloat() / width
                    val matrix = Matrix()
                    matrix.reset()
                    matrix.postScale(wh, wh) // 长和宽放大缩小的比例
                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, width, height, matrix, true)
                }
                //宽高都大于100时按屏幕宽度的80%缩放
                if (bitmap!!.width > 100 && bitmap!!.height > 100) {
                    // Rescales to 80% of the screen width, which also enlarges narrower images.
                    // Continuing the example, 864/1080 = 0.8 turns 1080x500 into 864x400. A 50x300
                    // image skips this step.
                    val wh: Float = (metrics.widthPixels * dproate).toFloat() / 10 / bitmap!!.width
                    val matrix = Matrix()
                    matrix.postScale(wh, wh) //长和宽放大缩小的比例
                    // If createBitmap runs out of memory, the bitmap from the previous step is
                    // kept.
                    try {
                        bitmap = Bitmap.createBitmap(
                            bitmap!!,
                            0,
                            0,
                            bitmap!!.width,
                            bitmap!!.height,
                            matrix,
                            true
                        )
                    } catch (e: OutOfMemoryError) {
                    }
                    matrix.reset()
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                drawable.setBounds(0, 0, bitmap!!.width, bitmap!!.height)
                return drawable
            } catch (e: MalformedURLException) {
                return null
            }
        }

        override fun doInBackground(vararg param: String): Drawable? {
            // 在这里执行耗时操作，注意不要更新UI
            if (!urlString.startsWith("http")) {
                urlString = if (urlString.startsWith("//")) {
                    "http:$urlString"
                } else {
                    "http://$urlString"
                }
            }

            return fetchDrawable(urlString)
        }

    }

    inner class URLDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        /**
         * Draws nothing until onPostExecute sets drawable, so the image slot stays blank during
         * the download.
         */
        override fun draw(canvas: Canvas) {
            if (drawable != null) {
                drawable!!.draw(canvas)
            }
        }
    }
}
