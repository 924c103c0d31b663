/*
 * Uploads the file named by a packet's data. executeSendTask builds a FileSendTask for the packet
 * the base sender holds, with the URL rebuilt from the settings at each send, and runs it. The
 * task posts one multipart form part through the generic Retrofit service and reports the outcome
 * to the sender once through onSendTaskFinished; cancel stops the request in flight.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl;

import android.util.Log;

import com.renvatro.android.vigicontrol.helper.strings.URLUtils;
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.SendTask;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads each FilePacket's file, as multipart/form-data (part "file", under the file's own
 * name), to a path of the app's server, e.g. AppParams.REST_UPLOAD_FILES.
 */
public class JsonPostFileSender extends PacketSenderImpl {

    /**
     * Part name the server reads the file from.
     */
    public static final String FILE_FIELD = "file";

    private final String relativeUrl;

    public JsonPostFileSender(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    @Override
    public void executeSendTask() {
        // A new task for each packet; because the URL is built here, a changed server address
        // applies from the next upload on.
        setTask(new FileSendTask(this, getPacket(), JsonPostPacketSender.getUrl(relativeUrl)));
        getTask().execute();
    }

    private static class FileSendTask extends SendTask {

        private static final String TAG = "@+FileSendTask";

        private final String url;
        private Call<Object> caller;

        FileSendTask(PacketSender packetSender, Packet packet, String url) {
            super(packetSender, packet);
            this.url = url;
        }

        @Override
        public void execute() {
            String outUrl;
            try {
                // Drops the Oauth_Token query parameter; if that removal throws, the URL is used
                // unchanged.
                outUrl = URLUtils.removeParameterFromQuery(url, "Oauth_Token");
            } catch (Exception e) {
                outUrl = url;
            }
            File file = new File(packet.getData());
            // A missing file fails at once with an empty response, and no request is made.
            if (!file.exists()) {
                Log.e(TAG, "No file " + file);
                packetSender.onSendTaskFinished(false, "");
                return;
            }
            // The packet's content type, passed through URLUtils.cleanType, becomes the part's
            // media type.
            RequestBody fileBody = RequestBody.create(MediaType.parse(URLUtils.cleanType(packet.getContentType())), file);
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(FILE_FIELD, file.getName(), fileBody)
                    .build();
            // Kept so cancel can stop this request.
            caller = ServiceGenerator.getGenericService().postJson(outUrl, body);
            caller.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Success means an HTTP status from 200 to 299; the response text is the
                    // parsed body's toString, or empty when there is no body.
                    packetSender.onSendTaskFinished(response.isSuccessful(),
                            response.body() != null ? response.body().toString() : "");
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Network errors, and a cancelled call (which Retrofit also reports here), end
                    // as a failure with an empty response.
                    packetSender.onSendTaskFinished(false, "");
                }
            });
        }

        @Override
        public void cancel() {
            // Before execute has made a request there is nothing to stop.
            if (caller != null)
                caller.cancel();
        }
    }
}
