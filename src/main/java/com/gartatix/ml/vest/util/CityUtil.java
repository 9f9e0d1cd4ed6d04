/*
 * Looks up the city of the device's most recent cached location and saves it with SPUtils under
 * "city". It does nothing without fine-location permission, a cached fix or a geocoder. No new
 * location request is made, and the value is written later on a background thread; any failure
 * there leaves the old value.
 */
package com.gartatix.ml.vest.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.gartatix.ml.util.SPUtils;

import java.util.List;

public class CityUtil {

    /** Stores the city of the last known location in SP "city", when location may be read. */
    public static void getCity(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // Scans only enabled providers and keeps the newest fix by getTime, so a gps fix at 10:00
        // and a network fix at 10:05 give the network one.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        if (last == null || !Geocoder.isPresent()) {
            return;
        }
        final Location loc = last;
        // The application context lets the thread run without holding the activity.
        final Context app = activity.getApplicationContext();
        // The geocoder may go to the network: off the main thread.
        new Thread(() -> {
            try {
                // Asks for at most one address for the coordinates.
                List<Address> list = new Geocoder(app).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                // A missing locality stores nothing, so an earlier city remains in place.
                if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                    SPUtils.setParam("city", list.get(0).getLocality());
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
