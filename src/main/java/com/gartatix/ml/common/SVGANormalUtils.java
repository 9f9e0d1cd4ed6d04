/*
 * Plays an SVGA animation from the app's assets on a given view. The one lazily made instance
 * builds a new parser from the view's context on each call, decodes the named asset, and on
 * completion sets the result on the view and starts it looping.
 */
package com.gartatix.ml.common;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** Plays SVGA animations from the assets. */
public class SVGANormalUtils {
    private static SVGANormalUtils instance;

    public static synchronized SVGANormalUtils getInstance() {
        if (instance == null) {
            instance = new SVGANormalUtils();
        }
        return instance;
    }

    /** Decodes the asset and plays it on view, looping. */
    public void loadAssetsFile(String name, final SVGAImageView view) {
        new SVGAParser(view.getContext()).decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVideoItem(videoItem);
                // A loop count of 0 keeps the animation repeating until the view stops it.
                view.setLoops(0);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }
}
