/*
 * Stand-in for the lane's speaker (the sound device the diagnostics audio test plays to), for
 * machines without one. Registered as a javax.sound MixerProvider (META-INF/services); Java Sound
 * lists the JDK's own devices first, so this mixer is only used where no sound device exists.
 * Its source data lines take PCM audio at the format's real rate and play it to nowhere; closing a
 * line prints how much was played.
 */
package standin.scs;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SpeakerStandIn extends MixerProvider
{
    static final Mixer.Info INFO = new Mixer.Info("Lane speaker stand-in", "stand-in",
            "plays PCM audio to nowhere at its real rate", "1.0") { };

    private static final int NS = AudioSystem.NOT_SPECIFIED;

    private static final DataLine.Info LINE_INFO = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
            new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, NS, NS, NS, NS, false),
            new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, NS, NS, NS, NS, true),
            new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, NS, NS, NS, NS, NS, false),
            new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, NS, NS, NS, NS, NS, true) }, NS, NS);

    public Mixer.Info[] getMixerInfo()
    {
        return new Mixer.Info[] { INFO };
    }

    public Mixer getMixer(Mixer.Info info)
    {
        if (info == null || info.equals(INFO))
            return new SpeakerMixer();
        throw new IllegalArgumentException("not this provider's mixer: " + info);
    }

    /** Parts of Line with no controls and no listeners. */
    abstract static class PlainLine implements Line
    {
        protected volatile boolean open;

        public boolean isOpen()
        {
            return open;
        }

        public Control[] getControls()
        {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type control)
        {
            return false;
        }

        public Control getControl(Control.Type control)
        {
            throw new IllegalArgumentException("no controls");
        }

        /**
         * Listeners are dropped here, so no LineEvent (OPEN, CLOSE, START, STOP) ever reaches
         * them, unlike Java Sound's own lines, which report those events to registered listeners.
         */
        public void addLineListener(LineListener listener)
        {
        }

        public void removeLineListener(LineListener listener)
        {
        }
    }

    static class SpeakerMixer extends PlainLine implements Mixer
    {
        public Mixer.Info getMixerInfo()
        {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo()
        {
            return new Line.Info[] { LINE_INFO };
        }

        public Line.Info[] getTargetLineInfo()
        {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info)
        {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info)
        {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info)
        {
            return info.matches(LINE_INFO);
        }

        public Line getLine(Line.Info info) throws LineUnavailableException
        {
            if (!isLineSupported(info))
                throw new IllegalArgumentException("not supported: " + info);
            return new SpeakerLine();
        }

        public int getMaxLines(Line.Info info)
        {
            return isLineSupported(info) ? NS : 0;
        }

        /**
         * This always gives an empty array, even while lines from getLine are open, unlike the
         * Mixer contract, which lists the source lines currently open on the mixer.
         */
        public Line[] getSourceLines()
        {
            return new Line[0];
        }

        public Line[] getTargetLines()
        {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync)
        {
            throw new IllegalArgumentException("no synchronization");
        }

        public void unsynchronize(Line[] lines)
        {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
        {
            return false;
        }

        public Line.Info getLineInfo()
        {
            return new Line.Info(Mixer.class);
        }

        public void open()
        {
            open = true;
        }

        public void close()
        {
            open = false;
        }
    }

    /** A source line that consumes the written frames at the format's frame rate. */
    static class SpeakerLine extends PlainLine implements SourceDataLine
    {
        private AudioFormat format;
        private int bufferSize;
        private volatile long frames;
        private long startNanos;
        private volatile boolean running;

        public Line.Info getLineInfo()
        {
            return LINE_INFO;
        }

        public void open() throws LineUnavailableException
        {
            open(new AudioFormat(44100f, 16, 2, true, false));
        }

        public void open(AudioFormat format) throws LineUnavailableException
        {
            open(format, (int) Math.max(format.getFrameSize(), format.getFrameRate() / 2) * Math.max(1, format.getFrameSize()));
        }

        public synchronized void open(AudioFormat format, int bufferSize) throws LineUnavailableException
        {
            if (format.getFrameRate() <= 0 || format.getFrameSize() <= 0)
                throw new IllegalArgumentException("frame rate and size needed: " + format);
            this.format = format;
            this.bufferSize = bufferSize;
            frames = 0;
            startNanos = 0;
            open = true;
        }

        public synchronized void close()
        {
            if (open && frames > 0)
                System.out.println("Lane speaker stand-in: played " + frames + " frames ("
                        + Math.round(frames * 1000 / format.getFrameRate()) + " ms) of " + format);
            open = false;
            running = false;
        }

        public int write(byte[] b, int off, int len)
        {
            if (!open)
                throw new IllegalStateException("line not open");
            // A trailing partial frame is silently cut off and the shorter count returned, unlike
            // SourceDataLine.write in Java Sound, which throws IllegalArgumentException when len
            // is not a whole number of frames.
            int n = len - len % format.getFrameSize();
            synchronized (this) {
                // after an idle gap the clock restarts where the written frames end
                if (getLongFramePosition() >= frames)
                    startNanos = System.nanoTime() - (long) (frames * 1e9 / format.getFrameRate());
                frames += n / format.getFrameSize();
            }
            waitUntilPlayed(bufferFrames());
            return n;
        }

        private long bufferFrames()
        {
            return bufferSize / format.getFrameSize();
        }

        /** Sleeps until no more than the given number of written frames are still to play. */
        private void waitUntilPlayed(long leftFrames)
        {
            try {
                while (open) {
                    long ahead = frames - getLongFramePosition();
                    if (ahead <= leftFrames)
                        return;
                    Thread.sleep(Math.max(1, (long) ((ahead - leftFrames) * 1000 / format.getFrameRate())));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void drain()
        {
            waitUntilPlayed(0);
        }

        public synchronized void flush()
        {
            frames = getLongFramePosition();
        }

        /**
         * Start and stop only set the flag that isRunning reads; the play clock in
         * getLongFramePosition runs from the first write regardless. Written frames are therefore
         * consumed even before start or after stop, unlike a real line, which plays nothing until
         * started and pauses on stop.
         */
        public void start()
        {
            running = true;
        }

        public void stop()
        {
            running = false;
        }

        public boolean isRunning()
        {
            return running && frames > getLongFramePosition();
        }

        public boolean isActive()
        {
            return isRunning();
        }

        public AudioFormat getFormat()
        {
            return format;
        }

        public int getBufferSize()
        {
            return bufferSize;
        }

        public int available()
        {
            return (int) Math.max(0, bufferSize - (frames - getLongFramePosition()) * format.getFrameSize());
        }

        public int getFramePosition()
        {
            return (int) getLongFramePosition();
        }

        public synchronized long getLongFramePosition()
        {
            if (startNanos == 0)
                return 0;
            long played = (long) ((System.nanoTime() - startNanos) / 1e9 * format.getFrameRate());
            return Math.min(frames, played);
        }

        public long getMicrosecondPosition()
        {
            return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
        }

        public float getLevel()
        {
            return AudioSystem.NOT_SPECIFIED;
        }
    }
}
