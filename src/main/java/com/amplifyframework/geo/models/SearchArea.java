package com.amplifyframework.geo.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import java.util.Objects;

/**
 * Object that represents area to be searched by geo-location based API calls.
 * The area can be either circular, centered around bias position, or a bounding box.
 */
public final class SearchArea {
    /**
     * At most one of boundingBox and biasPosition is non-null; the factories always set exactly
     * one, so callers test which getter returns non-null to learn the area kind.
     */
    private final BoundingBox boundingBox;
    private final Coordinates biasPosition;

    private SearchArea(@Nullable BoundingBox boundingBox, @Nullable Coordinates biasPosition) {
        this.boundingBox = boundingBox;
        this.biasPosition = biasPosition;
    }

    /**
     * Gets search area near coordinates which is a circular area located centered at the provided Coordinates.
     * @param coordinates Coordinates to search to set as the center of search area.
     * @return Search area that is a circular area centered around the given coordinates.
     */
    public static SearchArea near(@NonNull Coordinates coordinates) {
        // requireNonNull makes a null center fail here with NullPointerException rather than yield
        // an area with neither field set.
        return new SearchArea(null, Objects.requireNonNull(coordinates));
    }

    /**
     * Gets search area within the given bounding box.
     * @param boundingBox to set search area to stay within.
     * @return Search area that is bound by the given bounding box.
     */
    public static SearchArea within(@NonNull BoundingBox boundingBox) {
        // A null box fails here, so a built area is never empty of constraints.
        return new SearchArea(Objects.requireNonNull(boundingBox), null);
    }

    /**
     * Get bounding box for the area constraint if present.
     * @return BoundingBox
     */
    @Nullable
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Get geographic position around which area search is performed if present.
     * @return Geographic position which is composed of latitude and longitude.
     */
    @Nullable
    public Coordinates getBiasPosition() {
        return biasPosition;
    }

    @NonNull
    @Override
    public String toString() {
        return "SearchArea{" +
                "boundingBox=" + boundingBox +
                ", biasPosition=" + biasPosition +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object thatObject) {
        if (this == thatObject) {
            return true;
        }

        // Comparing getClass keeps equals symmetric; the class is final, so no subclass can match.
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }

        SearchArea searchArea = (SearchArea) thatObject;

        // ObjectsCompat.equals treats two nulls as equal, which is needed because one field is
        // always null.
        return ObjectsCompat.equals(boundingBox, searchArea.boundingBox) &&
                ObjectsCompat.equals(biasPosition, searchArea.biasPosition);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal areas give equal hashes.
        return ObjectsCompat.hash(boundingBox, biasPosition);
    }
}
