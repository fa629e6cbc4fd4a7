/*
 * Receives push-service callbacks and turns each pass-through payload into a MessageModel parsed
 * from JSON. Ordinary messages (alert 0) are dispatched by type to toasts or to RxBus events for
 * other screens. Alert messages (alert 1) may bring the app to the front and are then appended to
 * the list kept under the "message_list" key. The in-memory messageList is shared by saveMessage
 * and appendMessage: it is refilled from the stored list before each append, so each alert adds
 * one entry. The client id handed over by the push service is kept in App.clientId.
 */
package com.mivirel.device.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.c;
import com.a.a.f;
import com.a.a.g;
import com.mivirel.device.App;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.data.EmptyHolder;
import com.mivirel.device.data.NameHolder;
import com.mivirel.device.data.TokenHolder;
import com.mivirel.device.data.TripleHolder;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.utils.DeviceViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 继承 GTIntentService 接收来自 个推 的消息
 */
public class DSIntentService extends GTIntentService {

    private static final String TAG = "GTIntentService";

    /**
     * Working copy of the alert list; appendMessage writes this whole list back under
     * "message_list", so it must already hold the stored entries before a new message is added.
     */
    private List<MessageModel> messageList = new ArrayList<>();
    /**
     * 保存数据
     */
    private void saveMessage(final MessageModel message) {
        try {
            // When c.a("message_list") returns false, the message is appended to messageList as it
            // is, with no read first.
            if (!c.a("message_list")) {
                appendMessage(message);
            } else {
                // Otherwise c.a is called with the key, a Gson TypeToken for List<MessageModel>
                // and a callback, and the append waits for that callback.
                c.a("message_list", new TypeToken<List<MessageModel>>() {
                }.getType(), new f<List<MessageModel>>() {
                    // The error callback does nothing, so on this path the message is not
                    // appended.
                    @Override
                    public void a(Exception e) {

                    }

                    @Override
                    public void a(List<MessageModel> msgList) {
                        Log.i("reservoir","reservoir:msgList:" + msgList.size());
                        // An empty result leaves messageList untouched, while a non-empty one
                        // replaces it; for example, three stored entries become the list, and the
                        // append makes it four.
                        if(msgList.size() > 0){
                            messageList.clear();
                            messageList.addAll(msgList);
                        }
                        appendMessage(message);
                    }
                });
            }
        } catch (IOException e) {

        }
    }

    /**
     * 追加数据
     */
    private void appendMessage(MessageModel message){
        // The whole list, not only the new entry, is handed to c.a under the same key; the success
        // callback only logs the new size.
        messageList.add(message);
        c.a("message_list",messageList , new g(){
            @Override
            public void a() {
                Log.i("reservoir","reservoir:dataList:" + messageList.size());
            }

            @Override
            public void a(Exception e) {

            }
        });
    }


    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);
        // Kept in a static field on App so other code can read the id once it has arrived.
        App.clientId = clientId;
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String taskId = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        // With a null payload nothing is parsed or dispatched.
        if (payload != null) {
            // Bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.i(TAG,"onReceiveMessageData ->" + "messageContent1 = " + data);
            MessageModel messageModel = new Gson().fromJson(data, MessageModel.class);

            if(messageModel != null){
                //普通消息处理
                if(messageModel.getAlert() == 0){
                    // Types without a case here are ignored.
                    switch (messageModel.getType()){
                        //网关离线处理
                        case 6:{
                            ToastUtils.show(App.getInstance().getString(R.string.gateway_offline));
                            break;
                        }
                        //设备上线消息处理
                        case 7:{
                            // Posts the mac only when online equals 1 and a mac is present; any
                            // other online value posts nothing.
                            if(messageModel.getOnline() == 1 && !TextUtils.isEmpty(messageModel.getMac())){
                                RxBus.getInstance().post(new NameHolder(messageModel.getMac()));
                            }
                            break;
                        }
                        //添加网关消息处理
                        case 8:{
                            // Return codes other than 0, 99 and 104 produce no reaction.
                            switch (messageModel.getRetCode()){
                                //添加网关成功
                                case 0:{
                                    // Only a reply whose cmdId matches App.addDeviceCmdId posts
                                    // the EmptyHolder and the toast, so a success reply for
                                    // another command is ignored.
                                    if(App.addDeviceCmdId.equals(messageModel.getCmdId())){
                                        RxBus.getInstance().post(new EmptyHolder());
                                        ToastUtils.show(getString(R.string.add_device_success));
                                    }
                                    break;
                                }
                                //已收到指令，等待操作
                                case 99:{
                                    ToastUtils.show(getString(R.string.receive_order_wait_oprate));
                                    break;
                                }
                                //操作超时
                                case 104:{
                                    ToastUtils.show(getString(R.string.operate_timeout));
                                    break;
                                }
                            }
                            break;
                        }
                        //监测数据消息处理
                        case 9:{

                            // Each PushData entry becomes its own TripleHolder with the message's
                            // mac plus that entry's zone and value; two entries give two posts
                            // with the same mac.
                            if(messageModel.getDatas() != null && messageModel.getDatas().size() > 0){
                                List<PushData> pushDatas = messageModel.getDatas();
                                for(int i = 0;i < pushDatas.size();i++){
                                    PushData pushData = pushDatas.get(i);
                                    RxBus.getInstance().post(new TripleHolder(messageModel.getMac(),pushData.getZone(),pushData.getValue()));
                                }
                            }

                            break;
                        }
                        //扫码消息处理
                        case 10:{
                            // Shows the same success toast as an add-gateway reply with code 0,
                            // but with no cmdId check.
                            RxBus.getInstance().post(new TokenHolder(messageModel.getDevCode()));
                            ToastUtils.show(getString(R.string.add_device_success));
                            break;
                        }
                    }
                } else if (messageModel.getAlert() == 1){
                    //警报消息处理
                    if(!DeviceViewUtils.isAppInForeground(App.application)){
                        // In the background the splash screen is opened with the task cleared; the
                        // alert is saved in either case.
                        Navigator.openSplashClearTask(App.application);
                    }
                    saveMessage(messageModel);
                }
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Only the client id of the command result is logged.
        Log.e(TAG, "onReceiveCommandResult ->" + "messageContent = " + gtCmdMessage.getClientId());
    }
}
