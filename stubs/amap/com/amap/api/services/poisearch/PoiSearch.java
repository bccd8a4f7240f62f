package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Plain stand-in for AMap's POI search (com.amap.api.services.poisearch). The real one asks the
 * vendor's servers, which are not reachable here; this one searches the small places file
 * places.tsv beside it: places whose name or address holds the keyword, within the bound's radius
 * of its centre (when a bound is set), nearest first, one page of the query (pages from 1).
 * searchPOIAsyn answers on the main thread with code 1000 (success).
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is not kept here, while AMap's PoiSearch uses it for its network search.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(q, b), 1000);
                }
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound b) {
        String key = q.queryString == null ? "" : q.queryString.trim();
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : places()) {
            if (!key.isEmpty() && !p.getTitle().contains(key) && !p.getSnippet().contains(key)) continue;
            if (b != null && distance(b.center, p.getLatLonPoint()) > b.range) continue;
            found.add(p);
        }
        if (b != null && q.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(distance(b.center, x.getLatLonPoint()), distance(b.center, y.getLatLonPoint()));
                }
            });
        }
        int size = Math.max(q.pageSize, 1);
        int from = Math.min((Math.max(q.pageNum, 1) - 1) * size, found.size());
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + size, found.size()))),
                (found.size() + size - 1) / size);
    }

    private static List<PoiItem> places() {
        List<PoiItem> places = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 6) continue;
                PoiItem p = new PoiItem(String.valueOf(places.size() + 1),
                        new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[0], f[1]);
                p.setProvinceName(f[4]);
                p.setCityName(f[5]);
                places.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.tsv", e);
        }
        return places;
    }

    /** Metres between two points on the earth's surface (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** What to search for: a keyword (the POI type is not kept), with paging. */
    public static class Query {
        private final String queryString;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort = true;

        public Query(String queryString, String category) {
            this.queryString = queryString;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    /** A circle around a point, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }
    }
}
