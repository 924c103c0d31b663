/*
 * Shows a server-rendered HTML report of rounds in a WebView for a date range. The report is
 * filtered by the vigilador query parameter (the user name) or by the cuenta parameter (the
 * account id), depending on cbVerRondas. The range starts as the last 24 hours. Tapping a date
 * label opens a SlideDateTimePicker; a single shared listener writes the chosen date into fromDate
 * or toDate according to the pickingDateTo flag. The search and cancel cards rebuild the URL
 * through getUrl and reload the WebView, showing a loading overlay that the WebViewClient hides
 * when the page finishes.
 */
package com.renvatro.android.vigicontrol.features.roundmap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RoundHistoryActivity extends RenvaTroActivity {

    private WebView webview;
    /**
     * Set by whichever date label was tapped just before the picker opens; the shared listener
     * reads it to decide which bound the chosen date replaces.
     */
    private boolean pickingDateTo = false;
    /**
     * Millisecond copies of the picked bounds; each stays -1 until the user picks that bound.
     */
    long dateFrom = -1;
    long dateTo = -1;

    private LinearLayout llFiltro, llFiltroFechas;
    private ImageView ivFlecha;
    private RelativeLayout rlLoading;

    private TextView tvDateFrom, tvDateTo;
    private CardView cvBuscar, cvCancelar;

    private CheckBox cbFiltro, cbVerRondas;

    private Date fromDate, toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_history);

        // Default window runs from exactly one day before now up to now; Calendar.add on DATE
        // keeps the time of day.
        toDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        fromDate = cal.getTime();

        findAndInitViews();
        setListeners();
        setBackgroundImage();

        // Hides the loading overlay after every page load, including the loads started by search
        // and cancel, which show it first.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                rlLoading.setVisibility(View.GONE);
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The token is masked so it never reaches the log
        Log.i("YOLOLog", "URL PRIMERA CARGA - " + getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)).replaceAll("Oauth_Token=[^&]*", "Oauth_Token=***"));
        // The pattern emits a literal %20 between date and time, so each formatted bound is
        // already encoded for the query string.
        webview.loadUrl(getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)));
    }

    @Override
    protected void findAndInitViews() {
        llFiltro = findViewById(R.id.llFiltro);
        llFiltroFechas = findViewById(R.id.llFiltroFechas);
        ivFlecha = findViewById(R.id.ivFlecha);

        tvDateFrom = findViewById(R.id.tvDateFrom);
        tvDateTo = findViewById(R.id.tvDateTo);

        cvBuscar = findViewById(R.id.cvBuscar);
        cvCancelar = findViewById(R.id.cvCancelar);

        cbFiltro = findViewById(R.id.cbFiltro);

        webview = findViewById(R.id.webview);

        cbVerRondas = findViewById(R.id.cbVerRondas);

        rlLoading = findViewById(R.id.rlLoading);
    }

    private void setListeners() {
        llFiltro.setOnClickListener(view -> {
            // isShown is also false when an ancestor is hidden; the arrow icon is kept in step
            // with the panel state.
            if (!llFiltroFechas.isShown()) {
                llFiltroFechas.setVisibility(View.VISIBLE);
                ivFlecha.setImageResource(R.drawable.ic_arrow_up);
            } else {
                llFiltroFechas.setVisibility(View.GONE);
                ivFlecha.setImageResource(R.drawable.ic_arrow_down);
            }
        });

        tvDateFrom.setOnClickListener(view -> {
            pickingDateTo = false;

            // pickingDateTo was just set to false, so the picker opens at fromDate. The maximum of
            // toDate stops the start from passing the end.
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate(pickingDateTo ? toDate : fromDate);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis() - 10000);

            builder.setMaxDate(toDate);
            builder.build().show();
        });

        tvDateTo.setOnClickListener(view -> {
            pickingDateTo = true;

            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getSupportFragmentManager())
                    .setListener(listener)
                    .setInitialDate(pickingDateTo ? toDate : fromDate);

            // The end bound can range from the current start up to the moment the picker opens.
            builder.setMinDate(fromDate);
            builder.setMaxDate(new Date());
            builder.build().show();
        });

        cvBuscar.setOnClickListener(view -> {
            // The labels are filled only by the picker listener and cleared only by cancel, so
            // this requires at least one bound picked since the last reset. A bound that was not
            // picked keeps its current value in the query.
            if (tvDateFrom.getText().toString().isEmpty() && tvDateTo.getText().toString().isEmpty()) {
                Toast.makeText(RoundHistoryActivity.this, "Ingrese una fecha a filtrar", Toast.LENGTH_SHORT).show();
            } else {
                rlLoading.setVisibility(View.VISIBLE);
                Log.i("YOLOLog", "URL APLICAR FILTRO - " + getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)).replaceAll("Oauth_Token=[^&]*", "Oauth_Token=***"));
                webview.loadUrl(getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)));

                cbFiltro.setChecked(true);

                llFiltroFechas.setVisibility(View.GONE);
            }
        });

        cvCancelar.setOnClickListener(view -> {
            // Resets to the same window as onCreate. It unchecks cbVerRondas before getUrl runs,
            // so the reload after a reset always filters by vigilador.
            toDate = new Date();
            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.DATE, -1);
            fromDate = cal2.getTime();

            cbVerRondas.setChecked(false);

            rlLoading.setVisibility(View.VISIBLE);
            Log.i("YOLOLog", "URL CANCELAR FILTRO - " + getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)).replaceAll("Oauth_Token=[^&]*", "Oauth_Token=***"));
            webview.loadUrl(getUrl(new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(fromDate), new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").format(toDate)));

            tvDateFrom.setText("");
            tvDateTo.setText("");

            cbFiltro.setChecked(false);

            llFiltroFechas.setVisibility(View.GONE);
        });
    }

    /**
     * The chosen date replaces fromDate or toDate according to pickingDateTo, and its label shows
     * it as dd/MM/yyyy HH:mm.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            if (!pickingDateTo) {
                fromDate = date;
                dateFrom = date.getTime();
                tvDateFrom.setText(formatDate(fromDate.getTime()));
            } else {
                toDate = date;
                dateTo = date.getTime();
                tvDateTo.setText(formatDate(toDate.getTime()));

                // An end earlier than the start moves the start to exactly one day before the end.
                // Example: start at 10:00 and end picked as 08:00 the same day gives a start of
                // 08:00 on the previous day.
                if (toDate.before(fromDate)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(toDate);
                    cal.add(Calendar.DATE, -1);
                    fromDate = cal.getTime();
                    dateFrom = fromDate.getTime();
                }
            }


        }
    };

    /**
     * Exactly one of vigilador or cuenta joins the query. Unchecked adds the user name with spaces
     * as %20; checked adds the account id. _dc holds the current milliseconds, so each URL differs
     * from the last, and the token is appended last.
     */
    private String getUrl(String fechaDesde, String fechaHasta){
        String vigilador = "", cuenta = "";
        if(!cbVerRondas.isChecked()){
            vigilador = "&vigilador=" + RenvaTroApplication.getAppContext().getUser_2().getUser().replace(" ", "%20");
        }else{
            cuenta = "&cuenta=" + RenvaTroApplication.getAppContext().getAccountId();
        }

        return RenvaTroApplication.getAppContext().getProtocol() + "://" + NetworkUtilities.getBaseUrl() + "/handler/ReporteRondasVigicontrolHTML?" + vigilador + cuenta +  "&fechadesde=" + fechaDesde + "&fechahasta=" + fechaHasta + "&_dc=" + System.currentTimeMillis() +  "&Oauth_Token=" + SharedPreferencesRepository.getUserToken();
    }

    /**
     * Pinning Locale.US keeps the digits and separators of the label independent of the device
     * locale.
     */
    private String formatDate(final long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return formatter.format(calendar.getTime());
    }
}
