// Stand-in for the EasyNDK bridge's Java side: the game's native code calls RecieveCppMessage with a
// method name and its JSON parameters, and the receiver's public method of that name gets them.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object reciever) {
        receiver = reciever;
    }

    public static void RecieveCppMessage(final String methodName, final String params) {
        final Object target = receiver;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    target.getClass().getMethod(methodName, JSONObject.class)
                            .invoke(target, new JSONObject(params));
                } catch (Exception e) {
                    throw new RuntimeException("NDK call " + methodName + " failed", e);
                }
            }
        });
    }
}
