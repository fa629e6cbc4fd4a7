/*
 * Shows an action sheet for one device, titled with its localized type name and its own name. Each
 * of the four entries forwards to one callback on the supplied QuadActionListener.
 */
package com.mivirel.device.utils;

import android.app.Activity;

import com.mivirel.device.R;
import com.mivirel.device.utils.listener.QuadActionListener;
import com.mivirel.device.widget.myDialog.ActionSheetDialog;

public class DeviceMenuUtils {

    public static void showDeviceMenu(final Activity activity,String deviceName,String deviceType,final QuadActionListener listener){
        // The raw type string is turned into a display name so the title reads "<type
        // name>：<device name>" with a full-width colon.
        String deviceTypeName = DeviceViewUtils.getDeviceTypeName(activity, deviceType);
        // The sheet is built in this order: init(), then the title, then the items, then show()
        // last.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).init();
        dialog.setTitle(deviceTypeName+"："+deviceName);
        // Items appear in the order they are added: rename, change background color, share,
        // delete. The item index passed as `which` is ignored because each handler is bound to one
        // callback.
        dialog.addSheetItem(activity.getString(R.string.change_name), ActionSheetDialog.SheetItemColor.ActionColor,
                new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        // listener is only dereferenced when an item is tapped, so a null listener
                        // fails at tap time, not when the sheet is built.
                        listener.onRename();
                    }
                });
        dialog.addSheetItem(activity.getString(R.string.change_device_background_color), ActionSheetDialog.SheetItemColor.ActionColor,
                new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onChangeColor();
                    }
                });
        dialog.addSheetItem(activity.getString(R.string.share_device), ActionSheetDialog.SheetItemColor.ActionColor,
                new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onShare();
                    }
                });
        dialog.addSheetItem(activity.getString(R.string.delete_device), ActionSheetDialog.SheetItemColor.ActionColor,
                new ActionSheetDialog.OnSheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onDelete();
                    }
                });
        // The sheet is marked cancelable; no listener callback is wired for that path.
        dialog.setCancelable(true);
        dialog.show();
    }
}
