package com.renvatro.android.vigicontrol.networking.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances for the app's server, whose address (protocol, ip, port) is read from the
 * app's settings. getClient() adds the session token (Oauth_Token) to every request;
 * getCleanClient() sends requests as they are. Callbacks run on the main thread.
 */
public class RetrofitClient {

    public static final String TOKEN_PARAMETER = "Oauth_Token";

    private static Retrofit client;

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Client that sends the session token. It is kept until clearClient() or until the server
     * address changes.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = getBaseUrl();
        if (client == null || !client.baseUrl().toString().equals(HttpUrl.get(baseUrl).toString())) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder()
                                    .setQueryParameter(TOKEN_PARAMETER, SharedPreferencesRepository.getUserToken())
                                    .build();
                            return chain.proceed(request.newBuilder().url(url).build());
                        }
                    })
                    .build();
            client = build(baseUrl, okHttpClient);
        }
        return client;
    }

    /**
     * A new client without the session token, on the server address saved now.
     */
    public static Retrofit getCleanClient() {
        return build(getBaseUrl(), new OkHttpClient());
    }

    /**
     * Drops the kept client, so the next getClient() builds a new one (new token or server).
     */
    public static synchronized void clearClient() {
        client = null;
    }

    /**
     * protocol://ip:port/ from the app's settings (no port part when none is set).
     */
    static String getBaseUrl() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        int port = app.getPort();
        return app.getProtocol() + "://" + app.getIp() + (port > 0 ? ":" + port : "") + "/";
    }

    private static Retrofit build(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
