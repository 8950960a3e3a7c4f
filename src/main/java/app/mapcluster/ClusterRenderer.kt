package app.mapcluster

import com.google.maps.android.clustering.ClusterItem

/** The clustering library's renderer, for the map's item markers. */
typealias ClusterRenderer = com.google.maps.android.clustering.view.ClusterRenderer<ClusterItem>
