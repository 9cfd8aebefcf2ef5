// Stand-in for Amplify Geo's coordinate models that SearchArea holds.
package com.amplifyframework.geo.models

data class Coordinates(val latitude: Double, val longitude: Double)

data class BoundingBox(val samePoint: Coordinates, val oppositePoint: Coordinates)
