/*
 * Stores an opcode, a target and two argument objects, and when run casts all three to the types
 * that opcode expects and forwards them. Most opcodes pass the three objects straight to one
 * static method. Opcodes 8 to 11 instead update player analytics inline, feeding a queue tracker
 * or an analytics collector reached through the target. Each run executes one branch, and running
 * again repeats it with the same objects.
 */
package ads.callbacks;

import mediacommon.MediaPlayer;
import mediacommon.PeriodInfo;

import player.DecoderInfo;
import player.EventForwarder;
import player.PlayerLink;
import player.PlayerState;
import player.QueueUpdater;

import mediasource.LoadInfo;
import mediasource.PeriodId;

import adrequest.RequestCallback;
import adrequest.RequestParams;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.PendingEvent;


import tracking.QueueTracker;

import sinks.AudioSinkHolder;
import sinks.VideoSinkHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.d6_2;
import com.inmobi.media.eb_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.gb_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.ld;
import com.inmobi.media.o8_2;
import com.inmobi.media.pc;
import com.inmobi.media.rc;
import com.inmobi.media.w6_2;
import com.inmobi.media.w8_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.a5_2;
import com.ironsource.bk;
import com.ironsource.bm;
import com.ironsource.ek;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.n4_2;
import com.ironsource.n4_2$c;
import com.ironsource.oi;
import com.ironsource.ri;
import com.ironsource.rk;
import com.ironsource.t6_2;
import com.ironsource.t6_2$a;
import com.ironsource.u5_2;
import com.ironsource.wf;
import com.ironsource.z6_2;
import com.onesignal.core.internal.application.impl.n_2;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.internal.m1_2;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import collect.ListBuilder;
import collect.ProcessorList;
import collect.ProcessorListSource;

// Runs one of several deferred calls, chosen by opcode, with a target and two arguments.
public final class CallbackDispatcher implements Runnable {

