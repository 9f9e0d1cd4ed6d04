// Stand-in for the SVGAPlayer library's SVGAVideoEntity (not served by any registry): a parsed
// animation. The stand-in does not decode the SVGA format; every animation has a fixed length
// (FRAMES frames at FPS frames per second).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public static final int FPS = 20, FRAMES = 40;

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return FRAMES;
    }
}
