/*
 * Groups map markers that sit close together on screen into one cluster marker. The constructor
 * turns a square of mScopeDistance pixels around the first marker into a LatLngBounds through the
 * map Projection. Callers then add further markers and call refreshOptions, which rewrites the
 * shared clusterOptions with the mean position, the joined titles and an icon showing the count.
 */
package com.mitezo.news.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextPaint;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.mitezo.news.R;

import java.util.ArrayList;

/**
 * 用于多个相近位置点的聚合操作
 */

public class MarkerCluster {
    private ArrayList<MarkerOptions> markers;
    private MarkerOptions clusterOptions = new MarkerOptions();
    private LatLngBounds bounds;
    private Activity activity;

    public MarkerCluster(Activity activity, MarkerOptions markerOptions,
                         Projection projection, int mScopeDistance) {
        this.activity = activity;
        Point point = projection.toScreenLocation(markerOptions.getPosition());
        // Screen y grows downward, so adding the distance to y moves south. The first point is
        // therefore the south-west corner and the second the north-east, the order LatLngBounds
        // takes. Example: at (300, 400) with distance 50 the corners are (250, 450) and (350,
        // 350).
        Point leftTopPoint = new Point(point.x - mScopeDistance, point.y + mScopeDistance);
        Point rightBottomPoint = new Point(point.x + mScopeDistance, point.y - mScopeDistance);
        LatLng leftTopLatLng = projection.fromScreenLocation(leftTopPoint);
        LatLng rightBottomLatLng = projection.fromScreenLocation(rightBottomPoint);
        this.bounds = new LatLngBounds(leftTopLatLng, rightBottomLatLng);
        clusterOptions.anchor(0.5f, 1.0f).title(markerOptions.getTitle())
                .position(markerOptions.getPosition())
                .icon(markerOptions.getIcon())
                .snippet(markerOptions.getSnippet());
        markers = new ArrayList<>();
        markers.add(markerOptions);
    }


    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }

    public ArrayList<MarkerOptions> getMarkers() {
        return markers;
    }

    public MarkerOptions getClusterOptions() {
        return clusterOptions;
    }

    public void refreshOptions() {
        int size = markers.size();
        // A lone marker keeps the options copied in the constructor.
        if (size == 1) {
            return;
        }
        double sumLatitude = 0;
        double sumLongitude = 0;
        String title = "";
        for (MarkerOptions markerOptions : markers) {
            sumLatitude += markerOptions.getPosition().latitude;
            sumLongitude += markerOptions.getPosition().longitude;
            title += markerOptions.getTitle() + '\n';
        }
        // This is a plain arithmetic mean: markers at (30.0, 120.0) and (30.2, 120.4) give (30.1,
        // 120.2). The snippet lists every title, each followed by a newline.
        clusterOptions.position(new LatLng(sumLatitude / size, sumLongitude / size));
        clusterOptions.title("聚合点");
        clusterOptions.snippet(title);
        clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(size)));
    }

    public Bitmap createClusterIcon(int merge) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DensityUtil.dpToPx(13f));
        textPaint.setColor(Color.WHITE);
        // The decoded resource is copied as a mutable ARGB_8888 bitmap because Canvas can only
        // draw into a mutable bitmap. The count is centred horizontally.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cluster_share_marker).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        float textW = textPaint.measureText("" + merge);
        canvas.drawText("" + merge, ((bitmap.getWidth() - textW) / 2.0f), DensityUtil.dpToPx(13f) + DensityUtil.dpToPx(4f), textPaint);
        return bitmap;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
