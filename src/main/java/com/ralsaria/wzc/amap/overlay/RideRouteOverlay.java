/*
 * Turns a RidePath into map objects. addToMap collects the start, every point of every step and
 * the end into one list and draws them as a single polyline. It also adds markers, keeping each
 * marker and the line so that removeFromMap can take them off. addToMap calls removeFromMap first,
 * so calling it again redraws the route instead of doubling it. zoomToSpan reads the same point
 * list, so it covers the whole path only after addToMap; before that, or after removeFromMap, it
 * frames only the start and the end.
 */
package com.ralsaria.wzc.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a riding route of the AMap route search on the map: a green line from the start through
 * every step to the end, a start and an end marker, and, unless hidden, a marker at each step
 * carrying its instruction. removeFromMap takes all of it off again.
 */
public class RideRouteOverlay {
    /**
     * Parsed once and shared by every overlay.
     */
    private static final int ROUTE_COLOR = Color.parseColor("#88C324");

    private final Context context;
    private final AMap aMap;
    private final RidePath ridePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Holds every marker this overlay added, both step markers and the start and end markers.
     * removeFromMap empties it.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * The points of the current polyline, which are also the bounds that zoomToSpan uses.
     */
    private final List<LatLng> points = new ArrayList<>();
    private Polyline polyline;
    /**
     * Step markers are drawn by default.
     */
    private boolean nodeIconVisible = true;

    public RideRouteOverlay(Context context, AMap aMap, RidePath ridePath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.ridePath = ridePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /**
     * start and end must not be null; the constructor calls this on both and would throw a
     * NullPointerException.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Whether the markers at the steps are drawn; takes effect at the next addToMap.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        // Clears the previous drawing and its point list before rebuilding them.
        removeFromMap();
        points.add(startPoint);
        for (RideStep step : ridePath.getSteps()) {
            List<LatLonPoint> stepPoints = step.getPolyline();
            // A step without points is skipped entirely: it gets no marker and adds no points, so
            // the line joins the neighbouring steps directly.
            if (stepPoints == null || stepPoints.isEmpty()) {
                continue;
            }
            if (nodeIconVisible) {
                // The step marker sits at the step's first point, centred by the 0.5, 0.5 anchor.
                // Its title is the action and its snippet the instruction.
                markers.add(aMap.addMarker(new MarkerOptions()
                        .position(toLatLng(stepPoints.get(0)))
                        .title(step.getAction())
                        .snippet(step.getInstruction())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
            }
            for (LatLonPoint point : stepPoints) {
                points.add(toLatLng(point));
            }
        }
        points.add(endPoint);
        // The width is 12 density-independent pixels converted to pixels; at density 3 the line is
        // 36 px wide.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).color(ROUTE_COLOR)
                .width(12 * context.getResources().getDisplayMetrics().density));
        // The start and end markers are added after the line and are drawn whatever
        // nodeIconVisible says.
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFromMap() {
        // Null entries are skipped, so a marker that was never created does not stop the clean-up.
        for (Marker marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        // Once points is empty, a following zoomToSpan frames only the start and the end.
        points.clear();
    }

    /**
     * Moves the camera so that the whole route, start and end included, is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : points) {
            builder.include(point);
        }
        // 50 density-independent pixels of padding; at density 2 that is 100 px around the bounds.
        int padding = (int) (50 * context.getResources().getDisplayMetrics().density);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }
}
