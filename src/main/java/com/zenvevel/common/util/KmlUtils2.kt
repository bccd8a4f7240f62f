/*
 * Reads a KML file from the app's assets with dom4j and draws each Placemark as a polyline on the
 * given AMap. addLine parses the asset, creates a fresh cached thread pool and walks the tree
 * depth-first through getElementList, which queues one analysisPlacemark task per Placemark. Each
 * task fills its own Placemark through getPlaceMark, following styleUrl references back to the
 * document root through findStyle, then parseDraw turns the coordinates into LatLng points and a
 * color. addLine calls shutdown right after queuing, so it returns without waiting for the lines
 * to be drawn. The companion converts GPS points into the coordinate system AMap uses.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.dom4j.Document
import org.dom4j.Element
import org.dom4j.io.SAXReader

class KmlUtils2(private val aMap: AMap, private val context: Context) {
    @Synchronized
    fun addLine(file: String) {
        // loadFile returns null when the asset is missing or unparsable: nothing is drawn then.
        val document = loadFile(file, context) ?: return
        val rootElement = document.rootElement
        // The pool must be assigned before getElementList runs, since that method submits to it
        // and the lateinit field would throw if it had never been set.
        threadPool = Executors.newCachedThreadPool()
        getElementList(rootElement)
        // shutdown stops new submissions, but tasks already queued still run to completion.
        threadPool.shutdown()
    }

    private fun parseDraw(placemark: Placemark) {
        // Precondition: the Placemark had a coordinates element, or this throws inside the pool
        // task and that Placemark is skipped.
        val temp = placemark.coordinates!!
        // Tuples are split on whitespace, each being lng,lat with an optional altitude. For
        // example, "116.3,39.9,0 116.4,40.0,0" gives LatLng(39.9, 116.3) and LatLng(40.0, 116.4).
        val split = temp.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        val latLngList = mutableListOf<LatLng>()
        for (tuple in split) {
            val lngLat = tuple.split(",")
            // A tuple with no comma throws IndexOutOfBoundsException and a non-numeric part throws
            // NumberFormatException, ending this Placemark's task.
            val lat = lngLat[1].toDouble()
            val lng = lngLat[0].toDouble()
            latLngList.add(LatLng(lat, lng))
        }
        // A single point cannot form a line. It also needs a LineStyle color, inline or through
        // its styleUrl, or lineStyle!! throws.
        if (latLngList.size > 1) {
            // getColor needs at least eight hex digits, because it reads up to index 8.
            val color = Color.parseColor("#" + getColor(placemark.lineStyle!!))
            aMap.addPolyline(PolylineOptions().addAll(latLngList).width(10f).color(color))
        }
    }

    // KML colors are aabbggrr; swap the blue and red parts to get aarrggbb
    private fun getColor(kmlColor: String): String {
        // Example: "ff0000ff" gives s1 = "00" and s2 = "ff", so the builder becomes "ffff00ff" and
        // then "ffff0000", which is opaque red once "#" is added.
        val s1 = kmlColor.substring(2, 4)
        val s2 = kmlColor.substring(6, 8)
        val temp = StringBuilder(kmlColor)
        temp.replace(2, 4, s2)
        temp.replace(6, 8, s1)
        return temp.toString()
    }

     /**
      * Descends into every child except a Placemark, which is handed whole to the pool, so nested
      * Placemarks inside a Placemark are never queued on their own.
      */
     private fun getElementList(element: Element) {
        var list: MutableList<Element> = element.elements()
        if (list.size == 0) {
            return
        }
        for (item in list) {
            if (item.name == "Placemark") {
                threadPool.execute(Runnable { analysisPlacemark(item) })
                continue
            }
            getElementList(item)
        }
    }

    /**
     * A Placemark with no child elements is skipped, and each task builds its own Placemark, so
     * tasks share no Placemark state.
     */
    private fun analysisPlacemark(element: Element) {
        var list: MutableList<Element> = element.elements()
        if (list.size == 0) {
            return
        }
        val placemark = Placemark()
        val placemarkResult = getPlaceMark(placemark, list)
        parseDraw(placemarkResult)
    }

    /**
     * Fields are overwritten in document order, so when a Placemark holds two LineStrings, or an
     * inline LineStyle alongside a styleUrl, whichever comes last wins. Unknown elements such as
     * MultiGeometry or Style are walked recursively into the same Placemark.
     */
    fun getPlaceMark(
        placemark: Placemark, elements: List<Element>
    ): Placemark {
        for (i in 0 until elements.size) {
            val element = elements[i]
            var elementName = element.name
            // A blank name becomes "line", which matches no case and is therefore recursed into by
            // the else branch.
            if (elementName.isNullOrBlank()) elementName = "line"
            val elementText = element.textTrim
            when (elementName) {
                "name" -> placemark.name = elementText
                "LinearRing", "Point", "LineString" -> {
                    element.elements().forEach {
                        if (it.name == "coordinates") {
                            placemark.coordinates = it.textTrim
                        }
                    }
                }
                "LineStyle" -> {
                    element.elements().forEach {
                        if (it.name == "color") {
                            placemark.lineStyle = it.textTrim
                        }
                    }
                }
                // a shared style of the document, named by "#id"
                "styleUrl" -> findStyle(element.document.rootElement, elementText.removePrefix("#"))
                    ?.let { getPlaceMark(placemark, it.elements()) }
                "PolyStyle" -> {
                    // PolyStyle is scanned twice: once for its color and once for any coordinates
                    // child.
                    element.elements().forEach {
                        if (it.name == "color") {
                            placemark.polyStyle = it.textTrim
                        }
                    }
                    element.elements().forEach {
                        if (it.name == "coordinates") {
                            placemark.coordinates = it.textTrim
                        }
                    }
                }
                else -> {
                    // Recursion reaches nested geometry and style elements, and returns once a
                    // leaf has no children.
                    var list: MutableList<Element> = element.elements()
                    getPlaceMark(placemark, list)
                }
            }
        }
        return placemark
    }

    /**
     * Searches depth-first from the given element, and the return inside the lambda leaves
     * findStyle at the first element whose id attribute matches.
     */
    private fun findStyle(element: Element, id: String): Element? {
        if (element.attributeValue("id") == id) return element
        element.elements().forEach { child -> findStyle(child, id)?.let { return it } }
        return null
    }

    /**
     * Any failure, whether a missing asset or malformed XML, is printed and yields null, which
     * addLine treats as nothing to draw. The stream is always decoded as UTF-8.
     */
    private fun loadFile(filename: String, context: Context): Document? {
        var reader: SAXReader
        var document: Document? = null
        try {
            reader = SAXReader()
            context.resources.assets.open(filename).use { inputStream ->
                document = reader.read(BufferedReader(InputStreamReader(inputStream, "UTF-8")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return document
    }

    /**
     * Replaced on every addLine call.
     */
    lateinit var threadPool: ExecutorService

    /**
     * Holds raw text from the KML. parseDraw reads only coordinates and lineStyle, while name and
     * polyStyle are only collected.
     */
    inner class Placemark {
        var coordinates: String? = null

        var lineStyle: String? = null

        //kml属性
        var name: String? = null//点线的别名
        var polyStyle: String? = null
    }

    companion object{
        /**
         * Builds a new converter on each call, marks the input as GPS, and returns the converted
         * point.
         */
        fun CoordinateConverterGps(latLng: LatLng, context: Context): LatLng {
            val converter = CoordinateConverter(context)
            converter.from(CoordinateConverter.CoordType.GPS)
            converter.coord(latLng)
            return converter.convert()
        }

    }
}
