// Stand-in for Getui's PushManager: records the app's push service, hands it a client id and delivers pushed payloads.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.security.SecureRandom;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<?> pushServiceClass;
    private GTIntentService intentService;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> serviceClass) {
        appContext = context.getApplicationContext();
        pushServiceClass = serviceClass;
    }

    public synchronized void registerPushIntentService(Context context, Class<?> serviceClass) {
        appContext = context.getApplicationContext();
        if (intentService == null || intentService.getClass() != serviceClass || intentService.getBaseContext() != appContext) {
            try {
                GTIntentService service = (GTIntentService) serviceClass.getDeclaredConstructor().newInstance();
                service.attach(appContext);
                intentService = service;
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        final GTIntentService service = intentService;
        final Context ctx = appContext;
        final String cid = clientId(ctx);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveClientId(ctx, cid);
            }
        });
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /** Push side (called by the stand-in backend): hands the payload to the registered service on the main looper. */
    public synchronized void deliver(byte[] payload) {
        if (intentService == null) {
            return;
        }
        final Context ctx = appContext;
        // like Getui's IntentService, each message is handled by a fresh instance of the app's service
        final GTIntentService service;
        try {
            service = intentService.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        service.attach(ctx);
        final GTTransmitMessage msg = new GTTransmitMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), payload);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveMessageData(ctx, msg);
            }
        });
    }

    // a random hex id, made once per install
    private String clientId(Context ctx) {
        if (clientId == null) {
            SharedPreferences sp = ctx.getSharedPreferences("getui", Context.MODE_PRIVATE);
            clientId = sp.getString("cid", null);
            if (clientId == null) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(String.format("%02x", b));
                }
                clientId = sb.toString();
                sp.edit().putString("cid", clientId).commit();
            }
        }
        return clientId;
    }
}
