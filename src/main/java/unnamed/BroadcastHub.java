/*
 * Holds one shared registry that wraps each Receiver in a platform BroadcastReceiver. The wrapper
 * is registered on the application context as not exported to other apps. The map from Receiver to
 * wrapper lets unregister find the platform object again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnezo.comm.widget.global.app.BaseApp;

import java.util.HashMap;
import java.util.Map;

/** Registers the widgets' broadcast receivers with the application. */
public class BroadcastHub {
    public static final BroadcastHub INSTANCE = new BroadcastHub();
    private final Map<Receiver, BroadcastReceiver> registered = new HashMap<>();

    public abstract static class Receiver {
        public abstract void onReceive(Context context, Intent intent);
    }

    public synchronized void register(IntentFilter filter, Receiver receiver) {
        // A second registration first drops the receiver's earlier wrapper, so each Receiver holds
        // at most one registration and only the newest filter applies.
        unregister(receiver);
        BroadcastReceiver platform = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        registered.put(receiver, platform);
        BaseApp.instance.registerReceiver(platform, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public synchronized void unregister(Receiver receiver) {
        BroadcastReceiver platform = registered.remove(receiver);
        // Receivers that are unknown or already removed are skipped rather than passed to
        // unregisterReceiver.
        if (platform != null) {
            BaseApp.instance.unregisterReceiver(platform);
        }
    }
}
