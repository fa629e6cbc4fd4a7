/*
 * Sends Wi-Fi credentials over UDP by encoding them into the destination IP addresses, not the
 * payload. buildPacket lays out the SSID and password, buildAddresses splits that buffer plus a
 * CRC into 4-byte addresses, and sendConnectRequest loops over them on an IO thread until stop()
 * is called. Afterwards it closes the socket and dismisses the dialog on the main thread.
 */
package com.mivirel.device.utils;

import android.util.Log;

import com.mivirel.device.widget.myDialog.MyImageMsgDialog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过UDP组播发送WiFi配网信息
 */

public class UdpConnectUtils {

    public static final String UDP_TAG = "UdpThread";
    private static final String WIFI_TAG = "Connect Wifi";

    /**
     * Static, so stop() on any instance ends the send loop of every instance.
     */
    private static volatile boolean mStopped = false;
    private DatagramSocket mSocket = null;
    private static DatagramPacket mPacket = null;

    /**
     * 计算crc 校验码
     *
     * @param pData    要做校验的数据的首地址
     * @param uiSize   输入：要做crc 校验的字节数，范围是[0,max)
     * @param puiCheck 输出：校验码字节
     * @return 错误代码 0- 正确，其它代表出错
     */
    public static int crc16(byte[] pData, int uiSize, byte[] puiCheck) {
        int i;
        int iBit;
        int iFlag; //状态标识
        // The CRC starts at 0xFFFF and is processed one bit at a time, shifting right and XOR-ing
        // with 0xA001 whenever the low bit was set.
        int uiCheck = 0x0000ffff;

        // With a size of zero, puiCheck is left untouched. Every path returns 0.
        if (uiSize == 0)
            return 0;
        for (i = 0; i < uiSize; i++) {
            uiCheck ^= pData[i] & 0xFF;
            for (iBit = 0; iBit < 8; iBit++) {
                iFlag = uiCheck & 0x0001;
                if (iFlag != 0) {
                    uiCheck >>= 1;
                    uiCheck ^= 0xa001;
                } else {
                    uiCheck >>= 1;
                }
            }
        }
        // The check value is written low byte first.
        puiCheck[0] = (byte) (uiCheck & 0xff);
        puiCheck[1] = (byte) (uiCheck >> 8);
        return 0;
    }

    /**
     * 构建发送数据包
     */
    private byte[] buildPacket(byte[] ssid, byte[] passwd) {
        byte[] buffer = new byte[3 + ssid.length + passwd.length];
        int i = 0;
        // The packet is two fixed header bytes, one SSID length byte, the SSID, then the password.
        // The password length is not stored, so the password runs to the end of the buffer.
        buffer[i++] = (byte) 0xF3;
        buffer[i++] = (byte) 0xF4;
        // Only the low 8 bits of the SSID length are kept.
        buffer[i++] = (byte) (ssid.length & 0xff);
        for (int k = 0; k < ssid.length; k++) {
            buffer[i++] = ssid[k];
        }
        for (int k = 0; k < passwd.length; k++) {
            buffer[i++] = passwd[k];
        }
        return buffer;
    }

    /**
     * 构建发送数据地址
     */
    private InetAddress[] buildAddresses(byte[] data) {
        InetAddress[] addresses;
        byte[] tmp;
        // An odd-length buffer gets one zero pad byte so the data splits evenly into pairs, and
        // two bytes are always reserved at the end for the CRC.
        if (data.length % 2 == 1) {
            tmp = new byte[data.length + 1 + 2];
            for (int i = 0; i < data.length; i++) {
                tmp[i] = data[i];
            }
            tmp[data.length] = 0x00;
        } else {
            tmp = new byte[data.length + 2];
            for (int i = 0; i < data.length; i++) {
                tmp[i] = data[i];
            }
        }
        byte[] crcValue = new byte[2];
        // The CRC covers everything except the reserved tail, including any pad byte. Example:
        // SSID "ab" and password "12" give a 7-byte packet, padded to 8, plus 2 CRC bytes, for 10
        // bytes and 5 addresses.
        crc16(tmp, tmp.length - 2, crcValue);
        tmp[tmp.length - 2] = crcValue[0];
        tmp[tmp.length - 1] = crcValue[1];
        addresses = new InetAddress[tmp.length / 2];
        byte[] buffer = new byte[4];
        buffer[0] = (byte) 0xEF;
        // Each address is 0xEF, a sequence byte, then two data bytes. The last address also has
        // 0x40 set in its sequence byte, so in the 5-address example it carries 0x44.
        for (int i = 0; i < addresses.length; i++) {
            buffer[2] = tmp[i * 2];
            buffer[3] = tmp[i * 2 + 1];
            byte sn = (byte) (i & 0xff);
            if (i == (addresses.length - 1)) {
                sn |= 0x40;
            }
            buffer[1] = sn;
            try {
                // The same 4-byte buffer is reused each time; an UnknownHostException is only
                // printed and leaves that array slot null.
                addresses[i] = InetAddress.getByAddress(buffer);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        return addresses;
    }

    private void openSocket() throws SocketException {
        Log.d(UDP_TAG, "udp connect");
        // Binds a fixed local port, so a second concurrent send, or any other socket already on
        // that port, makes this throw.
        mSocket = new DatagramSocket(4560);//打开发送数据包端口
    }

    public void stop() {
        mStopped = true;
    }

    public void sendConnectRequest(final MyImageMsgDialog dialog, final String ssid, final String password) {
        // Reset before subscribing so that a stop() from an earlier run does not end this one at
        // once.
        mStopped = false;//数据包发送状态标识
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    openSocket();
                    byte[] ssidBytes = ssid.getBytes();
                    byte[] passwdBytes = password.getBytes();
                    byte[] buffer = buildPacket(ssidBytes, passwdBytes);
                    InetAddress[] addresses = buildAddresses(buffer);
                    // The zero-filled 20-byte buffer is sent with its length set to 10 on every
                    // round; the credentials travel only in the destination addresses.
                    byte[] data = new byte[20];
                    mPacket = new DatagramPacket(data, data.length);
                    mPacket.setData(data);
                    mPacket.setPort(6000);
                    // Every address is sent in order, with about a 10 ms pause between rounds,
                    // until stop() sets the flag. Only then are onNext and onCompleted delivered.
                    while (!mStopped) {
                        Log.i(WIFI_TAG, WIFI_TAG + " " + mStopped);
                        mPacket.setLength(10);
                        for (int i = 0; i < addresses.length; i++) {
                            mPacket.setAddress(addresses[i]);//逐个向组播地址发送数据
                            mSocket.send(mPacket);
                        }
                        Thread.sleep(10);
                    }
                    subscriber.onNext("ok");
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                } catch (UnknownHostException e) {
                    subscriber.onError(e);
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // The socket is closed on success and on every caught failure, so a later call
                    // can bind the port again.
                    if (mSocket != null) {
                        mSocket.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, such as the port being unavailable, only dismisses the
                        // dialog; the error itself is not shown or logged here.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(String s) {
                        dialog.dismiss();
                    }
                });
    }
}
