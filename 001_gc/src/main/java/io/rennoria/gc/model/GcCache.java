/*
 * Mutable bean that carries a cache between the page reader, the database and callers.
 * GcCacheService fills it from a cache page or converts a stored row into it with toModel, and
 * store() writes it back field by field. There are no checks, and every reference field may be
 * null.
 */
package io.rennoria.gc.model;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcDistrict;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;

import java.util.Date;

/**
 * A cache as read from a GPX file, the site or the database.
 */
public class GcCache implements GcDto {

    private String gcName;

    private String name;

    /**
     * Primitive, so an unset position reads as 0.0 rather than null.
     */
    private double lat;

    private double lon;

    /**
     * Previous position, null when the coordinates were never changed; updateCoordinates saves the
     * old position on the stored row.
     */
    private Double oldLat;

    private Double oldLon;

    /**
     * Stored on the row by its enum name and read back with valueOf.
     */
    private GcCacheType cacheType;

    private GcDifficulty difficulty;

    private GcTerrain terrain;

    private String container;

    /**
     * Only the user id is used when storing; store loads the full user row by that id.
     */
    private GcUser owner;

    private GcCountry country;

    /**
     * Null when the cache page shows no state.
     */
    private GcState state;

    /**
     * Never filled from the cache page; when this is null, storing keeps the district already on
     * the row.
     */
    private GcDistrict district;

    /**
     * Null when unknown; storing then keeps the stored elevation, which only the geonames lookups
     * fill.
     */
    private Integer elevation;

    private String hint;

    /**
     * The cache page reader leaves this null.
     */
    private String shortDescription;

    private String longDescription;

    /**
     * Date as yyyy-MM-dd text; null or empty means none, and any other text makes storing fail.
     */
    private String hidden;

    /**
     * When the data was read from the site; null on rows created with only their code, owner and
     * country.
     */
    private Date lastUpdate;

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Double getOldLat() {
        return oldLat;
    }

    public void setOldLat(Double oldLat) {
        this.oldLat = oldLat;
    }

    public Double getOldLon() {
        return oldLon;
    }

    public void setOldLon(Double oldLon) {
        this.oldLon = oldLon;
    }

    public GcCacheType getCacheType() {
        return cacheType;
    }

    public void setCacheType(GcCacheType cacheType) {
        this.cacheType = cacheType;
    }

    public GcDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(GcDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public GcTerrain getTerrain() {
        return terrain;
    }

    public void setTerrain(GcTerrain terrain) {
        this.terrain = terrain;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public GcUser getOwner() {
        return owner;
    }

    public void setOwner(GcUser owner) {
        this.owner = owner;
    }

    public GcCountry getCountry() {
        return country;
    }

    public void setCountry(GcCountry country) {
        this.country = country;
    }

    public GcState getState() {
        return state;
    }

    public void setState(GcState state) {
        this.state = state;
    }

    public GcDistrict getDistrict() {
        return district;
    }

    public void setDistrict(GcDistrict district) {
        this.district = district;
    }

    public Integer getElevation() {
        return elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

}
