/*
 * Contract for an output sink that is configured for a TrackFormat, fed timed ByteBuffers through
 * handleBuffer, and driven by play, pause, flush, playToEnd and reset, with setters for volume,
 * settings, attributes, session, effect, listener and identity.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MediaRenderer {
    void setSkipSilence(boolean enabled);

    int getFormatSupport(TrackFormat format);

    PlaybackSettings getPlaybackSettings();

    void handleDiscontinuity();

    void play();

    void flush();

    long getCurrentPositionUs(boolean sourceEnded);

    void pause();

    void playToEnd() throws BufferWriteException;

    void reset();

    void setPlayerIdentity(PlayerIdentity playerIdentity);

    void setAudioAttributes(AudioAttrs audioAttributes);

    /**
     * Configuration failures surface as the checked SinkConfigException.
     */
    void configure(TrackFormat format, int bufferSize, int[] outputChannels) throws SinkConfigException;

    void setPlaybackSettings(PlaybackSettings settings);

    boolean supportsFormat(TrackFormat format);

    void setVolume(float volume);

    /**
     * Callers must handle both SinkInitException and BufferWriteException from this call.
     */
    boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs, int count) throws SinkInitException, BufferWriteException;

    void setAuxEffect(AuxEffect effect);

    boolean isEnded();

    boolean hasPendingData();

    void setListener(SinkListener listener);

    void setAudioSessionId(int sessionId);
}
