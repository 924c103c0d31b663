/*
 * Lazily creates and caches Retrofit service proxies on the authenticated client. Each getter
 * first calls checkClient(), which drops every cached service when RetrofitClient hands back a
 * different client, so no proxy outlives the client it was built on.
 */
package com.renvatro.android.vigicontrol.networking.retrofit;

import retrofit2.Retrofit;

/**
 * Services on the authenticated client (RetrofitClient.getClient()), kept until resetServices()
 * or until that client changes.
 */
public class ServiceGenerator {

    private static Retrofit retrofit;
    private static GenericService genericService;
    private static LoginServiceRF loginServiceRF;

    public static synchronized GenericService getGenericService() {
        checkClient();
        if (genericService == null)
            genericService = retrofit.create(GenericService.class);
        return genericService;
    }

    public static synchronized LoginServiceRF getLoginServiceRF() {
        checkClient();
        if (loginServiceRF == null)
            loginServiceRF = retrofit.create(LoginServiceRF.class);
        return loginServiceRF;
    }

    public static synchronized void resetServices() {
        retrofit = null;
        genericService = null;
        loginServiceRF = null;
    }

    private static void checkClient() {
        Retrofit client = RetrofitClient.getClient();
        // An identity comparison: after clearClient() or a change of server address, getClient()
        // returns a new object, which triggers the rebuild.
        if (client != retrofit) {
            resetServices();
            retrofit = client;
        }
    }
}