    /**
     * Chooses the branch in run; any value outside 0 to 28, negative ones included, takes the
     * default branch.
     */
    public final int opcode;
    public final Object target;
    /**
     * The meaning and expected type of both arguments depend on the opcode; a wrong type fails
     * with ClassCastException only when run executes.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Takes the opcode first, whereas ActionDispatcher takes it last.
     */
    public CallbackDispatcher(int opcode, Object target, Object firstArg, Object secondArg){
        this.opcode = opcode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;

    }
    @Override
    public final void run() {
        switch (opcode){
            // Opcodes 0 to 7 and 12 to 28 only cast and forward, passing target, firstArg and
            // secondArg in that order.
            case 0: com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2)target, (RequestParams)firstArg, (RequestCallback)secondArg); break;
            case 1: com.inmobi.ads.controllers.e_2.s((com.inmobi.ads.controllers.a_2)target, (com.inmobi.ads.controllers.e_2)firstArg, (InMobiAdRequestStatus)secondArg); break;
            case 2: d6_2.a((d6_2)target, (gb_2)firstArg, (Context)secondArg); break;
            case 3: eb_2.a((eb_2)target, (w6_2)firstArg, (JSONObject)secondArg); break;
            case 4: h2_2.b_2.a((f2_2)target, (h2_2.b_2)firstArg, (Handler)secondArg); break;
            case 5: ld.b((InMobiUnifiedIdInterface)target, (JSONObject)firstArg, (Error)secondArg); break;
            case 6: o8_2.a((o8_2)target, (w8_2)firstArg, (ViewGroup)secondArg); break;
            case 7: pc.b((String)target, (Map)firstArg, (rc)secondArg); break;
            // Rebuilds the queue tracker from a fresh list: the list is copied into the tracker,
            // its first entry becomes the playing period, and secondArg becomes the reading
            // period.
            case 8: {
                QueueUpdater updater = (QueueUpdater) target;
                ProcessorListSource queue = ((ListBuilder) firstArg).build();
                AnalyticsCollector collector = updater.analytics;
                MediaPlayer mediaPlayer = collector.player;
                // Fails fast with NullPointerException when the collector has no player, before
                // any tracker field changes.
                Objects.requireNonNull(mediaPlayer);
                QueueTracker tracker = collector.queueTracker;
                tracker.queue = ProcessorList.copyOf(queue);
                // With an empty list, playing and reading keep their earlier values and secondArg
                // is never checked, so null is allowed there only in that case.
                if (!queue.isEmpty()) {
                    tracker.playing = (PeriodId) queue.get(0);
                    PeriodId reading = (PeriodId) secondArg;
                    Objects.requireNonNull(reading);
                    tracker.reading = reading;
                }
                // current is looked up only when unset, so an existing value survives a queue
                // change; the tracker is then refreshed from a snapshot of the player, which must
                // be a PlayerState or the cast fails.
                if ((PeriodId) tracker.current == null) {
                    tracker.current = QueueTracker.findCurrent(mediaPlayer, (ProcessorList) tracker.queue, (PeriodId) tracker.playing, (PeriodInfo) tracker.period);
                }
                tracker.update(((PlayerState) mediaPlayer).snapshot());
                break;
            }
            case 9: {
                // firstArg must be a Pair of an Integer and a PeriodId; both parts are unpacked
                // and handed to the collector with the LoadInfo.
                AnalyticsCollector collector = (AnalyticsCollector) ((EventForwarder) target).host.collector;
                Pair pair = (Pair) firstArg;
                collector.dispatch((Integer) pair.first, (PeriodId) pair.second, (LoadInfo) secondArg);
                break;
            }
            case 10: {
                AudioSinkHolder holder = (AudioSinkHolder) target;
                // The holder's listener must be a PlayerLink; the collector is reached through its
                // player.
                PlayerState state = ((PlayerLink) holder.listener).player;
                AnalyticsCollector collector = state.analytics;
                // One event time is taken and used both in the send call and inside the event, so
                // the two agree; this branch sends code 1009 with tag 11, while opcode 11 sends
                // 1017 with tag 9.
                EventTime eventTime = collector.eventTime();
                collector.send(eventTime, 1009, new PendingEvent(eventTime, (androidx.media3.common.b_2) firstArg, (DecoderInfo) secondArg, 11));
                break;
            }
            case 11: {
                VideoSinkHolder holder = (VideoSinkHolder) target;
                PlayerState state = ((PlayerLink) holder.listener).player;
                AnalyticsCollector collector = state.analytics;
                EventTime eventTime = collector.eventTime();
                collector.send(eventTime, 1017, new PendingEvent(eventTime, (androidx.media3.common.b_2) firstArg, (DecoderInfo) secondArg, 9));
                break;
            }
            case 12: com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)target, (String)firstArg, (String)secondArg); break;
            case 13: com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2)target, (com.applovin.impl.sdk.network.d_2)firstArg, (AppLovinPostbackListener)secondArg); break;
            case 14: a5_2.b((a5_2)target, (ImpressionDataListener)firstArg, (ImpressionData)secondArg); break;
            case 15: bk.k((bk)target, (LevelPlayAdInfo)firstArg, (LevelPlayAdError)secondArg); break;
            case 16: bm.P((bm)target, (AdapterNativeAdData)firstArg, (AdapterNativeAdViewBinder)secondArg); break;
            case 17: ek.j((ek)target, (LevelPlayAdError)firstArg, (LevelPlayAdInfo)secondArg); break;
            case 18: ek.v((ek)target, (Activity)firstArg, (String)secondArg); break;
            case 19: n4_2$c.b((n4_2)target, (String)firstArg, (n4_2.d_2)secondArg); break;
            case 20: ri.c((InitRequest)target, (Context)firstArg, (InitListener)secondArg); break;
            case 21: rk.d((Context)target, (LevelPlayInitRequest)firstArg, (LevelPlayInitListener)secondArg); break;
            case 22: t6_2$a.h((t6_2)target, (View)firstArg, (View)secondArg); break;
            case 23: u5_2.I((u5_2)target, (View)firstArg, (FrameLayout.LayoutParams)secondArg); break;
            case 24: z6_2.b((z6_2)target, (oi)firstArg, (wf)secondArg); break;
            case 25: com.monetization.ads.exo.drm.f_2.a_2.c((com.monetization.ads.exo.drm.f_2.a_2)target, (com.monetization.ads.exo.drm.f_2)firstArg, (Exception)secondArg); break;
            case 26: com.monetization.ads.mediation.banner.d_2.b((com.monetization.ads.mediation.banner.d_2)target, (View)firstArg, (com.monetization.ads.mediation.banner.d_2.a_2)secondArg); break;
            case 27: n_2.a((n_2)target, (Runnable)firstArg, (n_2)secondArg); break;
            case 28: com.startapp.sdk.internal.a0_2.a((AdEventListener)target, (Ad)firstArg, (Context)secondArg); break;
            // Reached by every opcode not matched above, so an unknown opcode still casts its
            // target to BannerListener.
            default: m1_2.a((BannerListener)target, (View)firstArg, (Context)secondArg); break;
        }
    }

}
