/*
 * Static helpers for device screens, with no fields and no shared state. One group maps a device
 * type code to a list icon (plus whether the row gets a slide switch) and to a localized name.
 * bindDeviceItem uses that icon mapping, setIconText and setBackgroundColorHex to fill one
 * recycled list row. The share menus send text by SMS or as a WeChat request whose transaction id
 * comes from randomDigits; showShareDialog also builds its text and QR image from
 * getAppDeviceName, getShareIconRes and getShareExplanation. The rest wire dialogs and
 * swipe-refresh/load-more listeners and format numbers, with formatCount delegating to formatWan.
 */
package com.mivirel.device.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.models.local.IconAndIsSwitchModel;
import com.mivirel.device.models.local.LocalDeviceModel;
import com.mivirel.device.utils.typeface.TypefaceUtils;
import com.mivirel.device.utils.listener.SlideSwitchListener;
import com.mivirel.device.utils.listener.StringResultListener;
import com.mivirel.device.utils.language.LocaleHelper;
import com.mivirel.device.widget.ShareMenuDialog;
import com.mivirel.device.widget.ShareMenuListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.device.widget.myDialog.MyAlertInputDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：设备相关界面控件工具类，供Activity或Fragment调用
 */
public class DeviceViewUtils {

    /**
     * Creates a fresh ImageView for the given drawable resource. CENTER_INSIDE scales the image
     * down uniformly to fit and centers it, but never scales it up beyond its intrinsic size.
     */
    public static ImageView createCenteredIconView(Context mContext, int drawable) {

        ImageView viewIcon = new ImageView(mContext);
        viewIcon.setImageResource(drawable);
        viewIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return viewIcon;
    }

    /**
     * Returns a new model holding the row icon and the switch flag for a device type code. Only
     * "1203" and "1203C" set the flag, so only those rows show a slide switch. Every other code,
     * including "0000" and any unknown code, leaves it false. Unknown codes fall to default and
     * get item_other. A null devType throws NullPointerException, because a Java switch on a
     * String dereferences it.
     */
    public static IconAndIsSwitchModel getDeviceIconModel(String devType) {
        int res;
        // Starts false so that any case not assigning it produces a row with the status block
        // instead of a switch.
        boolean isSwitch = false;
        switch (devType) {
            case "1203": {
                //zigbee网关
                res = R.mipmap.item_zigbee;
                isSwitch = true;
                break;
            }

            // Both codes fall through to the same lock icon; getDeviceTypeName still gives them
            // different names.
            case "1203B":
            case "1203S":{
                //电子锁
                res = R.mipmap.item_mensuo;
                break;
            }
            case "1203C":{
                //zigbee C 版 网关
                res = R.mipmap.item_zigbee_c;
                isSwitch = true;
                break;
            }

            case "1221": {
                //门禁
                res = R.mipmap.item_menjin;
                break;
            }
            case "1211": {
                //温湿度传感器
                res = R.mipmap.item_wenshidu;
                break;
            }
            case "1208": {
                //门磁
                res = R.mipmap.item_menci;
                break;
            }
            case "1210": {
                //漏液
                res = R.mipmap.item_louye;
                break;
            }
            // Three codes share the sensor icon through case fall-through.
            case "1216":
            case "1217":
            case "1209": {
                //人体红外感应
                res = R.mipmap.item_chuangan;
                break;
            }

            case "1220": {
                //烟感传感器
                res = R.mipmap.item_yangan;
                break;
            }
            // Shares item_yangan with "1220" and "1243", so these three alarm types look identical
            // in the list.
            case "1245": {
                //烟雾报警器
                res = R.mipmap.item_yangan;
                break;
            }
            case "1243": {
                //CO报警器
                res = R.mipmap.item_yangan;
                break;
            }
            case "1213": {
                //灯
                res = R.mipmap.item_deng;
                break;
            }
            case "1206": {
                //表
                res = R.mipmap.item_dianbiao;
                break;
            }
            // Uses the same icon as "1206"; only getDeviceTypeName tells them apart.
            case "1207": {
                //表
                res = R.mipmap.item_dianbiao;
                break;
            }
            case "1212": {
                //开关按钮
                res = R.mipmap.item_kaiguan;
                break;
            }
            case "1215": {
                //温度传感器
                res = R.mipmap.item_wendu;
                break;
            }
            case "1218": {
                //发光的插座
                res = R.mipmap.item_chazuo;
                break;
            }
            case "1244": {
                //汽车传感器
                res = R.mipmap.item_car_sensor;
                break;
            }
            case "1228": {
                //一键开关

                res = R.mipmap.item_one_switch;
                break;
            }
            case "1229": {
                //两键开关
                res = R.mipmap.item_two_switch;
                break;
            }
            case "1230": {
                //三键开关
                res = R.mipmap.item_three_switch;
                break;
            }
            case "1242": {
                //智能导轨双轨窗帘
                res = R.mipmap.item_curtain_double;
                break;
            }
            case "1246": {
                //智能窗帘电机
                res = R.mipmap.item_curtaion_intelligent;
                break;
            }
            case "0000": {
                //其他
                res = R.mipmap.item_other;
                break;
            }
            // Catches every unlisted code, for example "1232", which has a name in
            // getDeviceTypeName but no icon case here.
            default:
                res = R.mipmap.item_other;

                break;
        }
        // A new model is built on every call, so callers may keep or change it without affecting
        // others.
        IconAndIsSwitchModel iconAndIsSwitchModel = new IconAndIsSwitchModel();
        iconAndIsSwitchModel.setIcon(res);
        iconAndIsSwitchModel.setSwitch(isSwitch);
        return iconAndIsSwitchModel;
    }

