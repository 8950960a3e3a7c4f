package app.mapcluster

import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor

/** The drawable as a marker icon, at its intrinsic size. */
fun Drawable.toMarkerIcon(): BitmapDescriptor = AnimatedClusterRenderer.createIcon(this)
