/*
 * Replacement for com.google.speech.levelmeter's listener: it is handed each frame of audio samples.
 */
package com.google.speech.levelmeter;

public interface b {

    void a(short[] samples);
}
