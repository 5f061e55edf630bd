// Stand-in for the cafe.adriel android-audio-recorder library (not served by any registry): the
// number of recorded channels.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel {
    STEREO(2);

    public final int channels;

    AudioChannel(int channels) {
        this.channels = channels;
    }
}