    /**
     * Interpolates two ARGB colors channel by channel. Both Objects must be Integer, otherwise the
     * casts throw ClassCastException. A ratio between 0 and 1 keeps each channel within 0..255.
     * For example, ratio 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha at 255 and gives each color
     * channel 0 + (int)(0.5 * 255) = 127, so the result is 0xFF7F7F7F.
     */
    public static Integer blendColors(float ratio, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // The right shift of a negative int sign-extends, so the 0xff mask is needed to keep alpha
        // as an unsigned 0..255 value.
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each term casts to int, which truncates toward zero. A channel going down from 200 to 0
        // at ratio 0.3 gives 200 + (int)(-60.0) = 140, and a step of -0.9 truncates to 0, so no
        // change.
        return ((startA + (int) (ratio * (endA - startA))) << 24) |
                ((startR + (int) (ratio * (endR - startR))) << 16) |
                ((startG + (int) (ratio * (endG - startG))) << 8) |
                ((startB + (int) (ratio * (endB - startB))));
    }


    /**
     * Reads the top activity class name from the first entry of getRunningTasks(1), using the
     * application-wide context held in App.application. If the returned list is empty, get(0)
     * throws IndexOutOfBoundsException.
     */
    public static String getTopActivityName(){
        ActivityManager activityManager =
                (ActivityManager)(App.application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return runningTaskInfos.get(0).topActivity.getClassName();
    }

    /**
     * Expresses a count in units of ten thousand. A whole result gets grouping and no decimals, a
     * result below 1 keeps a leading zero and two decimals, and anything else gets grouping and
     * two decimals. Traces: 50000 → 5.0 → "5"; 25000 → 2.5 → "2.50"; 3000 → 0.3 → "0.30";
     * 123456789 → 12345.6789 → "12,345.68", with DecimalFormat's default half-even rounding.
     */
    public static String formatWan(double count) {

        String amountCountString = String.valueOf(count / 10000);
        if (TextUtils.isEmpty(amountCountString)) {
            amountCountString = "0";
        } else {
            // Parsing the text back through DecimalFormat yields a Number (a Long when the value
            // is integral, otherwise a Double) that the pattern choice below inspects.
            DecimalFormat df = new DecimalFormat();
            Number n = null;
            try {
                n = df.parse(amountCountString);
            } catch (ParseException e) {
            }

            // Whole values are detected with modulo 1.0. The check for values below 1 is only
            // reached for fractional values, so 0.3 picks "0.00" and 7.25 picks "#,###.00".
            df = n.doubleValue() % 1.0 == 0 ? new DecimalFormat("#,###") : n.doubleValue() < 1 ? new DecimalFormat("0.00") :
                    new DecimalFormat("#,###.00");
            amountCountString = df.format(n);
        }
        return amountCountString;
    }

    /**
     * Looks up the localized display name for a type code through the given context; unknown codes
     * get R.string.other. The code set differs from getDeviceIconModel: "1232" has a name here but
     * the default icon there, and "0000" has an icon case there but falls to default here.
     */
    public static String getDeviceTypeName(Context context, String devType) {
        String name;
        switch (devType) {
            case "1203": {
                name = context.getString(R.string.zigbee);
                break;
            }
            case "1203C": {
                //zigbee C 版 网关
                name = context.getString(R.string.zigbee_c);
                break;
            }
            // "1203S" and "1203B" get separate names here even though they share one icon.
            case "1203S": {
                name = context.getString(R.string.single_door);
                break;
            }
            case "1203B": {
                name = context.getString(R.string.blue_tooth_door);
                break;
            }
            case "1242": {
                name = (context.getString(R.string.monorail_smart_curtain_panel));
                break;
            }
            case "1246": {
                name = context.getString(R.string.intelligent_curtain_motor);
                break;
            }
            case "1221": {
                name = context.getString(R.string.access_lock);
                break;
            }
            case "1232": {
                name = context.getString(R.string.smart_touch_wall_socket);
                break;
            }
            case "1211": {
                name = context.getString(R.string.temperature_sensor);
                break;
            }

            case "1218": {
                name = context.getString(R.string.plug);
                break;
            }

            case "1208": {
                name = context.getString(R.string.magnetometer);
                break;
            }
            case "1210": {
                name = context.getString(R.string.leakage);
                break;
            }
            case "1209": {
                name = (context.getString(R.string.body_sensor));
                break;
            }
            case "1213": {
                name = (context.getString(R.string.lamp));
                break;
            }
            case "1220": {
                name = (context.getString(R.string.smoke_sensor));
                break;
            }
            case "1206": {
                name = context.getString(R.string.ammeter);
                break;
            }
            case "1207": {
                name = context.getString(R.string.water_meter);
                break;
            }
            case "1212": {
                //开关按钮
                name = context.getString(R.string.switch_name);
                break;
            }
            case "1215": {
                name = context.getString(R.string.tem_sensor);
                break;
            }
            case "1216": {
                name = context.getString(R.string.shock_sensor);
                break;
            }
            case "1217": {
                name = context.getString(R.string.emergency_button_sensor);
                break;
            }
            case "1228": {
                name = context.getString(R.string.one_key_switch);
                break;
            }
            case "1229": {
                name = context.getString(R.string.two_key_switch);
                break;
            }
            case "1230": {
                name = context.getString(R.string.three_key_switch);
                break;
            }
            case "1244": {
                name = context.getString(R.string.gas_alarm_sensor);
                break;
            }
            case "1243": {
                name = context.getString(R.string.co_alarm_sensor);
                break;
            }
            case "1245": {
                name = context.getString(R.string.smoke_alarm_sensor);
                break;
            }
            default:
                name = context.getString(R.string.other);
                break;
        }

        return name;
    }


    /**
     * Fills one recycled list row from a status model. Because holders are reused, each branch
     * sets visibility and colors both ways so that nothing from a previous device stays on screen.
     * Views are looked up by id on the holder, so the row layout must contain every id used below.
     * The caller's listener is only invoked when the slide switch opens.
     */
    public static void bindDeviceItem(final Activity activity, final RecyclerViewHolder holder, DeviceStatusModel deviceStatusModel, final SlideSwitchListener listener) {

        final TextView tv_progress_icon = (TextView) holder.getView(R.id.tv_progress_icon);
        // setIconText puts the glyph into the view and applies the icon typeface; the glyph only
        // renders correctly with that typeface.
        setIconText(tv_progress_icon, "\ue732");
        TextView tv_progress = (TextView) holder.getView(R.id.tv_progress);
        // The battery value is shown with a "%" suffix only when it is non-empty. The icon is
        // hidden with INVISIBLE rather than GONE, so it still takes its layout space and the row
        // does not shift.
        if (!TextUtils.isEmpty(deviceStatusModel.getBattery())) {
            tv_progress_icon.setVisibility(View.VISIBLE);
            tv_progress.setText(deviceStatusModel.getBattery() + "%");
        } else {
            tv_progress_icon.setVisibility(View.INVISIBLE);
            tv_progress.setText("");
        }

        holder.setText(R.id.tv_name, deviceStatusModel.getName());

        ImageView img_share = (ImageView) holder.getView(R.id.img_share);
        // Only the value 1 shows the share marker; any other value removes it with GONE.
        if (deviceStatusModel.getIsShare() == 1) {
            img_share.setVisibility(View.VISIBLE);
            img_share.setImageDrawable(activity.getResources().getDrawable(R.mipmap.share));
        } else {
            img_share.setVisibility(View.GONE);
        }

        final TextView tv_status_icon = (TextView) holder.getView(R.id.tv_status_icon);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        setIconText(tv_status_icon, "\ue66e");
        // Only online == 1 counts as online, shown with a green icon, black text and the online
        // string; every other value shows the gray offline style.
        if (deviceStatusModel.getOnline() == 1) {
            tv_status_icon.setTextColor(activity.getResources().getColor(R.color.green_ask));
            tv_status.setTextColor(activity.getResources().getColor(R.color.black));
            tv_status.setText(activity.getString(R.string.online));
        } else {
            tv_status_icon.setTextColor(activity.getResources().getColor(R.color.gray_line));
            tv_status.setTextColor(activity.getResources().getColor(R.color.gray));
            tv_status.setText(activity.getString(R.string.offline));
        }
        final SlideSwitch slideSwitch = (SlideSwitch) holder.getView(R.id.slide_switch);
        LinearLayout ll_status = (LinearLayout) holder.getView(R.id.ll_status);

        String devType = deviceStatusModel.getDevType();

        ImageView img_icon = (ImageView) holder.getView(R.id.img_icon);
        LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        // The color comes from the device config when it has a non-empty value, otherwise from a
        // fixed default. The value is stored without "#", which is prepended before parsing;
        // Color.parseColor throws IllegalArgumentException for text that is not a valid color.
        String color = "";
        if (deviceStatusModel.getConfig() != null && !TextUtils.isEmpty(deviceStatusModel.getConfig().getColor())) {
            color = deviceStatusModel.getConfig().getColor();
        } else {
            color = "fc6e51";
        }
        if (!TextUtils.isEmpty(color)) {
            setBackgroundColorHex(ll_item, ("#" + color));
        }
        // The icon model decides the layout. Gateway codes get the slide switch and hide the
        // status block; all other codes do the opposite.
        IconAndIsSwitchModel iconAndIsSwitchModel = getDeviceIconModel(devType);
        if (iconAndIsSwitchModel != null) {
            img_icon.setImageResource(iconAndIsSwitchModel.getIcon());
            if (!iconAndIsSwitchModel.isSwitch()) {
                slideSwitch.setVisibility(View.GONE);
                ll_status.setVisibility(View.VISIBLE);
            } else {
                slideSwitch.setVisibility(View.VISIBLE);
                ll_status.setVisibility(View.GONE);
                // A new listener is attached on each bind. Only onOpen forwards the switch to the
                // caller, so closing the switch produces no callback.
                slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                    @Override
                    public void onOpen() {

                        listener.onSwitchChanged(slideSwitch);
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
        }
        // Code "1203S" hides the status icon, the text and the whole status block. Other codes
        // show them again and recompute the block as the inverse of the switch visibility, which
        // undoes an earlier "1203S" bind on the same recycled holder.
        if (deviceStatusModel.getDevType().equals("1203S")) {
            tv_status_icon.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            ll_status.setVisibility(View.GONE);
        } else {
            tv_status_icon.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            ll_status.setVisibility(slideSwitch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the share text by concatenating four localized fragments with the app device name,
     * the device id and ServerConfig.appHomeUrl. It then shows a two-option menu: type 1 opens the
     * SMS composer and type 2 sends the text to a WeChat chat. The dialog also shows an
     * explanation line and a 400x400 QR image that encodes "share_device_code|" followed by the
     * device id.
     */
    public  static  void showShareDialog(final  Activity activity,final  IWXAPI api,final String deviceId){

        final  String shareMessage=activity.getString(R.string.share_device_code_1)+getAppDeviceName()
                +activity.getString(R.string.share_device_code__2)+deviceId
                +activity.getString(R.string.share_device_code_3)+ServerConfig.appHomeUrl+activity.getString(R.string.share_device_code_4);
        ShareMenuDialog shareMenuDialog=new ShareMenuDialog(activity, App.getInstance().getString(R.string.mobile_message), App.getInstance().getString(R.string.wechat_friends),
                R.mipmap.sms, R.mipmap.weixin, new ShareMenuListener() {
            @Override
            public void onItemClick(int type) {
                // The menu reports 1 for SMS and 2 for WeChat; any other value falls through the
                // switch and does nothing.
                switch (type) {
                    case 1: {
                        //短信
                        sendSms(activity, "", shareMessage);
                        break;
                    }
                    case 2: {
                        //微信好友
                        WXTextObject textObject = new WXTextObject();
                        textObject.text = shareMessage;
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = textObject;

                        mediaMessage.description = shareMessage;
                        SendMessageToWX.Req request = new SendMessageToWX.Req();
                        // String.valueOf(char[]) builds a string from the characters themselves,
                        // so the transaction id is eight random decimal digits, possibly with
                        // leading zeros.
                        request.transaction = String.valueOf(randomDigits(8));
                        request.message = mediaMessage;
                        // WXSceneSession addresses a single chat or conversation, not the
                        // timeline.
                        request.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(request);
                        break;
                    }
                }
            }
        });


       // The decoded share icon bitmap is passed to CodeUtils.createImage together with the
       // payload and the 400 by 400 size.
       Bitmap bitmap = CodeUtils.createImage("share_device_code|" + deviceId, 400, 400, BitmapFactory.decodeResource(activity.getResources(), getShareIconRes()));
        // Both dialog views are null-checked; when one is missing, that part is skipped and the
        // dialog still shows.
        TextView textView= shareMenuDialog.getExplanationView();
        if(textView!=null){
            textView.setText(getShareExplanation());
        }
        ImageView imageView = shareMenuDialog.getQrCodeView();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        shareMenuDialog.show();
    }


    /**
     * Same SMS/WeChat menu as showShareDialog, but the caller supplies the message text and no QR
     * code or explanation is set.
     */
    public static void showWeChatShareMenu(final Activity activity, final String shareMessage, final IWXAPI api) {
        ShareMenuDialog shareMenuDialog = new ShareMenuDialog(activity, App.getInstance().getString(R.string.mobile_message), App.getInstance().getString(R.string.wechat_friends),
                R.mipmap.sms, R.mipmap.weixin, new ShareMenuListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 1: {
                        //短信
                        sendSms(activity, "", shareMessage);
                        break;
                    }
                    case 2: {
                        //微信好友
                        WXTextObject textObject = new WXTextObject();
                        textObject.text = shareMessage;
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = textObject;

                        mediaMessage.description = shareMessage;
                        SendMessageToWX.Req request = new SendMessageToWX.Req();

                        request.transaction = String.valueOf(randomDigits(8));
                        request.message = mediaMessage;
                        request.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(request);
                        break;
                    }
                }
            }
        });
        shareMenuDialog.show();

    }

    /**
     * ACTION_SENDTO with an "smsto:" URI targets SMS apps, and the text goes in the "sms_body"
     * extra. startActivity throws ActivityNotFoundException if no app can handle the intent.
     */
    public static void sendSms(Activity activity, String phone, String message) {
        Uri uri = Uri.parse("smsto:" + phone);//收件人号码
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", message);//短信的内容
        activity.startActivity(sendIntent);
    }

    /**
     * Shows a text input dialog. Title, message and the negative button are only set when their
     * strings are non-empty, and inputType is only applied when it is above 0, so 0 keeps the
     * dialog's default. The positive button keeps the dialog open and shows nullErrorToast while
     * the input is empty; otherwise it dismisses the dialog and passes the text to onSelected.
     * listener must be non-null whenever either button can be pressed.
     */
    public static void showInputDialog(Activity activity, String title, String message, String positive, String negative, int inputType, boolean isCancelable, final String nullErrorToast, final StringResultListener listener) {
        final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(activity).builder();
        if (!TextUtils.isEmpty(title)) {
            myAlertInputDialog.setTitle(title);
        }
        if (inputType > 0) {
            myAlertInputDialog.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(message)) {
            myAlertInputDialog.setMsg(message);
        }
        if (!TextUtils.isEmpty(negative)) {
            myAlertInputDialog
                    .setNegativeButton(negative, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCancel();
                        }
                    });
        }
        // Cancelability is set before show, so the back key and outside taps follow isCancelable
        // from the start.
        myAlertInputDialog.setCancelable(isCancelable);
        myAlertInputDialog
                .setPositiveButton(positive,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty input never reaches onSelected; the user stays in the
                                // dialog until some text is entered.
                                if (TextUtils.isEmpty(myAlertInputDialog.getInputText())) {
                                    ToastUtils.show(nullErrorToast);
                                } else {
                                    myAlertInputDialog.dismiss();
                                    listener.onSelected(myAlertInputDialog.getInputText());
                                }
                            }
                        });
        myAlertInputDialog.show();
    }


    /**
     * Shows a single-button notice that cannot be cancelled. The button is labeled with
     * R.string.know and calls onClickListener, which may be null, in which case the click only
     * reaches the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, final View.OnClickListener onClickListener) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(context)
                .builder();
        if (!TextUtils.isEmpty(title)) {
            myAlertDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            myAlertDialog.setMsg(message);
        }
        myAlertDialog
                .setNegativeButton(context.getResources().getString(
                        R.string.know),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickListener != null) {
                                    onClickListener.onClick(v);
                                }
                            }
                        }).setCancelable(false);
        // The negative button is recolored after it has been configured, so the action color
        // applies to this dialog's only button.
        myAlertDialog.getNegativeButton().setTextColor(context.getResources().getColor(R.color.action_color));
        myAlertDialog.show();
    }

    /**
     * 对话框确定或取消
     */
    public static void showConfirmDialog(Context context, String title, String message, boolean canCancel, final StringResultListener listener) {
        // Two-button confirm dialog. The positive button reports onSelected with an empty string,
        // so callers treat any onSelected call as confirmation; the negative button reports
        // onCancel. Both buttons are given empty labels here. Title and message are applied only
        // when non-empty, and canCancel controls back-key and outside dismissal.
        MyAlertDialog myAlertDialog = new MyAlertDialog(context)
                .builder();
        if (!TextUtils.isEmpty(title)) {
            myAlertDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            myAlertDialog.setMsg(message);
        }
        myAlertDialog
                .setNegativeButton("",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancel();
                            }
                        })
                .setPositiveButton("",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onSelected("");
                            }
                        });
        myAlertDialog.setCancelable(canCancel);
        myAlertDialog.getNegativeButton().setTextColor(context.getResources().getColor(R.color.action_color));
        myAlertDialog.show();
    }


    /**
     * Sets the four colors the refresh spinner cycles through; a null layout is ignored.
     */
    public static void setRefreshColors(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
        }
    }

    /**
     * Applies the same spinner colors as setRefreshColors and attaches the refresh listener; a
     * null layout is skipped, which lets callers pass an optional layout.
     */
    private static void setupRefresh(SwipeRefreshLayout refreshLayout, ZmRefreshListener refreshListener) {
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    /**
     * Same as setupRefreshWithEmptyView with no separate empty-state layout.
     */
    public static void setupListRefresh(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, ZmRefreshListener refreshListener) {

        setupRefreshWithEmptyView(refreshLayout, listView, refreshListener, null);
    }

    /**
     * One ZmRefreshListener serves both pull-to-refresh on each layout and load-next on the list,
     * so it handles both kinds of reload. The empty layout becomes the list's empty view only when
     * both the list and the layout are non-null, so a refresh gesture still works while the list
     * has no items.
     */
    public static void setupRefreshWithEmptyView(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, ZmRefreshListener refreshListener, SwipeRefreshLayout refreshEmptyLayout) {
        setupRefresh(refreshLayout, refreshListener);
        setupRefresh(refreshEmptyLayout, refreshListener);
        if (listView != null) {
            listView.setOnLoadNextListener(refreshListener);
            if (refreshEmptyLayout != null) {
                listView.setEmptyView(refreshEmptyLayout);
            }
        }
    }

    /**
     * The view's background must be a GradientDrawable (such as a shape drawable); any other
     * background throws ClassCastException. The fill is replaced with the resolved color resource,
     * and clearing the color filter stops an earlier tint from changing the new color.
     */
    public static void setBackgroundColorRes(View view, int colorId) {
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setColor(App.getInstance().getResources().getColor(colorId));
        myGrad.clearColorFilter();
    }

    /**
     * Same as setBackgroundColorRes, but takes a hex string such as "#RRGGBB" or "#AARRGGBB"
     * parsed by Color.parseColor.
     */
    public static void setBackgroundColorHex(View view, String hex) {
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setColor(Color.parseColor(hex));
        myGrad.clearColorFilter();
    }

    /**
     * The text is set before the typeface is applied; the glyph code only displays as an icon once
     * that typeface is in use.
     */
    public static void setIconText(TextView textView, String iconCodeString) {

        textView.setText(iconCodeString);
        TypefaceUtils.applyTypeface(textView);


    }

    //判断app是否在前台显示
    public static boolean isAppInForeground(Context context) {
        // Returns true when a running process whose name equals this package has foreground
        // importance. A null context returns false without asking the system.
        boolean isActive = false;
        if (context != null) {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    //正在使用中
                    isActive = true;
                }
            }
        }
        return isActive;
    }


    //判断等于空
    public static boolean warnIfEmpty(String value, String message) {
        // Returns true after showing the toast when the value is null or empty, so a caller can
        // write "if (warnIfEmpty(x, msg)) return;". A non-empty value returns false and shows
        // nothing.
        boolean result = false;
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show(message);
            result = true;
        }
        return result;
    }

    /**
     * Math.random() is in [0, 1), so the index (int)(r * 10) is always 0..9 and stays inside the
     * ten-character string. A negative count throws NegativeArraySizeException; zero returns an
     * empty array.
     */
    public static char[] randomDigits(int numberOfDigits) {
        char[] digits = new char[numberOfDigits];

        for (int i = 0; i < numberOfDigits; i++) {
            digits[i] = "0123456789".charAt((int) (Math.random() * 10));
        }

        return digits;
    }

    /**
     * Delegates to formatWan, so 15000 becomes "1.50" and 20000 becomes "2".
     */
    public static String formatCount(double amountCount) {

        return formatWan(amountCount);
    }

    /**
     * Builds the eight selectable background colors in a fixed order, with display names read from
     * App resources. Only the first entry, red, is created with true; the other seven are created
     * with false.
     */
    public static List<ColorModel> getColorModels() {
        List<ColorModel> colorModels = new ArrayList<>();
        colorModels.add(new ColorModel(R.color.back_red, true, App.getInstance().getString(R.string.red)));

        colorModels.add(new ColorModel(R.color.back_yellow, false, App.getInstance().getString(R.string.yellow)));

        colorModels.add(new ColorModel(R.color.back_green, false, App.getInstance().getString(R.string.green)));

        colorModels.add(new ColorModel(R.color.back_blue, false, App.getInstance().getString(R.string.blue)));

        colorModels.add(new ColorModel(R.color.back_purple, false, App.getInstance().getString(R.string.purple)));

        colorModels.add(new ColorModel(R.color.back_pink, false, App.getInstance().getString(R.string.pink)));

        colorModels.add(new ColorModel(R.color.back_cyan, false, App.getInstance().getString(R.string.cyan)));

        colorModels.add(new ColorModel(R.color.back_orange, false, App.getInstance().getString(R.string.orange)));
        return colorModels;
    }

    /**
     * Returns true for every locale whose country code from LocaleHelper is not "CN".
     */
    @TargetApi(24)
    public static boolean isOverseasLocale(Context context) {
        return !"CN".equals(LocaleHelper.getLocale(context).getCountry());

    }

    /**
     * Same pattern choice as formatWan but without the division by ten thousand: 1000.0 → "1,000",
     * 0.5 → "0.50", 1234.5 → "1,234.50".
     */
    public static String formatNumber(double count) {
        String amountCountString = String.valueOf(count);
        if (TextUtils.isEmpty(amountCountString)) {
            amountCountString = "0";
        } else {
            DecimalFormat df = new DecimalFormat();
            Number n = null;
            try {
                n = df.parse(amountCountString);
            } catch (ParseException e) {
            }

            df = n.doubleValue() % 1.0 == 0 ? new DecimalFormat("#,###") : n.doubleValue() < 1 ? new DecimalFormat("0.00") :
                    new DecimalFormat("#,###.00");
            amountCountString = df.format(n);
        }
        return amountCountString;
    }

    /**
     * Builds one catalogue entry, reading the name from App resources at call time, so it follows
     * the current language.
     */
    private static LocalDeviceModel createLocalDevice(int icon, int names, String type) {

        LocalDeviceModel localDeviceModel = new LocalDeviceModel();
        localDeviceModel.setIcon(icon);
        localDeviceModel.setName(App.getInstance().getResources().getString(names));
        localDeviceModel.setType(type);
        return localDeviceModel;
    }

    /**
     * The list order is the order in which callers receive device types. The "0001" gateway entry
     * has no case in getDeviceIconModel or getDeviceTypeName, so both return their defaults for
     * it. Several entries reuse R.mipmap.lamp, and "1203" here uses a different string than
     * getDeviceTypeName.
     */
    public static List<LocalDeviceModel> getLocalDeviceList() {
        List<LocalDeviceModel> list = new ArrayList<>();
        list.add(createLocalDevice(R.mipmap.wangguan, R.string.gateway, "0001"));
        list.add(createLocalDevice(R.mipmap.mensuo, R.string.mensuo, "1203"));
        list.add(createLocalDevice(R.mipmap.wenduchuangan, R.string.temperature_sensor, "1211"));
        list.add(createLocalDevice(R.mipmap.plug, R.string.plug, "1218"));
        list.add(createLocalDevice(R.mipmap.magnetometer, R.string.magnetometer, "1208"));
        list.add(createLocalDevice(R.mipmap.leakage, R.string.leakage, "1210"));
        list.add(createLocalDevice(R.mipmap.body_sensor, R.string.body_sensor, "1209"));
        list.add(createLocalDevice(R.mipmap.smoke_sensor, R.string.smoke_sensor, "1220"));
        list.add(createLocalDevice(R.mipmap.lamp, R.string.lamp, "1213"));
        list.add(createLocalDevice(R.mipmap.ammeter, R.string.ammeter, "1206"));
        list.add(createLocalDevice(R.mipmap.access_control, R.string.access_lock, "1221"));
        list.add(createLocalDevice(R.mipmap.lamp, R.string.water_meter, "1207"));
        list.add(createLocalDevice(R.mipmap.switch_open, R.string.switch_name, "1212"));
        list.add(createLocalDevice(R.mipmap.wendu, R.string.tem_sensor, "1215"));
        list.add(createLocalDevice(R.mipmap.lamp, R.string.shock_sensor, "1216"));
        list.add(createLocalDevice(R.mipmap.lamp, R.string.emergency_button_sensor, "1217"));
        list.add(createLocalDevice(R.mipmap.one_key_switch, R.string.one_key_switch, "1228"));
        list.add(createLocalDevice(R.mipmap.two_key_switch, R.string.two_key_switch, "1229"));
        list.add(createLocalDevice(R.mipmap.three_key_switch, R.string.three_key_switch, "1230"));
        list.add(createLocalDevice(R.mipmap.curtain_double, R.string.monorail_smart_curtain_panel, "1242"));
        list.add(createLocalDevice(R.mipmap.curtain_single, R.string.intelligent_curtain_motor, "1246"));
        list.add(createLocalDevice(R.mipmap.touch_wall_socket, R.string.smart_touch_wall_socket, "1232"));
        list.add(createLocalDevice(R.mipmap.smoke_sensor, R.string.co_alarm_sensor, "1243"));
        list.add(createLocalDevice(R.mipmap.car_sensor, R.string.gas_alarm_sensor, "1244"));
        list.add(createLocalDevice(R.mipmap.smoke_sensor, R.string.smoke_alarm_sensor, "1245"));


        return list;
    }
    /**
     * The switch subject is a fixed literal that matches the first case, so the result equals the
     * first case's string, the same value as the initial assignment.
     */
    public static  String getShareExplanation(){
        String shareExplanation = App.getInstance().getString(R.string.zizaiw_share_device_explanation);
        switch ("mivirel"){
            case "mivirel":{
                shareExplanation= App.getInstance().getString(R.string.zizaiw_share_device_explanation);
                break;
            }
            case "mingjia":{
                shareExplanation= App.getInstance().getString(R.string.mingjia_share_device_explanation);
                break;
            }
            case "zhihuijia":{
                shareExplanation= App.getInstance().getString(R.string.zhihuijia_share_device_explanation);
                break;
            }
        }
        return  shareExplanation;
    }
    /**
     * The fixed switch value selects R.mipmap.icon, the same as the initial value. showShareDialog
     * uses it as the QR image's logo bitmap.
     */
    public static  int getShareIconRes(){
        int logoRes=R.mipmap.icon;
        switch ("mivirel"){
            case "mivirel":{
                logoRes= R.mipmap.icon;
                break;
            }
            case "mingjia":{
                logoRes= R.mipmap.icon_mingjia;
                break;
            }
            case "zhihuijia":{
                logoRes= R.mipmap.icon_zhihuijia;
                break;
            }
        }
        return  logoRes;
    }

    /**
     * The fixed switch value selects R.string.app_device_name. The empty initial value is what
     * would be returned for an unmatched value; showShareDialog inserts the result into the share
     * text.
     */
    public static  String getAppDeviceName(){
        String appDeviceName="";
        switch ("mivirel"){
            case "mivirel":{
                appDeviceName= App.getInstance().getString(R.string.app_device_name);
                break;
            }
            case "mingjia":{
                appDeviceName= App.getInstance().getString(R.string. app_mingjia_name);
                break;
            }
            case "zhihuijia":{
                appDeviceName= App.getInstance().getString(R.string.app_zhihuijia_name);
                break;
            }
        }
        return  appDeviceName;
    }
}
