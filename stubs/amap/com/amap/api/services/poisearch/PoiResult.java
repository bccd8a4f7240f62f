package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** Stand-in for AMap search's PoiResult (com.amap.api.services.poisearch): one page of a POI search's answer. */
public final class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    public PoiResult(ArrayList<PoiItem> pois, int pageCount) {
        this.pois = pois != null ? pois : new ArrayList<PoiItem>();
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }
}
