/*
 * RxJava helpers for an MVP app: scheduler and retry transformers, transformers that unwrap
 * NetResponse and tie requests to a presenter and a view lifecycle, multipart builders for file
 * uploads, and upload and video helpers. In the upload flow, the getFileName variants call
 * uploadFile, which builds parts via getFilePart, calls CommonApi.uploadFiles and unwraps the
 * response to FileE items. When no file qualifies, uploadFile returns null and callers fall back
 * to a single-value getUrls Observable. The video helpers do their work inside Observable.create,
 * so it runs on whatever scheduler the caller subscribes on.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.config.Constans
import com.zenvevel.common.view.entity.FileE
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils

import com.iceteck.silicompressorr.SiliCompressor

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import java.io.File
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds only companion functions, so every helper is called as RxUtils.name without an instance.
 */
class RxUtils {
    companion object {
        /**
         * Subscribes upstream on the IO pool and delivers results on the Android main thread, so
         * downstream code may touch views.
         */
        fun <T> io_main(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * Keeps both subscription and delivery on the IO pool, for chains whose results never
         * reach views.
         */
        fun <T> all_io(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            }
        }

        fun <T> retry(count: Int = 1): ObservableTransformer<T, T> {
            // Counts below 1 are raised to 1, so retry(0) or retry(-3) still retries once; the
            // count and a delay of 2 are handed to RetryWithDelay.
            val retryCount = if (count < 1) 1 else count

            return ObservableTransformer { upstream ->
                upstream.retryWhen(RetryWithDelay(retryCount, 2))
            }
        }

        fun getFileUploadParam(f: File): MultipartBody.Part {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), f)
            // Every part uses the form field name uploadFile and keeps the file's own name, so a
            // multi-file request sends several fields with the same name.
            return MultipartBody.Part.createFormData("uploadFile", f.name, body)
        }

        fun getFileUploadParamWithPath(f: String): MultipartBody.Part {
            return getFileUploadParam(File(f))
        }

        fun getFileUploadParams(files: List<File>): List<MultipartBody.Part> {
            val list = mutableListOf<MultipartBody.Part>()
            files.forEach {
                // Paths that do not exist or are directories are dropped silently, so the result
                // can be shorter than the input or empty.
                if (it.exists() && it.isFile) {
                    list.add(getFileUploadParam(it))
                }
            }
            return list
        }

        fun getFileUploadParamsWithPaths(paths: List<String>): List<MultipartBody.Part> {
            val list = mutableListOf<File>()
            paths.forEach {
                list.add(File(it))
            }
            return getFileUploadParams(list)
        }

        /**
         * NetResponseFunc runs on the IO pool before the switch to main, and the disposable is
         * registered with the presenter. The loading indicator is shown on subscribe and hidden in
         * doFinally, which runs on completion, error or disposal alike; pass showLoading = false
         * for silent refreshes.
         */
        fun <T> load(view: BaseView, presenter: BasePresenter<*, *>, showLoading: Boolean = true): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream
                        .map(NetResponseFunc())
                        .compose(io_main())
                        .doOnSubscribe {
                            presenter.addDispose(it)
                            if (showLoading) {
                                view.showLoading()
                            }
                        }
                        .doFinally {
                            if (showLoading) {
                                view.hideLoading()
                            }
                        }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))

            }
        }

        /**
         * List variant with no loading indicator: any error, including one raised by
         * NetResponseFunc, calls view.loadListError() before it reaches the subscriber.
         */
        fun <T> load(view: BaseListView, presenter: BasePresenter<*, *>): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream
                        .map(NetResponseFunc())
                        .compose(io_main())
                        .doOnSubscribe {
                            presenter.addDispose(it)
                        }
                        .doOnError {
                            view.loadListError()
                        }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
            }
        }

        /**
         * Returns null rather than an empty Observable when no path qualifies, so every caller
         * supplies its own fallback; otherwise all parts go in a single request.
         */
        private fun uploadFile(context: Context, files: List<String>): Observable<List<FileE>>? {
            val list = getFilePart(files)
            if (list.isEmpty()) return null

            return ArmsUtils.obtainAppComponentFromContext(context)
                    .repositoryManager()
                    .obtainRetrofitService(CommonApi::class.java)
                    .uploadFiles(list)
                    .map(NetResponseFunc())
                    .map(NetListExtFunc())
        }

        private fun getFilePart(filePaths: List<String>): List<MultipartBody.Part> {
            val list = mutableListOf<MultipartBody.Part>()
            filePaths.forEach {
                val f = File(it)
                // skip files of 100 MB or more
                if (f.exists() && f.isFile && f.length() < 104857600) {
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), f)
                    val part = MultipartBody.Part.createFormData("uploadFile", f.name, body)
                    list.add(part)
                }
            }
            return list
        }

        fun getUrls(string: String): Observable<String> {
            // Emits the given string once and completes; it is the fallback whenever nothing is
            // uploaded.
            return Observable.create<String> {
                it.onNext(string)
                it.onComplete()
            }
        }

        /**
         * Produces a comma-separated name string: empty input gives "", blank pics uploads every
         * path, and otherwise the names in pics for the leading remote paths are kept and the rest
         * are uploaded.
         */
        fun getFileName(context: Context, filePath: List<String>?, pics: String?): Observable<String> {
            if (filePath.isNullOrEmpty()) {
                return getUrls("")
            }

            if (pics.isNullOrBlank()) {
                return uploadFile(context, filePath)?.map {
                    val builder = StringBuilder()
                    for (e in it) {
                        builder.append(e.file_name)
                        builder.append(",")
                    }
                    // Removes the trailing comma, so uploaded names [a, b] turn "a,b," into "a,b".
                    if (builder.length > 1) {
                        builder.deleteCharAt(builder.length - 1)
                    }
                    builder.toString()
                } ?: getUrls("")
            }

            // Paths before the first local one are taken as already uploaded, with their names at
            // the same positions in pics. For example, paths [http…, http…, /sdcard/c.jpg] with
            // pics "a,b" give firstLocal = 2, so "a,b" is kept and only c.jpg is uploaded. pics must hold
            // at least firstLocal names, or subList throws.
            val firstLocal = filePath.indexOfFirst { if (it.startsWith("http")) false else true }
            // Every path is remote, so pics is returned unchanged and nothing is uploaded.
            if (firstLocal == -1) return getUrls(pics)
            // Remote paths after the first local one are also passed on, and getFilePart drops
            // them because a File built from a URL does not exist.
            val list = filePath.subList(firstLocal, filePath.size)
            val list1 = pics.split(",").subList(0, firstLocal)
            val builder = StringBuilder()
            list1.forEach {
                AppLog.e("存在网络图片")
                builder.append(it)
                builder.append(",")
            }

            // Uploaded names are appended after the kept ones, so kept "a,b," plus uploaded [c]
            // gives "a,b,c".
            return uploadFile(context, list)?.map {
                for (e in it) {
                    builder.append(e.file_name)
                    builder.append(",")
                }
                builder.deleteCharAt(builder.length - 1)
                builder.toString()
            } ?: getUrls(builder.toString().removeSuffix(","))
        }

        fun getFileName(names: String): Array<String> {
            val list = names.split(",")
            val builder = StringBuilder()
            val builder1 = StringBuilder()
            for (s in list) {
                // Takes the text after the first dot, so "clip.mp4" gives "mp4" and "a.b.mp4"
                // gives "b.mp4"; a name without a dot is passed whole because indexOf returns -1.
                val s1 = s.substring(s.indexOf(".") + 1)
                if (FileUtil.getFileType(s1) == "video/*") {
                    builder.append(s)
                    builder.append(",")
                } else {
                    // Blank names, such as the single empty entry from splitting "", are dropped
                    // only from the non-video list.
                    if (!s.isBlank()) {
                        builder1.append(s)
                        builder1.append(",")
                    }
                }
            }
            if (builder.length > 1) {
                builder.deleteCharAt(builder.length - 1)
            }
            if (builder1.length > 1) {
                builder1.deleteCharAt(builder1.length - 1)
            }

            return arrayOf(builder.toString(), builder1.toString())
        }

        /**
         * 上传单个文件，返回文件名和文件路径
         */
        fun getFileName(context: Context, filePath: String): Observable<Pair<String, String>>? {
            // Returns null when the file does not qualify for upload; otherwise the pair comes
            // from the first FileE in the response.
            return uploadFile(context, mutableListOf(filePath))?.map {
                Pair(it[0].file_name!!, it[0].url!!)
            }
        }

        /**
         * Both fields stay null when the path is not a video or an IllegalArgumentException is
         * caught.
         */
        data class VideoInfo(val duration: String?, val bitmap: Bitmap?)

        /**
         * Reads the first frame and the duration synchronously inside create, so callers subscribe
         * on a background scheduler; the retriever is released in finally, and a value is still
         * emitted after an IllegalArgumentException.
         */
        fun getVideoInfo(videoUrl: String, showHour: Boolean = true): Observable<VideoInfo> {
            return Observable.create {
                var bitmap: Bitmap? = null
                var duration: String? = null
                val retriever = MediaMetadataRetriever()
                try {
                    if (FileUtil.getFileTypeByName(videoUrl) == "video/*") {
                        // Remote URLs use the overload that takes a header map, here an empty one,
                        // and local paths use the plain path overload.
                        if (videoUrl.startsWith("http")) retriever.setDataSource(videoUrl, HashMap())
                        else retriever.setDataSource(videoUrl)
                        bitmap = retriever.frameAtTime
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        var timeInMillisec = duration!!.toLong()
                        // For 3,725,000 ms: hours = 3725000 / 3600000 = 1, minutes = 125000 /
                        // 60000 = 2, and seconds = 5000 / 1000 = 5, giving "01:02:05", or "02:05"
                        // without hours; the first modulo drops whole days.
                        val hours = timeInMillisec % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                        val minutes = timeInMillisec % (1000 * 60 * 60) / (1000 * 60)
                        val seconds = timeInMillisec % (1000 * 60) / 1000

                        duration = if (showHour) {
                            val hourStr = String.format(Locale.CHINA, "%02d", hours)
                            val minuteStr = String.format(Locale.CHINA, "%02d", minutes)
                            val secondStr = String.format(Locale.CHINA, "%02d", seconds)
                            "$hourStr:$minuteStr:$secondStr"
                        }else{
                            val minuteStr = String.format(Locale.CHINA, "%02d", minutes)
                            val secondStr = String.format(Locale.CHINA, "%02d", seconds)
                            "$minuteStr:$secondStr"
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } finally {
                    retriever.release()
                }
                it.onNext(VideoInfo(duration, bitmap))
                it.onComplete()
            }
        }

        fun videoCompression(context: Context, videoList: List<FileE>): Observable<List<String>> {
            // The urls are read when the function is called, before any subscription.
            val videos = videoList.map { it.url!! }
            // Handles each video in order on the subscribing thread: http urls pass through
            // unchanged, and local entries whose real path cannot be resolved are left out, so the
            // output may be shorter than the input.
            return Observable.create {
                val list = mutableListOf<String>()
                videos.forEach {
                    if (it.startsWith("http")) list.add(it)
                    else {
                        val realFilePath = PicSelUtil.getRealFilePath(context, it)
                        if (!realFilePath.isNullOrBlank()) {
                            // Writes into the videocompress folder with the width, height and
                            // bitrate from Constans, and collects the path string that
                            // compressVideo returns.
                            list.add(SiliCompressor.with(context).compressVideo(realFilePath, getCompressVideoFile(context), Constans.DEFAULT_VIDEO_WIDTH, Constans.DEFAULT_VIDEO_HEIGHT, Constans.DEFAULT_VIDEO_BITRATE))
                        }
                    }
                }
                it.onNext(list)
                it.onComplete()
            }
        }

        /**
         * Creates the videocompress folder under the app's external files directory on first use
         * and returns its absolute path.
         */
        private fun getCompressVideoFile(context: Context): String {
            val parent = context.getExternalFilesDir(null)
            val compressVideo = File(parent, "videocompress")
            if (!compressVideo.exists()) {
                compressVideo.mkdir()
            }
            return compressVideo.absolutePath
        }
    }
}
