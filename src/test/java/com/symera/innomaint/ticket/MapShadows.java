/*
 * Robolectric shadows for the maps library, which cannot reach Play services under tests. The
 * fragment shadow makes a map with no delegate and hands it to the ready callback straight away.
 * The map shadow records each MarkerOptions added and the last camera position moved to. Each
 * marker's shadow keeps a link back to its map and its options, so that removing the marker drops
 * its options from the map's list. The two factory shadows build their descriptors and camera
 * updates by wrapping the value with ObjectWrapper. moveCamera unwraps that value again, so it
 * only reads camera updates made by the shadowed newCameraPosition.
 */
package com.symera.innomaint.ticket;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no Google Play services, so the maps library's factories are never
 * initialised and a map never becomes ready. These shadows give the map fragment a map at once
 * that keeps the markers added and the last camera position.
 */
public final class MapShadows {
    private MapShadows() {
    }

    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            // Wraps the bitmap as the descriptor's object, without asking any maps service.
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }

    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            // The constructor is not public, so it is called by reflection with the wrapped
            // position that moveCamera unwraps later.
            return ReflectionHelpers.callConstructor(CameraUpdate.class,
                    ReflectionHelpers.ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(position)));
        }
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        public GoogleMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // The null delegate is allowed because the shadowed GoogleMap constructor does nothing
            // with it; the map is kept so tests can reach its shadow.
            map = new GoogleMap(null);
            callback.onMapReady(map);
        }
    }

    @Implements(GoogleMap.class)
    public static class ShadowGoogleMap {
        /** The markers on the map, in the order they were added. */
        public final List<MarkerOptions> markers = new ArrayList<>();
        /**
         * Stays null until moveCamera is called.
         */
        public CameraPosition camera;

        @Implementation
        protected void __constructor__(IGoogleMapDelegate delegate) {
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // Records the options first, then links the new marker's shadow to this map so that
            // remove() can find them.
            markers.add(options);
            Marker marker = new Marker(null);
            ShadowMarker shadow = Shadow.extract(marker);
            shadow.map = this;
            shadow.options = options;
            return marker;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            // Reads back the position that newCameraPosition wrapped; an update from another
            // factory method would not hold a CameraPosition.
            camera = (CameraPosition) ObjectWrapper.unwrap(update.zza());
        }
    }

    @Implements(Marker.class)
    public static class ShadowMarker {
        ShadowGoogleMap map;
        MarkerOptions options;

        @Implementation
        protected void __constructor__(zzx delegate) {
        }

        @Implementation
        protected void remove() {
            // Drops the first equal entry; if the options are already gone, nothing changes.
            map.markers.remove(options);
        }
    }
}
