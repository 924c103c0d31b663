/*
 * Binds a JSONArray of round records to rows of item_historial_rondas, one row per array element.
 * Each row shows a status colour from rec_calarma, a name extracted from the nombre_ronda text,
 * the round state and a start hour. The date header appears only when a record's day differs from
 * that of the element before it, so consecutive records of one day sit under a single date.
 */
package com.renvatro.android.vigicontrol.features.roundmap;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoundHistoryAdapter extends RecyclerView.Adapter<RoundHistoryAdapter.ViewHolder> {
    private Context context;
    private JSONArray listaDatos;

    public RoundHistoryAdapter(Context context, JSONArray listaDatos) {
        this.context = context;
        this.listaDatos = listaDatos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_historial_rondas, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            final JSONObject itemActual = listaDatos.getJSONObject(position);
            String rec_calarma = itemActual.getString("rec_calarma");

            SimpleDateFormat sdfFullFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"),
                    sdfDateFormat = new SimpleDateFormat("dd/MM/yyyy"),
                    sdfHourFormat = new SimpleDateFormat("HH:mm");

            // Both values parse fecha_ini_ronda as dd/MM/yyyy HH:mm:ss, so the hour shown also
            // comes from that field. A value in another shape throws ParseException, which is
            // rethrown below.
            Date dateInicio = sdfFullFormat.parse(itemActual.getString("fecha_ini_ronda")),
                    dateFin = sdfFullFormat.parse(itemActual.getString("fecha_ini_ronda"));

            String fecha = sdfDateFormat.format(dateInicio),
                    horaInicio = sdfHourFormat.format(dateFin);

            holder.tvFecha.setText(fecha);
            // Only "_NC" and "_NR" colour the marker red; any other value, including an empty one,
            // gives green.
            if(rec_calarma.equals("_NC") || rec_calarma.equals("_NR")){
                holder.vEstado.setBackgroundColor(Color.RED);
            }else{
                holder.vEstado.setBackgroundColor(Color.GREEN);
            }
            // The test looks for "CheckPoint:" without a space, but obtenerDato searches for
            // "CheckPoint: " with one. Any name without the marker is read with the "Scheduler: "
            // prefix.
            if(itemActual.getString("nombre_ronda").contains("CheckPoint:")){
                holder.tvNombreRonda.setText(obtenerDato("CheckPoint: ", itemActual.getString("nombre_ronda")));
            }else{
                holder.tvNombreRonda.setText(obtenerDato("Scheduler: ", itemActual.getString("nombre_ronda")));
            }
            holder.tvEstadoRonda.setText(itemActual.getString("estado_ronda"));
            holder.tvHoraInicio.setText(horaInicio);

            if (position > 0) {
                JSONObject itemAnterior = listaDatos.getJSONObject(position - 1);
                // Splitting on the first space keeps the dd/MM/yyyy part, so two records match
                // when they fall on the same day at any time.
                String fechaPrevia = itemActual.getString("fecha_ini_ronda").split(" ")[0],
                        fechaPosterior = itemAnterior.getString("fecha_ini_ronda").split(" ")[0];

                // Visibility is set in every branch because recycled holders keep the state of
                // their previous row.
                if (fechaPrevia.equals(fechaPosterior)){
                    holder.tvFecha.setVisibility(View.GONE);
                }else{
                    holder.tvFecha.setVisibility(View.VISIBLE);
                }
            }else{
                holder.tvFecha.setVisibility(View.VISIBLE);
            }
        } catch (JSONException | ParseException e) {
            // A record with a missing key or an unparseable date throws out of binding instead of
            // being skipped.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the text after the first occurrence of the marker, up to the next CRLF. It returns
     * "" when the marker is missing or no CRLF follows it. Example: "CheckPoint: Gate 3\r\nX"
     * gives "Gate 3", while "CheckPoint: Gate 3" with no line break gives "".
     */
    private String obtenerDato(String dato, String input) {
        int startIndex = input.indexOf(dato);
        if (startIndex != -1) {
            startIndex += dato.length();
            int endIndex = input.indexOf("\r\n", startIndex);
            if (endIndex != -1) {
                return input.substring(startIndex, endIndex);
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return listaDatos.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFecha, tvNombreRonda, tvEstadoRonda, tvHoraInicio;
        private View vEstado;

        public ViewHolder(View iv) {
            super(iv);

            tvFecha = iv.findViewById(R.id.tvFecha);
            vEstado = iv.findViewById(R.id.vEstado);
            tvNombreRonda = iv.findViewById(R.id.tvNombreRonda);
            tvEstadoRonda= iv.findViewById(R.id.tvEstadoRonda);
            tvHoraInicio = iv.findViewById(R.id.tvHoraInicio);
        }
    }
}
