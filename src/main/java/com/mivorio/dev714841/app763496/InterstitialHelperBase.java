/*
 * Runs a caller's action at a point set by getState(), which subclasses return and which is
 * compared with ActionTiming values. showInterstitial stores the action and may run it before the
 * ad, right away when no ad is available or the timing is AFTER_SHOW, or later through onAdShown
 * and onAdFailed, which subclasses call when the ad reports back. Each of these paths reports to
 * AdManager.onInterstitialFinished. Static fields hold an application context and audio-pause
 * state shared by all helpers, and AudioServiceReceiver stores the paused audio item when a pause
 * was requested.
 */
package com.mivorio.dev714841.app763496;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    boolean enabled = true;
    static AudioServiceReceiver audioServiceReceiver;
    /**
     * Read and cleared by AudioServiceReceiver, so only the first Paused broadcast after it is set
     * records pausedAudio.
     */
    static boolean audioPausePending;
    static AudioItem pausedAudio;
    private Runnable pendingAction;

    protected abstract boolean isAvailable();

    protected abstract boolean isLoaded();

    protected abstract void loadAd();

    protected abstract boolean isReadyFor(Activity activity);

    protected abstract int getState();

    protected void onAdHidden() {
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String action = intent.getStringExtra("");
                // valueOf throws IllegalArgumentException if the extra does not name a
                // PlaybackState constant. Only Paused is acted on.
                switch (AudioPlaybackService.PlaybackState.valueOf(action)) {
                    case Paused:
                        if (InterstitialHelperBase.audioPausePending) {
                            InterstitialHelperBase.pausedAudio = intent.getParcelableExtra("");
                            InterstitialHelperBase.audioPausePending = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public final boolean showInterstitial(Runnable action) {
        this.pendingAction = action;
        // With BEFORE_SHOW, the action runs and completion is reported before availability is even
        // checked, so the later runPendingAction call finds nothing to run.
        if (getState() == ActionTiming.BEFORE_SHOW) {
            runPendingAction();
            AdManager.onInterstitialFinished();
        }
        boolean available = isAvailable();
        // Returns early with the action still stored when an ad is available and the timing is not
        // AFTER_SHOW, leaving it to onAdShown or onAdFailed. For example, with AFTER_SHOW and an
        // ad available, the action runs here and true is returned.
        if (available && getState() != ActionTiming.AFTER_SHOW) {
            return available;
        }
        runPendingAction();
        AdManager.onInterstitialFinished();
        return available;
    }

    protected final void onAdShown() {
        // Only the two ON_AD_SHOWN timings run the action when the ad is shown; the other timings
        // leave it stored.
        if (getState() == ActionTiming.ON_AD_SHOWN || getState() == ActionTiming.ON_AD_SHOWN_OR_FAILED) {
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }

    protected final void onAdFailed() {
        // Under ON_AD_SHOWN a failure does not run the action. It stays stored until the next
        // showInterstitial call replaces it.
        if (getState() == ActionTiming.ON_AD_SHOWN_OR_FAILED) {
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }

    // Runs the pending action at most once.
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }
}
