package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.log4j.Logger;

/**
 * SCSAudioTest class.
 * 
 */
public class SCSAudioTest implements SCSSecurityModuleDefs {

    private static String wavFileName = "resources/audio/SampleAudio.wav";
    private int bytesRead = 0;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private SCSDiagsLocaleInfo localeInfo;
    // Read wave data from the audio file into our buffer. 512KB
    private byte[] buffer = new byte[512 * 1024];
    // Sets up a data line that can be written to. Container for an input audio
    // stream, consisting of a buffer and a few state fields
    private SourceDataLine srcDataLine = null;
    private AudioInputStream audioInputStream = null;
    // Defines the encoding of a sound stream.
    private AudioFormat audioFormat;
    private DataLine.Info info;
    private URL audioUrl = null;

    /*
     * Constructor
     */
    public SCSAudioTest() {
        localeInfo = SCSDiagsLocaleInfo.getInstance();
        audioUrl = this.getClass().getClassLoader().getResource(wavFileName);
    }// Constructor

    public void testAudio() {
        bytesRead = 0;
        srcDataLine = null;
        audioInputStream = null;
        try {
            audioInputStream = AudioSystem.getAudioInputStream(audioUrl);
            // get the AudioFormat for the AudioInputStream
            audioFormat = audioInputStream.getFormat();
            // Sets up a data line that can be written to.
            info = new DataLine.Info(SourceDataLine.class, audioFormat);
            srcDataLine = (SourceDataLine) AudioSystem.getLine(info);
            // Opens the data line with the appropriate format
            srcDataLine.open(audioFormat);
        } catch (UnsupportedAudioFileException uafe) {
            log.error("testAudio() : UnSupported Audio File Format : "
                            + wavFileName);
            log.error("Unsupported Audio File Exception Trace      : ", uafe);
            SCSDiagsErrorHandler.showErrorMsg(
                            localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("AudioTestUnsupportedFormat"));
            return;
        } catch (IOException ioe) {
            log.error("testAudio() : IOException ");
            log.error("IO Exception Trace      : ", ioe);
            SCSDiagsErrorHandler.showErrorMsg(
                            localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("AudioTestUnableToPlay"));
            return;
        } catch (LineUnavailableException lue) {
            log.error("testAudio() : Line Unavailable For : " + wavFileName);
            log.error("Line Unavailable Exception Trace      : ", lue);
            SCSDiagsErrorHandler.showErrorMsg(
                            localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("AudioTestLineUnavailable"));
            return;
        } catch (Exception ex) {
            log.error("testAudio() : General Exception ");
            log.error("General Exception Trace      : ", ex);
            SCSDiagsErrorHandler.showErrorMsg(
                            localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("AudioTestUnableToPlay"));
            return;
        }
        // Starts line
        srcDataLine.start();
        // Continues data line I/O until its _audioInputStream_ is at end of
        // stream.
        try {
            while (bytesRead != -1) {
                bytesRead = audioInputStream.read(buffer, 0, buffer.length);
                if (bytesRead >= 0) {
                    // Writes
                    // audio
                    // data
                    // to
                    // mixer
                    srcDataLine.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException ioe) {
            log.error("testAudio() : IO Exception While Reading Audio Input Stream");
            log.error("IO Exception Trace      : ", ioe);
            SCSDiagsErrorHandler.showErrorMsg(
                            localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("AudioTestUnableToPlay"));
        } finally { // Block stops data output and releases resources
            srcDataLine.drain();
            srcDataLine.close();
            try {
                // Always close the AudioInputStream.
                audioInputStream.close();
            } catch (IOException ioe) {
                log.error("Error Closing Audio Input Stream;");
            }
        }
    }// testAudio

}// SCSAudioTest
