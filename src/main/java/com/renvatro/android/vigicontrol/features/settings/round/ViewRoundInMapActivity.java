/*
 * Shows a round's positions as a list and as numbered circles on an osmdroid map, using the list
 * held in the application context rather than fetching it. Setup adds one overlay per position,
 * labelled with its stored number, and centres on the first one; with an empty list it instead
 * centres on the last saved location through MapWrapper. A one-shot timer posts a message to a
 * main-thread handler 500 ms later, which centres and animates to the first position again and
 * cancels the timer. A null list leaves the map empty and schedules nothing. Tapping a row centres
 * on that position, and an icon swaps street and satellite tiles.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.helper.map.EsriTileSource;
import com.renvatro.android.vigicontrol.helper.map.MapWrapper;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class ViewRoundInMapActivity extends RenvaTroActivity implements LocationManagerDelegate {


    private MapView oMapView;
    private MapWrapper mMapWrapper;
    /**
     * Shares the application's roundPositions list and shows it in its existing order and
     * numbering, without re-sorting.
     */
    private ArrayList<RoundPosition> list;
    private ListView listRound;
    private int currentMapZoom = 28;
    private ImageView iconMap;
    private boolean vistaMapaSatelite = false;
    private Timer timer;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.view_round_in_map);
        // Must be read before findAndInitViews, which builds the overlays and the adapter from it.
        list = RenvaTroApplication.getAppContext().roundPositions;
        // Created before findAndInitViews schedules the timer, so the timer's task always finds it.
        handler = new Handler( )
        {
            // Runs on the main thread where the handler was created, so these map calls happen on
            // the UI thread even though the timer fires on its own thread.
            public void handleMessage(Message msg) { 
                if (list != null) {
                    if (list.size() > 0){
                        GeoPoint geoPoint = new GeoPoint(list.get(0).getLatitude(), list.get(0).getLongitude());
                        oMapView.getController().setCenter(geoPoint);
                        oMapView.getController().animateTo(geoPoint);
                        if (timer!= null){
                            timer.cancel();
                        }
                    }
                }
            }
        };
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        listRound = findViewById(R.id.listRound);
        oMapView = findViewById(R.id.mapView);
        oMapView.setMultiTouchControls(true);
        // Initial zoom, overridden to 15 below when there are positions.
        oMapView.getController().setZoom(40);
        // Starts from an empty overlay list, so each position gets exactly one circle.
        oMapView.getOverlays().clear();
        if (list != null) {
            Log.d("RoundMapView", "Tamaño " + list.size());
            for (int i=0; i < list.size() ; i++) {
                Log.d("RoundMapView", "Agregando punto " + list.get(i).getPosition());
                GeoPoint geoPoint = new GeoPoint(list.get(i).getLatitude(), list.get(i).getLongitude());
                Log.d("RoundMapView", "Punto " + list.get(i).getPosition() + ". " + geoPoint.getLatitude() + "|" + geoPoint.getLongitude());
                // The label uses each position's stored number as is.
                oMapView.getOverlays().add(new PositionCircleOverlay(this, geoPoint, String.valueOf(list.get(i).getPosition())));
            }
            if (list.size() > 0){
                GeoPoint geoPoint = new GeoPoint(list.get(0).getLatitude(), list.get(0).getLongitude());
                oMapView.getController().setCenter(geoPoint);
                oMapView.getController().zoomTo(15);
                oMapView.getController().animateTo(geoPoint);
            } else {
                // No positions: MapWrapper applies its default setup and centres on the last
                // location saved in shared preferences.
                mMapWrapper = new MapWrapper(ViewRoundInMapActivity.this, oMapView);
                mMapWrapper.defaultSetupMapView();
                mMapWrapper.centerMap(SharedPreferencesRepository.getLatitudeLastLocation(), SharedPreferencesRepository.getLongitudeLastLocation());
            }
            listRound.setAdapter(new RoundPositionAdapter(ViewRoundInMapActivity.this, list));
            listRound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list the adapter shows, so each row maps to its
                    // own position.
                    RoundPosition ro = list.get(position);
                    GeoPoint geoPoint = new GeoPoint(ro.getLatitude(), ro.getLongitude());
                    oMapView.getController().setCenter(geoPoint);
                }
            });
            // One-shot task 500 ms after setup; it runs on the Timer thread, so it only posts to
            // the handler and does not touch the map.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 500); // delay in milliseconds

        }
        iconMap = findViewById(R.id.iconMap);
        iconMap.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The zoom is read before the tile swap and reapplied after it, so the view keeps
                // its scale; the icon then shows the mode the next tap selects.
                currentMapZoom = oMapView.getZoomLevel();
                if (!vistaMapaSatelite) {
                    vistaMapaSatelite = true;
                    oMapView.setTileSource(new EsriTileSource());
                    oMapView.getController().setZoom(currentMapZoom);
                    iconMap.setImageResource(R.drawable.btn_map_calle);
                } else {
                    vistaMapaSatelite = false;
                    oMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                    oMapView.getController().setZoom(currentMapZoom);
                    iconMap.setImageResource(R.drawable.btn_map_satelite);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void locationManagerFinshedWithCoords(CustomLocationManager customLocationManager, Double x, Double y, float radius, String eventCallback) {

    }

    /**
     * Numbered marker drawn as a translucent red circle 25 pixels wide in radius, with its label
     * centred by half the text height, projected through this activity's map on every draw.
     */
    public class PositionCircleOverlay extends Overlay {
        private GeoPoint coords;
        private String text;

        public PositionCircleOverlay(Context context, GeoPoint geoPoint, String text) {
            super(context);
            this.coords = geoPoint;
            this.text = text;
        }

        @Override
        public void draw(Canvas canvas, MapView mapV, boolean shadow) {
            Point screenPts = new Point();
            oMapView.getProjection().toPixels(coords, screenPts);
            Paint circulo = new Paint(Paint.ANTI_ALIAS_FLAG);
            circulo.setColor(Color.argb(100, 255, 50, 50));
            float radius = 25;
            canvas.drawCircle(screenPts.x, screenPts.y, radius, circulo);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(36);
            paint.setAntiAlias(true); // set anti alias so it smooths the text
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int vert = (int) bounds.height() / 2;
            canvas.drawText(text, screenPts.x, screenPts.y + vert, paint);
        }

    }

    /**
     * Fainter circle whose radius is in screen pixels, unchanged by zoom.
     */
    public class AccuracyCircleOverlay extends Overlay {
        private GeoPoint coords;
        private float radius;

        public AccuracyCircleOverlay(Context context, GeoPoint geoPoint, float radius) {
            super(context);
            this.coords = geoPoint;
            this.radius = radius;
        }

        @Override
        public void draw(Canvas canvas, MapView mapV, boolean shadow) {
            Point screenPts = new Point();
            oMapView.getProjection().toPixels(coords, screenPts);
            Paint circulo = new Paint(Paint.ANTI_ALIAS_FLAG);
            circulo.setColor(Color.argb(50, 255, 50, 50));
            canvas.drawCircle(screenPts.x, screenPts.y, radius, circulo);
        }

    }
}
