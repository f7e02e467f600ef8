/*
 * Holds a cache's persistent fields as plain get/set pairs on top of the Topia base entity,
 * together with an attribute collection that is created on demand. accept walks every field
 * through a TopiaEntityVisitor in one fixed order, between a start call and an end call. The
 * attribute helpers treat a null collection as empty. Only add creates the collection, and add
 * also points each attribute back at this cache, which set and remove do not.
 */
package io.rennoria.gc.db.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaEntity;

/**
 * Persistent cache fields with plain accessors, in the shape of GcUserAbstract. The logs accessors
 * are left to GcCacheImpl.
 */
public abstract class GcCacheAbstract extends AbstractTopiaEntity implements GcCache {

    /**
     * gcName, gcId and gcUid are separate string identifiers, with no uniqueness or format check
     * here.
     */
    protected String gcName;

    protected String gcId;

    protected String gcUid;

    /**
     * lat and lon are primitives and read 0.0 until set, while oldLat and oldLon are boxed and
     * stay null until set.
     */
    protected double lat;

    protected double lon;

    protected Double oldLat;

    protected Double oldLon;

    protected Date time;

    protected String description;

    protected String url;

    protected String urlname;

    protected String gcType;

    /**
     * The boolean flags are primitives, so on an entity where they have not been set each one
     * reads false.
     */
    protected boolean available;

    protected boolean archived;

    /**
     * favPoints and elevation are boxed, so they can be null, and code that unboxes them has to
     * allow for that.
     */
    protected Integer favPoints;

    protected boolean premium;

    protected boolean userNote;

    protected String shortDesc;

    protected String longDesc;

    protected String hint;

    protected boolean shortDescHtml;

    protected boolean longDescHtml;

    protected String container;

    /**
     * logsJson is kept as a single string; nothing in this class parses or checks it.
     */
    protected String logsJson;

    protected Integer elevation;

    /**
     * owner and the five entity fields after it are plain references; setting one here doesn't
     * update anything on the other entity.
     */
    protected GcUser owner;

    protected GcCountry country;

    protected GcState state;

    protected GcTerrain terrain;

    protected GcDifficulty difficulty;

    protected GcDistrict district;

    /**
     * Both timestamps are stored as the given Date values; nothing in this class sets them.
     */
    protected Date lastUpdate;

    protected Date lastLogsUpdate;

    /**
     * Null until the first add or a set call; every reader below checks for null rather than
     * assuming the collection exists.
     */
    protected Collection<GcCacheAttribute> gcCacheAttribute;

    private static final long serialVersionUID = 1L;

    /**
     * Calls start, then visits every field, then calls end, so the visitor sees the whole entity
     * between its start and end calls.
     */
    @Override
    public void accept(TopiaEntityVisitor visitor) throws TopiaException {
        visitor.start(this);
        accept0(visitor);
        visitor.end(this);
    }

    /**
     * Protected so that a subclass can add its own visits. The order follows the field
     * declarations, from gcName to the attribute collection, which is passed as a single
     * Collection value that may be null.
     */
    protected void accept0(TopiaEntityVisitor visitor) throws TopiaException {
        visitor.visit(this, PROPERTY_GC_NAME, String.class, gcName);
        visitor.visit(this, PROPERTY_GC_ID, String.class, gcId);
        visitor.visit(this, PROPERTY_GC_UID, String.class, gcUid);
        visitor.visit(this, PROPERTY_LAT, double.class, lat);
        visitor.visit(this, PROPERTY_LON, double.class, lon);
        visitor.visit(this, PROPERTY_OLD_LAT, Double.class, oldLat);
        visitor.visit(this, PROPERTY_OLD_LON, Double.class, oldLon);
        visitor.visit(this, PROPERTY_TIME, Date.class, time);
        visitor.visit(this, PROPERTY_DESCRIPTION, String.class, description);
        visitor.visit(this, PROPERTY_URL, String.class, url);
        visitor.visit(this, PROPERTY_URLNAME, String.class, urlname);
        visitor.visit(this, PROPERTY_GC_TYPE, String.class, gcType);
        visitor.visit(this, PROPERTY_AVAILABLE, boolean.class, available);
        visitor.visit(this, PROPERTY_ARCHIVED, boolean.class, archived);
        visitor.visit(this, PROPERTY_FAV_POINTS, Integer.class, favPoints);
        visitor.visit(this, PROPERTY_PREMIUM, boolean.class, premium);
        visitor.visit(this, PROPERTY_USER_NOTE, boolean.class, userNote);
        visitor.visit(this, PROPERTY_SHORT_DESC, String.class, shortDesc);
        visitor.visit(this, PROPERTY_LONG_DESC, String.class, longDesc);
        visitor.visit(this, PROPERTY_HINT, String.class, hint);
        visitor.visit(this, PROPERTY_SHORT_DESC_HTML, boolean.class, shortDescHtml);
        visitor.visit(this, PROPERTY_LONG_DESC_HTML, boolean.class, longDescHtml);
        visitor.visit(this, PROPERTY_CONTAINER, String.class, container);
        visitor.visit(this, PROPERTY_LOGS_JSON, String.class, logsJson);
        visitor.visit(this, PROPERTY_ELEVATION, Integer.class, elevation);
        visitor.visit(this, PROPERTY_OWNER, GcUser.class, owner);
        visitor.visit(this, PROPERTY_COUNTRY, GcCountry.class, country);
        visitor.visit(this, PROPERTY_STATE, GcState.class, state);
        visitor.visit(this, PROPERTY_TERRAIN, GcTerrain.class, terrain);
        visitor.visit(this, PROPERTY_DIFFICULTY, GcDifficulty.class, difficulty);
        visitor.visit(this, PROPERTY_DISTRICT, GcDistrict.class, district);
        visitor.visit(this, PROPERTY_LAST_UPDATE, Date.class, lastUpdate);
        visitor.visit(this, PROPERTY_LAST_LOGS_UPDATE, Date.class, lastLogsUpdate);
        visitor.visit(this, PROPERTY_GC_CACHE_ATTRIBUTE, Collection.class, gcCacheAttribute);
    }

