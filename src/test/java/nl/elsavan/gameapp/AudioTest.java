package nl.elsavan.gameapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 17: sound and music. OpenAL Soft plays into target/audio-out.wav (see alsoft.conf), so the
 * music really plays on a machine without a sound card.
 */
class AudioTest {

    /** Writes a WAV of one second of a 440 Hz tone, 16-bit mono at 22050 Hz. */
    static String writeTone() {
        int rate = 22050;
        // A 44-byte header plus two bytes per sample for one second.
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * rate).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts all bytes after its first 8: 36 of header plus the data. Then PCM
        // (1), one channel, the rate, byte rate 2 * rate, block size 2 and 16 bits.
        wav.put("RIFF".getBytes()).putInt(36 + 2 * rate).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * rate);
        // Amplitude 8000 of a possible 32767 keeps the tone well clear of clipping.
        for (int i = 0; i < rate; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        Gdx.files.local(testFile("tone.wav")).writeBytes(wav.array(), false);
        return testFile("tone.wav");
    }

    @Test
    void musicPlaysAndStops() {
        onRender(() -> {
            // Names ignore case: added as "Tune", found as "tune" and "TUNE".
            GameApp.addMusic("Tune", writeTone());
            assertTrue(GameApp.hasMusic("tune"));
            Music tune = GameApp.getMusic("TUNE");
            GameApp.playMusic("tune", true);
            assertTrue(tune.isPlaying());
            // playing music keeps its looping and volume
            GameApp.playMusic("tune", false, 0.5f);
            assertTrue(tune.isLooping());
            assertEquals(1, tune.getVolume());
            GameApp.stopMusic("tune");
            assertFalse(tune.isPlaying());

            GameApp.playMusic("tune", false, 0.5f);
            assertFalse(tune.isLooping());
            assertEquals(0.5f, tune.getVolume());
            GameApp.stopAllAudio();
            assertFalse(tune.isPlaying());
            GameApp.playMusic("tune", true);
            GameApp.stopAllMusic();
            assertFalse(tune.isPlaying());

            // a second add replaces the music
            GameApp.addMusic("tune", testFile("tone.wav"));
            assertNotSame(tune, GameApp.getMusic("tune"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.playMusic("nope", true));
        });
    }

    @Test
    void soundsPlayWithAnIdThatStopsThem() {
        onRender(() -> {
            GameApp.addSound("Beep", writeTone());
            assertTrue(GameApp.hasSound("BEEP"));
            long id = GameApp.playSound("beep");
            // -1 is the id libGDX returns when a sound could not be played.
            assertNotEquals(-1, id);
            assertNotEquals(-1, GameApp.playSound("beep", 0.5f));
            GameApp.stopSound(id);
            GameApp.stopAllSounds();
            // a file that fails to load leaves the sound under the name as it was
            Sound beep = GameApp.getSound("beep");
            assertThrows(GdxRuntimeException.class, () -> GameApp.addSound("beep", testFile("missing.wav")));
            assertSame(beep, GameApp.getSound("beep"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.playSound("nope"));
        });
    }
}
