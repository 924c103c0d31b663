/*
 * Shows the checkpoints of one round, named by the roundId and roundName intent extras, as a list
 * and as numbered circles on an osmdroid map. Setting up the views starts an HTTP GET whose filter
 * selects that round's checkpoints. The callback parses the rows, orders them by their time field
 * and renumbers them from 1, then fills the list adapter and the map overlays and frames the map
 * around their bounding box. A failed request or an unparseable row shows a toast and a retry
 * panel that reruns the same request. Tapping a row centres the map on that checkpoint, and an
 * icon swaps between street and satellite tiles.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.helper.map.EsriTileSource;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;
import com.renvatro.android.vigicontrol.utils.AppParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class ViewRoundDetailsActivity extends RenvaTroActivity {

    private MapView oMapView;
    private ArrayList<RoundPosition> list;
    private ListView listRound;
    /**
     * Overwritten with the map's live zoom level on each tile toggle before it is reapplied.
     */
    private int currentMapZoom = 28;
    private ImageView iconMap;
    /**
     * True while satellite tiles are shown; the toggle flips it and picks the tile source and icon
     * from it.
     */
    private boolean vistaMapaSatelite = false;
    private Timer timer;
    private Handler handler;
    /**
     * Map container, hidden until a request succeeds.
     */
    private RelativeLayout content;
    /**
     * Retry panel, shown after a failed request or a parse error and hidden again when retry is
     * pressed.
     */
    private RelativeLayout retryLayout;
    private Button buttonRetry;
    /**
     * Inserted unquoted into the JSON filter of the checkpoint query, so a value of 42 is sent as
     * "value":42.
     */
    private String roundId;
    private String roundName;


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.view_round_in_map);
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this dereference throws; a missing key only leaves the field null.
        roundId = getIntent().getExtras().getString("roundId");
        roundName = getIntent().getExtras().getString("roundName");
        // This also starts the first checkpoint request and sets the title, so roundId and
        // roundName must be read before this call.
        findAndInitViews();
        // When a message arrives and checkpoints are loaded, this centres on the first one and
        // cancels the timer if one exists.
        handler = new Handler( ){
            public void handleMessage(Message msg) {
                if (list != null) {
                    if (list.size() > 0){
                        GeoPoint geoPoint = new GeoPoint(list.get(0).getLatitude(), list.get(0).getLongitude());
                        oMapView.getController().setCenter(geoPoint);
                        if (timer!= null){
                            timer.cancel();
                        }
                    }
                }
            }
        };
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        listRound = findViewById(R.id.listRound);
        oMapView = findViewById(R.id.mapView);
        oMapView.setMultiTouchControls(true);
        // Starting zoom, replaced once the checkpoints load and the bounding box is framed.
        oMapView.getController().setZoom(20.0);
        listRound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same sorted, renumbered list the adapter was built from, so
                // each row maps to its own checkpoint.
                RoundPosition ro = list.get(position);
                GeoPoint geoPoint = new GeoPoint(ro.getLatitude(), ro.getLongitude());
                oMapView.getController().setCenter(geoPoint);
            }
        });
        iconMap = findViewById(R.id.iconMap);
        iconMap.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The zoom is read before the tile swap and reapplied after it, so the view keeps
                // its scale across the switch.
                currentMapZoom = oMapView.getZoomLevel();
                if (!vistaMapaSatelite) {
                    vistaMapaSatelite = true;
                    oMapView.setTileSource(new EsriTileSource());
                    oMapView.getController().setZoom(currentMapZoom);
                    // The icon shows the mode that the next tap switches to.
                    iconMap.setImageResource(R.drawable.btn_map_calle);
                } else {
                    vistaMapaSatelite = false;
                    oMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                    oMapView.getController().setZoom(currentMapZoom);
                    iconMap.setImageResource(R.drawable.btn_map_satelite);
                }
            }
        });
        content = findViewById(R.id.act_assignmap_lay_map);
        // Hidden at first, so only the loading state is visible until the callback shows content
        // or the retry panel.
        content.setVisibility(View.GONE);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(roundName);

        retryLayout = findViewById(R.id.layoutReintentar);
        retryLayout.setVisibility(View.GONE);

        buttonRetry = findViewById(R.id.buttonReintentar);
        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the loading state before re-requesting; the callback then shows either
                // the content or the retry panel again.
                showLoading();
                retryLayout.setVisibility(View.GONE);
                getData();
            }
        });

        // Initial load, run on every onCreate, including recreation after a configuration change.
        showLoading();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    void getData() {
        // The server address comes from application-wide settings. The filter
        // [{"property":"routeId","value":<roundId>}] is percent-encoded by Uri.encode and appended
        // to the checkpoint endpoint path.
        final String protocol = RenvaTroApplication.getAppContext().getProtocol();
        String port = String.valueOf(RenvaTroApplication.getAppContext().getPort());
        final String url = protocol + "://" + RenvaTroApplication.getAppContext().getIp() + ":" + port + AppParams.REST_ROUND_CHECKPOINTS
                + Uri.encode("[{\"property\":\"routeId\",\"value\":" + roundId + "}]");

        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String response) {
                // The loading indicator is cleared first, on success and failure alike.
                hideLoading();
                if (success) {
                    // Content is made visible before parsing, so it stays visible even when
                    // parsing fails and the retry panel appears.
                    content.setVisibility(View.VISIBLE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("@RoundMap", "rows: " + jsonObject.toString());
                        // Every row must carry all seven fields as strings parseable to their
                        // types; one missing or non-numeric field sends the whole load into the
                        // catch below.
                        JSONArray array = jsonObject.getJSONArray("rows");
                        list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            RoundPosition ro = new RoundPosition();
                            ro.setLatitude(Double.parseDouble(array.getJSONObject(i).getString("chp_rLatitud")));
                            ro.setLongitude(Double.parseDouble(array.getJSONObject(i).getString("chp_rLongitud")));
                            // The server order is stored here but overwritten by the renumbering
                            // after the sort.
                            ro.setPosition(Integer.parseInt(array.getJSONObject(i).getString("order")));
                            ro.setId(array.getJSONObject(i).getString("Id"));
                            ro.setName(array.getJSONObject(i).getString("zon_cdescripcion"));
                            ro.setDescription(array.getJSONObject(i).getString("zon_mobservacion"));
                            ro.setTime(Integer.parseInt(array.getJSONObject(i).getString("time")));
                            list.add(ro);
                        }

                        // Sorts ascending by time, and ties keep their server order because
                        // Collections.sort is stable. The explicit comparison, rather than
                        // subtraction, cannot overflow on extreme time values.
                        Collections.sort(list, new Comparator<RoundPosition>() {
                            @Override
                            public int compare(RoundPosition r1, RoundPosition r2) {
                                int order1 = r1.getTime();
                                int order2 = r2.getTime();
                                return (order1 == order2 ? 0 : (order1 > order2 ? 1 : -1));
                            }
                        });
                        // Positions become 1..n in time order and label both the list rows and the
                        // map circles; for example, times 30, 10 and 20 get positions 3, 1 and 2.
                        for (int i=0; i< list.size(); i++){
                            list.get(i).setPosition(i+1);
                        }
                        listRound.setAdapter(new RoundCheckpointAdapter(ViewRoundDetailsActivity.this, list));
                        // Overlays from an earlier load are removed, so a retry does not stack
                        // duplicate circles.
                        oMapView.getOverlays().clear();
                        // Bounding box of all checkpoints; with an empty list all four values stay
                        // 0.
                        double maxLat =0, minLat=0, maxLong=0, minLong=0;
                        if (list != null) {
                            Log.d("RoundMapView", "Tamaño " + list.size());
                            for (int i=0; i < list.size() ; i++) {
                                Log.d("RoundMapView", "Agregando punto " + list.get(i).getPosition());
                                GeoPoint geoPoint = new GeoPoint(list.get(i).getLatitude(), list.get(i).getLongitude());
                                Log.d("RoundMapView", "Punto " + list.get(i).getPosition() + ". " + geoPoint.getLatitude() + "|" + geoPoint.getLongitude());
                                oMapView.getOverlays().add(new PositionCircleOverlay(ViewRoundDetailsActivity.this, geoPoint, String.valueOf(list.get(i).getPosition())));
                                // maxLat doubles as scratch: the running maximum is saved in
                                // actual_maxlat, maxLat briefly holds the current latitude, and
                                // the last line of the loop restores the maximum. Tracing
                                // latitudes 10, 12, 9: after i=0 max=min=10, i=1 raises max to 12,
                                // and i=2 lowers min to 9.
                                double actual_maxlat = maxLat;
                                double actual_minlat = minLat;

                                maxLat = list.get(i).getLatitude();
                                double longitude = list.get(i).getLongitude();

                                // The first point seeds both extremes of latitude and longitude
                                // with its own values.
                                if ( i == 0 ){
                                    actual_maxlat = minLat = maxLat;
                                    actual_minlat = minLat;
                                    minLong = maxLong = longitude;
                                }
                                if ( maxLat > actual_maxlat )  //  Actualizo el mayor
                                    actual_maxlat = maxLat;
                                else if ( maxLat < actual_minlat )  //  Actualizo el menor
                                    minLat = maxLat;
                                // else-if is enough once seeded, because a value above the maximum
                                // cannot also be below the minimum.
                                if ( longitude > maxLong  )  //  Actualizo el mayor
                                    maxLong = longitude;
                                else if ( longitude < minLong )  //  Actualizo el menor
                                    minLong = longitude;
                                maxLat  = actual_maxlat;
                            }
                        }

                        Log.d("@Round Details", "zoom to (" + maxLat + ";" + maxLong + ")/("+minLat+";"+minLong+")");

                        // Centre of the bounding box, used as the map centre in both branches
                        // below.
                        final double medlat = (maxLat + minLat)/2.0;
                        final double medlong = (maxLong + minLong)/2.0;

                        // A zero span on either axis (one checkpoint, points sharing a latitude or
                        // a longitude, or an empty list centred at 0,0) gets a fixed zoom of 23
                        // instead of the distance formula.
                        if ( (maxLat == minLat) || (maxLong == minLong)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final GeoPoint gp = new GeoPoint(medlat, medlong);
                                    // Centring and zooming are deferred 250 ms through the map
                                    // view's message queue.
                                    oMapView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oMapView.getController().setCenter(gp);
                                            oMapView.getController().zoomTo(23.0);
                                        }
                                    }, 250);
                                }
                            });
                        } else {
                            final Location locMin = new Location("");
                            final Location locMax = new Location("");
                            locMax.setLatitude(maxLat);  //  Mayor latitud
                            locMax.setLongitude(maxLong);   //  Mayor longitud
                            locMin.setLatitude(minLat);
                            locMin.setLongitude(minLong);

                            ViewRoundDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Diagonal of the box in metres. The zoom is 16 minus
                                    // log2(distance/1000), truncated toward zero: 1000 m gives 16,
                                    // 4000 m gives 14, 3000 m gives 14 and 500 m gives 17.
                                    float distance = locMax.distanceTo(locMin);
                                    float zoomF = distance/2 / (float)500;
                                    final int zoom = (int) (16 - Math.log(zoomF)/Math.log(2));
                                    final GeoPoint gp = new GeoPoint(medlat, medlong);
                                    Log.d("@Round Details ", " maxdistance:" + distance + " -  center to (" + medlat + ";" + medlong + ") zoom: " + zoom);
                                    oMapView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            oMapView.getController().setCenter(gp);
                                            // Centres first, then animates to the computed zoom
                                            // over 500 ms.
                                            oMapView.getController().zoomTo(zoom, 500L);
                                        }
                                    }, 250);

                                }
                            });
                        }


                    } catch (JSONException | NumberFormatException e) {
                        // Parse failures get the same message and retry panel as a failed request.
                        Toast.makeText(ViewRoundDetailsActivity.this, getResources().getString(R.string.error_loading_checkpoints), Toast.LENGTH_LONG).show();
                        retryLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(ViewRoundDetailsActivity.this, getResources().getString(R.string.error_loading_checkpoints), Toast.LENGTH_LONG).show();
                    retryLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        };

        // Runs asynchronously; the listener above receives the outcome.
        HttpGetRequest requestHilo = new HttpGetRequest(url, listener);
        requestHilo.execute();
    }


    /**
     * Numbered checkpoint marker: a translucent red circle 25 pixels wide in radius with its label
     * centred on it. It projects through the activity's oMapView rather than the mapV argument.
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
            // The pixel position is recomputed on every draw, so the marker follows panning and
            // zooming.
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
            // Half the text height is added to the baseline y so the glyphs sit vertically centred
            // on the point; Align.CENTER handles the horizontal centring.
            int vert = (int) bounds.height() / 2;
            canvas.drawText(text, screenPts.x, screenPts.y + vert, paint);
        }

    }


    /**
     * Fainter circle whose radius is taken in screen pixels, so its size does not change with
     * zoom.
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