    /**
     * Like every scalar setter in this class, this stores the value as given, with no check or
     * conversion.
     */
    @Override
    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    @Override
    public String getGcName() {
        return gcName;
    }

    @Override
    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    @Override
    public String getGcId() {
        return gcId;
    }

    @Override
    public void setGcUid(String gcUid) {
        this.gcUid = gcUid;
    }

    @Override
    public String getGcUid() {
        return gcUid;
    }

    @Override
    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public void setOldLat(Double oldLat) {
        this.oldLat = oldLat;
    }

    @Override
    public Double getOldLat() {
        return oldLat;
    }

    @Override
    public void setOldLon(Double oldLon) {
        this.oldLon = oldLon;
    }

    @Override
    public Double getOldLon() {
        return oldLon;
    }

    @Override
    public void setTime(Date time) {
        this.time = time;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrlname(String urlname) {
        this.urlname = urlname;
    }

    @Override
    public String getUrlname() {
        return urlname;
    }

    @Override
    public void setGcType(String gcType) {
        this.gcType = gcType;
    }

    @Override
    public String getGcType() {
        return gcType;
    }

    @Override
    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public boolean isArchived() {
        return archived;
    }

    @Override
    public void setFavPoints(Integer favPoints) {
        this.favPoints = favPoints;
    }

    @Override
    public Integer getFavPoints() {
        return favPoints;
    }

    @Override
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public void setUserNote(boolean userNote) {
        this.userNote = userNote;
    }

    @Override
    public boolean isUserNote() {
        return userNote;
    }

    @Override
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    @Override
    public String getShortDesc() {
        return shortDesc;
    }

    @Override
    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    @Override
    public String getLongDesc() {
        return longDesc;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setShortDescHtml(boolean shortDescHtml) {
        this.shortDescHtml = shortDescHtml;
    }

    @Override
    public boolean isShortDescHtml() {
        return shortDescHtml;
    }

    @Override
    public void setLongDescHtml(boolean longDescHtml) {
        this.longDescHtml = longDescHtml;
    }

    @Override
    public boolean isLongDescHtml() {
        return longDescHtml;
    }

    @Override
    public void setContainer(String container) {
        this.container = container;
    }

    @Override
    public String getContainer() {
        return container;
    }

    @Override
    public void setLogsJson(String logsJson) {
        this.logsJson = logsJson;
    }

    @Override
    public String getLogsJson() {
        return logsJson;
    }

    @Override
    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    @Override
    public Integer getElevation() {
        return elevation;
    }

    @Override
    public void setOwner(GcUser owner) {
        this.owner = owner;
    }

    @Override
    public GcUser getOwner() {
        return owner;
    }

    @Override
    public void setCountry(GcCountry country) {
        this.country = country;
    }

    @Override
    public GcCountry getCountry() {
        return country;
    }

    @Override
    public void setState(GcState state) {
        this.state = state;
    }

    @Override
    public GcState getState() {
        return state;
    }

    @Override
    public void setTerrain(GcTerrain terrain) {
        this.terrain = terrain;
    }

    @Override
    public GcTerrain getTerrain() {
        return terrain;
    }

    @Override
    public void setDifficulty(GcDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public GcDifficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public void setDistrict(GcDistrict district) {
        this.district = district;
    }

    @Override
    public GcDistrict getDistrict() {
        return district;
    }

    @Override
    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public void setLastLogsUpdate(Date lastLogsUpdate) {
        this.lastLogsUpdate = lastLogsUpdate;
    }

    @Override
    public Date getLastLogsUpdate() {
        return lastLogsUpdate;
    }

    /**
     * Creates an ArrayList on first use, so adding the same attribute twice stores it twice; the
     * attribute is pointed at this cache before it is added.
     */
    @Override
    public void addGcCacheAttribute(GcCacheAttribute gcCacheAttribute) {
        if (this.gcCacheAttribute == null) {
            this.gcCacheAttribute = new ArrayList<>();
        }
        // A null attribute throws here, before the collection is changed.
        gcCacheAttribute.setGcCache(this);
        this.gcCacheAttribute.add(gcCacheAttribute);
    }

    @Override
    public void addAllGcCacheAttribute(Iterable<GcCacheAttribute> gcCacheAttributes) {
        // Delegates item by item so that each attribute gets its back-reference; if one item
        // fails, the items before it stay added.
        gcCacheAttributes.forEach(this::addGcCacheAttribute);
    }

    /**
     * Replaces the collection with the given one as it is, without copying it or setting
     * back-references; passing null returns to the empty state the helpers handle.
     */
    @Override
    public void setGcCacheAttribute(Collection<GcCacheAttribute> gcCacheAttribute) {
        this.gcCacheAttribute = gcCacheAttribute;
    }

    /**
     * Does nothing when no collection exists yet; otherwise removes one matching element and
     * leaves that attribute's back-reference unchanged.
     */
    @Override
    public void removeGcCacheAttribute(GcCacheAttribute gcCacheAttribute) {
        if (this.gcCacheAttribute != null) {
            this.gcCacheAttribute.remove(gcCacheAttribute);
        }
    }

    /**
     * Empties the existing collection in place instead of dropping it, so the same instance stays
     * set on the entity.
     */
    @Override
    public void clearGcCacheAttribute() {
        if (this.gcCacheAttribute != null) {
            this.gcCacheAttribute.clear();
        }
    }

    /**
     * Returns the live collection rather than a copy, or null before the first add or set; changes
     * made through it skip the back-reference step that add performs.
     */
    @Override
    public Collection<GcCacheAttribute> getGcCacheAttribute() {
        return gcCacheAttribute;
    }

    /**
     * Searches in order and returns the first attribute whose id equals the argument, or null when
     * the collection is empty or nothing matches; a null topiaId throws once there is at least one
     * element.
     */
    @Override
    public GcCacheAttribute getGcCacheAttributeByTopiaId(String topiaId) {
        return isGcCacheAttributeEmpty() ? null : gcCacheAttribute.stream().filter(a -> topiaId.equals(a.getTopiaId())).findFirst().orElse(null);
    }

    /**
     * Always returns a new list, empty when there is no collection; an attribute without an id
     * adds a null entry.
     */
    @Override
    public Collection<String> getGcCacheAttributeTopiaIds() {
        List<String> result = new ArrayList<>();
        if (gcCacheAttribute != null) {
            result.addAll(gcCacheAttribute.stream().map(GcCacheAttribute::getTopiaId).collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Counts a null collection as size 0, which the empty checks and the lookup by id rely on.
     */
    @Override
    public int sizeGcCacheAttribute() {
        return gcCacheAttribute == null ? 0 : gcCacheAttribute.size();
    }

    /**
     * Defined through the size, so a null collection and an empty one both count as empty.
     */
    @Override
    public boolean isGcCacheAttributeEmpty() {
        return sizeGcCacheAttribute() == 0;
    }

    @Override
    public boolean isGcCacheAttributeNotEmpty() {
        return !isGcCacheAttributeEmpty();
    }

    /**
     * False when there is no collection; otherwise it uses the collection's own contains, so
     * equality is whatever the attribute type defines.
     */
    @Override
    public boolean containsGcCacheAttribute(GcCacheAttribute gcCacheAttribute) {
        return this.gcCacheAttribute != null && this.gcCacheAttribute.contains(gcCacheAttribute);
    }

}
