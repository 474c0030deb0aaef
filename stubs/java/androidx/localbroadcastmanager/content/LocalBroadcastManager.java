package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.localbroadcastmanager: broadcasts sent in the process reach the receivers
 * registered with a matching filter, on the main thread.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final List<Object[]> receivers = new ArrayList<>();
    private final List<Intent> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        executePendingBroadcasts();
        return true;
    });

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[] {receiver, filter});
    }

    /**
     * Every intent is queued and returns nothing, unlike the library, whose sendBroadcast matches
     * receivers at once, queues only on a match and returns whether any receiver matched.
     */
    public synchronized void sendBroadcast(Intent intent) {
        pending.add(intent);
        handler.sendEmptyMessage(1);
    }

    public void executePendingBroadcasts() {
        List<Intent> intents;
        List<Object[]> targets;
        synchronized (this) {
            intents = new ArrayList<>(pending);
            pending.clear();
            targets = new ArrayList<>(receivers);
        }
        for (Intent intent : intents) {
            for (Object[] target : targets) {
                IntentFilter filter = (IntentFilter) target[1];
                if (filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                    ((BroadcastReceiver) target[0]).onReceive(context, intent);
                }
            }
        }
    }
}
