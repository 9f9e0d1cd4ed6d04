// Stand-in for the SVGAPlayer library's SVGAParser (not served by any registry): reads an
// animation file from the assets and hands an SVGAVideoEntity (or an error) to the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (InputStream in = context.getAssets().open(name)) {
            byte[] buf = new byte[8192];
            while (in.read(buf) > 0) ; // the whole file must be readable
            entity = new SVGAVideoEntity();
        } catch (IOException e) {
            android.util.Log.e("SVGAParser", "cannot read asset " + name, e);
        }
        final SVGAVideoEntity result = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (result != null) callback.onComplete(result);
            else callback.onError();
        });
    }
}
