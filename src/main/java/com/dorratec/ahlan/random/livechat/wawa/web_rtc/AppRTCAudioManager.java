/*
 * Switches the phone into in-call audio and routes it to the speaker or to a plugged-in wired
 * headset, following headset plug broadcasts for as long as it runs. start() saves the current
 * mode and speaker flag, then reports the chosen device at once and again on each plug change;
 * stop() undoes this. Calls must pair: stop() without an earlier start() fails to unregister the
 * receiver.
 */
package com.dorratec.ahlan.random.livechat.wawa.web_rtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.EnumSet;
import java.util.Set;

/**
 * Puts the audio into communication mode for a call: the speaker, or the wired headset while one
 * is plugged in. stop() restores the earlier mode and speaker state.
 */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private int savedAudioMode;
    private boolean savedSpeakerphoneOn;

    /**
     * The plug broadcast's "state" extra is 1 with a headset in and 0 when it is removed; a
     * missing extra reads as 0, which selects the speaker.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectDevice(intent.getIntExtra("state", 0) == 1);
        }
    };

    private AppRTCAudioManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        // Must be set before selectDevice runs, since it reports through this listener.
        this.events = events;
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        selectDevice(audioManager.isWiredHeadsetOn());
        // The receiver is registered last; because the plug broadcast is sticky, the current state
        // may be delivered once more right after registering.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void stop() {
        context.unregisterReceiver(headsetReceiver);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedAudioMode);
    }

    private void selectDevice(boolean wiredHeadset) {
        audioManager.setSpeakerphoneOn(!wiredHeadset);
        events.onAudioDeviceChanged(wiredHeadset ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE,
                wiredHeadset ? EnumSet.of(AudioDevice.WIRED_HEADSET) : EnumSet.of(AudioDevice.SPEAKER_PHONE, AudioDevice.EARPIECE));
    }
}
