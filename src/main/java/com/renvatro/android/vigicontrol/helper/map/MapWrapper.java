package com.renvatro.android.vigicontrol.helper.map;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;

/**
 * The common set-up of the app's osmdroid maps, and the current position drawn as a marker inside
 * a circle as wide as the position's accuracy.
 */
public class MapWrapper {

    private static final double DEFAULT_ZOOM = 16.0;

    private final Activity mActivity;
    private final MapView mMapView;
    private Polygon mAccuracyCircle;
    private Marker mPositionMarker;

    public MapWrapper(Activity activity, MapView mapView) {
        mActivity = activity;
        mMapView = mapView;
    }

    /**
     * Street tiles, pinch zoom and the starting zoom level. osmdroid needs the app's user agent
     * set before it loads tiles.
     */
    public void defaultSetupMapView() {
        Configuration.getInstance().setUserAgentValue(mActivity.getPackageName());
        mMapView.setTileSource(TileSourceFactory.MAPNIK);
        mMapView.setMultiTouchControls(true);
        mMapView.getController().setZoom(DEFAULT_ZOOM);
    }

    public void centerMap(double latitude, double longitude) {
        mMapView.getController().setCenter(new GeoPoint(latitude, longitude));
    }

    /**
     * Replaces the previous position drawing with this one and centers the map on it.
     */
    public void drawLocationAccuracy(Location location) {
        if (location == null) {
            return;
        }
        GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
        if (mAccuracyCircle != null) {
            mMapView.getOverlays().remove(mAccuracyCircle);
        }
        if (mPositionMarker != null) {
            mMapView.getOverlays().remove(mPositionMarker);
        }
        mAccuracyCircle = new Polygon(mMapView);
        mAccuracyCircle.setPoints(Polygon.pointsAsCircle(point, Math.max(1.0, location.getAccuracy())));
        mAccuracyCircle.getFillPaint().setColor(Color.argb(60, 33, 150, 243));
        mAccuracyCircle.getOutlinePaint().setColor(Color.argb(160, 33, 150, 243));
        mAccuracyCircle.getOutlinePaint().setStrokeWidth(2f);
        mMapView.getOverlays().add(mAccuracyCircle);

        mPositionMarker = new Marker(mMapView);
        mPositionMarker.setPosition(point);
        mPositionMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        mMapView.getOverlays().add(mPositionMarker);

        mMapView.getController().setCenter(point);
        mMapView.invalidate();
    }
}
