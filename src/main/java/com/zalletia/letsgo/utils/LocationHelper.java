/*
 * Requests a single high-accuracy device location with address data through the AMap location
 * client. Each successful result goes to one registered LocationListener. startLocation creates
 * and starts the client only when none exists, and stopLocation destroys it so a later start
 * builds a fresh one. Errors and null results are shown as toasts and never reach the listener.
 */
package com.zalletia.letsgo.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.views.notification.ToastFactory;

public class LocationHelper {

    private LatLonPoint latLonPoint;

    private AMapLocationClientOption clientOption;

    private AMapLocationClient locationClient;

    public void setLocationListener(LocationListener listener) {
        // Setting the listener and delivering a fix both lock the same class object, so replacing
        // the listener never overlaps a callback.
        synchronized (LocationListener.class) {
            locationListener = listener;
        }
    }

    private LocationListener locationListener;

    private LatLonPoint updateLatLonPoint(double latitude, double longitude) {
        latLonPoint = new LatLonPoint(latitude, longitude);
        return latLonPoint;
    }

    public void startLocation() {
        // Repeated calls while a client exists do nothing; call stopLocation first to request a
        // new fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(XmApplication.getInstance());
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(amapListener);
            // The options are filled in before they are handed to the client and before
            // startLocation runs.
            configureClientOption();
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    private void configureClientOption() {
        clientOption.setNeedAddress(true);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode asks for a single fix, so the listener normally fires once per start.
        clientOption.setOnceLocation(true);
    }

    public void stopLocation() {
        if (locationClient != null) {
            // Releases the client and clears both fields, which lets startLocation build a new
            // one.
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    final AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks success. The listener is called without a null check,
                // so setLocationListener must run before a successful fix arrives.
                if (amapLocation.getErrorCode() == 0) {
                    Double geoLat = amapLocation.getLatitude();
                    Double geoLng = amapLocation.getLongitude();
                    synchronized (LocationListener.class) {
                        locationListener.onLocationChanged(amapLocation);
                    }
                    // The last known point is stored only after the listener has run.
                    updateLatLonPoint(geoLat, geoLng);
                } else {
                    ToastFactory.makeToast(amapLocation.getErrorInfo()).show();
                }
            } else {
                ToastFactory.makeToast("Amap return null").show();
            }
        }
    };

    public interface LocationListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }
}
