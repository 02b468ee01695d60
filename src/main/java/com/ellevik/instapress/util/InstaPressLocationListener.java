/*
 * Keeps the most recent location fix and copies each new fix's latitude and longitude into the
 * stored AdStat record. getLocation falls back to the last known network-provider fix when no
 * update has arrived yet.
 */
package com.ellevik.instapress.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.dao.AdStatDao;
import com.ellevik.instapress.model.AdStat;

public class InstaPressLocationListener implements LocationListener {

    private InstaPressApplication application;

    private Location lastLocation;

    public InstaPressLocationListener(InstaPressApplication application) {
        this.application = application;
    }

    @Override
    public void onLocationChanged(Location loc) {
        lastLocation = loc;
        // The record is read, given the new coordinates and written back through the DAO.
        AdStat adStat = application.getDao(AdStatDao.class).getStat();
        adStat.setLatitude(loc.getLatitude());
        adStat.setLongitude(loc.getLongitude());
        application.getDao(AdStatDao.class).update(adStat);
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    public Location getLocation() {
        // Queried lazily. If the network provider has no fix this returns null, and the next call
        // queries again.
        if (lastLocation == null) {
            LocationManager locationManager = (LocationManager) application
                    .getSystemService(Context.LOCATION_SERVICE);
            lastLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        return lastLocation;
    }
}
