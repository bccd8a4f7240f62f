/*
 * Groups map items into clusters by on-screen pixel distance and draws one marker per cluster on
 * an AMap. Each item is projected to a screen point and joins the first cluster whose center lies
 * within mClusterSize pixels, or else starts a new one. A full regrouping runs on a two-thread
 * executor under the mClusters lock, and then a Handler message clears the map and redraws every
 * marker. Regrouping happens at construction and whenever the camera settles at a new zoom, while
 * a single added item is placed and drawn at once. Marker images depend on the zoom saved in
 * level: above 18 they show project labels; otherwise a lone item shows its label and larger
 * groups show a count badge, drawn from a ClusterRender or tinted by project type. A tapped marker
 * is matched back to its cluster and reported with its items and the zoom.
 */
package com.zenvevel.hzxs.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenvevel.common.config.Constans;
import com.zenvevel.common.view.entity.ProjectEntity;
import com.zenvevel.hzxs.R;
import com.zenvevel.hzxs.entity.RegionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;                             //高德地图
    private Context mContext;                       //上下文，用于创建Bitmap
    private List<RegionItem> mPoints;               //需要聚合的元素
    private List<Cluster> mClusters;                //聚合后的元素
    /**
     * Grouping radius in screen pixels; an item joins a cluster only when it is strictly closer
     * than this to the cluster's center.
     */
    private int mClusterSize;                       //聚合密度
    private int mProjectType;                       //分类
    private ClusterClickListener mClusterClickListener; //聚合元素被点击后的回调
    private ClusterRender mClusterRender;           //自定义聚合元素的图片
    private Projection mProjection;                 //地图投影

    /**
     * Zoom recorded when the camera last settled at a new zoom. It starts at 0, so the first
     * drawing uses count badges, and it is passed on to click listeners.
     */
    private float level = 0;//当前地图缩放等级

    /**
     * Runs regroupings on two worker threads; the mClusters lock keeps two regroupings from
     * overlapping.
     */
    private ExecutorService executor;

    /**
     * 构造函数
     *
     * @param aMap               高德地图集合对象
     * @param clusterSize        聚合范围设置的大小
     * @param context            上下文
     */
    public ClusterOverlay(AMap aMap, List<RegionItem> items, int projectType, int clusterSize, Context context) {
        // A given list is kept by reference, so addClusterItem also appends to the caller's list.
        if (items != null) {
            mPoints = items;
        } else {
            mPoints = new ArrayList<RegionItem>();
        }
        mContext = context;
        mClusters = new ArrayList<>();
        mAMap = aMap;
        mProjectType = projectType;
        // These calls replace any camera or marker listeners set on this map before.
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        mProjection = mAMap.getProjection();
        mClusterSize = clusterSize;
        executor = Executors.newFixedThreadPool(2);
        // The handler field is initialized before this constructor body runs, so the worker's
        // redraw message already has a target.
        assignClusters();
    }

    /**
     * Stops the grouping threads and drops a pending redraw; call when the overlay is replaced or
     * its screen closes.
     */
    public void onDestroy() {
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 构造函数
     *
     * @param aMap               高德地图集合对象
     * @param clusterSize        聚合范围设置的大小
     * @param context            上下文
     */
    public ClusterOverlay(AMap aMap, int clusterSize, Context context) {
        // No items and project type -1, so count badges get no colored background.
        this(aMap, null, -1, clusterSize, context);
    }

    /**
     * 设置聚合元素的点击事件
     */
    public void setOnClusterClickListener(
            ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * 添加单个元素在个聚合元素类集合里
     *
     * @param clusterItem
     */
    public void addClusterItem(RegionItem clusterItem) {
        mPoints.add(clusterItem);
        assignSingleCluster(clusterItem);
    }

    /**
     * 给聚合元素类自定义图片
     *
     * @param render
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    /**
     * 添加聚合元素的到地图
     */
    private void addClusterToMap() {
        // Removes the markers drawn earlier, so each redraw starts from an empty map. The lock
        // stops a running regroup from changing the list during the loop.
        mAMap.clear(true);
        synchronized (mClusters) {
            for (Cluster cluster : mClusters) {
                addSingleClusterToMap(cluster);
            }
        }
    }

    /**
     * 添加单个元素到地图
     *
     * @param cluster
     */
    private void addSingleClusterToMap(Cluster cluster) {
        LatLng latlng = cluster.getCenterLatLng();

        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.05, 1) puts the geographic point at the icon's bottom edge near its left side,
        // not at its center.
        markerOptions
                .draggable(false)
                .anchor(0.05f, 1.f)
                .icon(getBitmapDes(cluster.getClusterCount(), cluster, mProjectType))
                .position(latlng);
        cluster.setMarker(mAMap.addMarker(markerOptions));
    }

    /**
     * 根据不同的聚合个数获取在 BitmapDes 对象
     *
     * @param num
     * @return
     */
    private BitmapDescriptor getBitmapDes(int num, Cluster cluster, int projectType) {
        BitmapDescriptor bitmapDescriptor;
        View mView;
        // Above zoom 18, a cluster is shown by its projects' names rather than by a count.
        if (level > 18) {
            if (num == 1) {
                mView = getBgView(cluster.getClusterItems().get(0).getmEntity(), false);
                bitmapDescriptor = BitmapDescriptorFactory.fromView(mView);
                return bitmapDescriptor;
            } else {
                // Each project's label is stacked in one marker.
                LinearLayout labels = new LinearLayout(mContext);
                labels.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < cluster.getClusterItems().size(); i++) {
                    labels.addView(getBgView(cluster.getClusterItems().get(i).getmEntity(), false));
                }
                mView = labels;
                bitmapDescriptor = BitmapDescriptorFactory.fromView(mView);
                return bitmapDescriptor;
            }
        }
        // Below that zoom, a lone item still shows its own label.
        if (num == 1) {
            mView = getBgView(cluster.getClusterItems().get(0).getmEntity(), false);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(mView);
            return bitmapDescriptor;
        }

        TextView mTextView = new TextView(mContext);
        String tile = String.valueOf(num);
        if (num > 1) {
            mTextView.setText(tile);
        }
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // A ClusterRender is used when it returns a drawable for this count; a null result, or no
        // renderer at all, falls back to the layout badge.
        if (mClusterRender != null && mClusterRender.getDrawAble(num) != null) {
            Drawable mDrawable = mClusterRender.getDrawAble(num);
            mTextView.setBackgroundDrawable(mDrawable);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(mTextView);
        } else {
            View outView = getJuHeView(num, projectType);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(outView);
        }
        return bitmapDescriptor;
    }

    private View getJuHeView(int num, int projectType) {
        // Passing a parent lets the layout keep its own size attributes, and inflate then returns
        // that wrapper as the icon view. The cast below needs layoutTv's params to be LinearLayout
        // params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.home_cluster_marker, new LinearLayout(mContext));
        TextView tvNum = rootView.findViewById(R.id.tvNum);
        LinearLayout layoutTv = rootView.findViewById(R.id.layoutTv);
        tvNum.setText(String.valueOf(num));
        // measure(0, 0) uses an unspecified spec, so this gets the text's natural size before any
        // layout pass.
        layoutTv.measure(0, 0);
        int width = layoutTv.getMeasuredWidth();
        int height = layoutTv.getMeasuredHeight();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTv.getLayoutParams();
        // Makes the badge square from the larger side. For example, 40 wide by 30 high becomes 40
        // by 40.
        if (width >= height) {
            layoutParams.width = width;
            layoutParams.height = width;
        } else {
            layoutParams.width = height;
            layoutParams.height = height;
        }
        layoutTv.setLayoutParams(layoutParams);

        // Any other project type keeps the layout's own background.
        if (projectType == Constans.TYPE_ALL) {
            layoutTv.setBackgroundResource(R.mipmap.btn_map_gather_blue);
        }
        if (projectType == Constans.TYPE_BUILD) {
            layoutTv.setBackgroundResource(R.mipmap.btn_map_gather_red);
        }
        if (projectType == Constans.TYPE_DONE) {
            layoutTv.setBackgroundResource(R.mipmap.btn_map_gather_green);
        }

        return rootView;
    }

    private View getBgView(ProjectEntity entity, boolean isPre) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.home_infowindow_marker, null);

        LinearLayout layoutInfowindow = rootView.findViewById(R.id.layoutInfowindow);
        TextView tvName = rootView.findViewById(R.id.tvName);
        tvName.setText(entity.getProject());
        // isPre picks the entity's alternate background with white text; otherwise the normal
        // background and the entity's own text color are used.
        if (isPre) {
            layoutInfowindow.setBackgroundResource(entity.getResIdPre());
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            layoutInfowindow.setBackgroundResource(entity.getResId());
            tvName.setTextColor(ContextCompat.getColor(mContext, entity.getTvColor()));
        }
        return rootView;
    }


    /**
     * Needs a marker already attached by addSingleClusterToMap. Only the icon is replaced; the
     * marker keeps its position.
     */
    private void updateCluster(Cluster cluster) {
        Marker marker = cluster.getMarker();
        marker.setIcon(getBitmapDes(cluster.getClusterCount(), cluster, mProjectType));
    }

    /**
     * Empties the cluster list and regroups all items on the executor, holding the list's lock,
     * then posts a redraw.
     */
    private void assignClusters() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (mClusters) {
                    mClusters.clear();
                    // Items join the first cluster in range in list order, so the result depends
                    // on the order of the items.
                    for (RegionItem clusterItem : mPoints) {
                        LatLng latlng = clusterItem.getPosition();
                        // Screen pixels come from the current projection, which is why the
                        // grouping changes with zoom.
                        Point point = mProjection.toScreenLocation(latlng);
                        Cluster cluster = getCluster(point);
                        if (cluster != null) {
                            cluster.addClusterItem(clusterItem);
                        } else {
                            // A new cluster takes its center from the screen point and position of
                            // the item that opened it.
                            cluster = new Cluster(point, latlng);
                            mClusters.add(cluster);
                            cluster.addClusterItem(clusterItem);
                        }
                    }
                }
                // Posting to the handler moves the marker drawing off this worker and onto the
                // handler's thread.
                handler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 将单个元素添加到聚合元素中
     *
     * @param clusterItem
     */
    private void assignSingleCluster(RegionItem clusterItem) {
        // Unlike assignClusters, this runs on the calling thread and draws or updates the marker
        // at once, without clearing the map.
        LatLng latLng = clusterItem.getPosition();
        Point mPoint = mProjection.toScreenLocation(latLng);
        synchronized (mClusters) {
            Cluster cluster = getCluster(mPoint);
            if (cluster != null) {
                cluster.addClusterItem(clusterItem);
                updateCluster(cluster);
            } else {
                cluster = new Cluster(mPoint, latLng);
                mClusters.add(cluster);
                cluster.addClusterItem(clusterItem);
                addSingleClusterToMap(cluster);
            }
        }
    }

    /**
     * 获取每个聚合点的Cluster对象
     *
     * @param point
     * @return
     */
    private Cluster getCluster(Point point) {
        for (Cluster cluster : mClusters) {
            Point centerPoint = cluster.getCenterPoint();
            // The comparison is strict. With mClusterSize 100, a point at (260, 280) and a center
            // at (200, 200) are exactly 100 apart, so the point opens a new cluster.
            if (getDistanceBetweenTwoPoints(point.x, point.y, centerPoint.x, centerPoint.y) < mClusterSize) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * 根据两个点的横纵坐标，得到两点之间的距离
     *
     * @return
     */
    private double getDistanceBetweenTwoPoints(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Nothing regroups while the camera moves; the work waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float zoom = mAMap.getCameraPosition().zoom;

        // Panning at the same zoom keeps the existing clusters; only a zoom change triggers a
        // regroup.
        if (zoom != level) {
            assignClusters();
            // The redraw that reads level arrives later through the handler, so it sees this new
            // value when the handler shares this callback's thread.
            level = zoom;
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false without a listener leaves the tap to the map's default handling.
        if (mClusterClickListener == null) {
            return false;
        }
        synchronized (mClusters) {
            for (Cluster cluster : mClusters) {
                // The search holds the lock, so a regroup cannot replace the clusters during it;
                // returning true consumes the tap.
                if (marker.equals(cluster.getMarker())) {
                    mClusterClickListener.onClick(marker,
                            cluster.getClusterItems(), level);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bound to the looper of the thread that builds the overlay; each message clears the map and
     * redraws every cluster.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            addClusterToMap();
        }
    };
}
