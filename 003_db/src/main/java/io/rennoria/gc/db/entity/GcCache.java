/*
 * Contract for a persisted cache record. It covers identifiers, current and previous coordinates,
 * texts and flags, and single links to an owner, country, state, district, terrain and difficulty.
 * It also holds a many-valued set of GcCacheAttribute links and log data. Each PROPERTY_ constant
 * names one accessor pair. getLogs and setLogs are the only accessors without such a constant.
 */
package io.rennoria.gc.db.entity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcCache extends TopiaEntity {

    /**
     * Each constant's value is the bean property name of its accessor pair, for example
     * getGcName/setGcName gives "gcName". Boolean getters drop the "is" prefix, so isAvailable
     * gives "available".
     */
    String PROPERTY_GC_NAME = "gcName";

    String PROPERTY_GC_ID = "gcId";

    String PROPERTY_GC_UID = "gcUid";

    String PROPERTY_LAT = "lat";

    String PROPERTY_LON = "lon";

    String PROPERTY_OLD_LAT = "oldLat";

    String PROPERTY_OLD_LON = "oldLon";

    String PROPERTY_TIME = "time";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_URL = "url";

    /**
     * All lower case, matching getUrlname and setUrlname rather than a camel-cased urlName.
     */
    String PROPERTY_URLNAME = "urlname";

    String PROPERTY_GC_TYPE = "gcType";

    String PROPERTY_AVAILABLE = "available";

    String PROPERTY_ARCHIVED = "archived";

    String PROPERTY_FAV_POINTS = "favPoints";

    String PROPERTY_PREMIUM = "premium";

    String PROPERTY_USER_NOTE = "userNote";

    String PROPERTY_SHORT_DESC = "shortDesc";

    String PROPERTY_LONG_DESC = "longDesc";

    String PROPERTY_HINT = "hint";

    String PROPERTY_SHORT_DESC_HTML = "shortDescHtml";

    String PROPERTY_LONG_DESC_HTML = "longDescHtml";

    String PROPERTY_CONTAINER = "container";

    String PROPERTY_LOGS_JSON = "logsJson";

    String PROPERTY_ELEVATION = "elevation";

    String PROPERTY_OWNER = "owner";

    String PROPERTY_COUNTRY = "country";

    String PROPERTY_STATE = "state";

    /**
     * Singular name for a many-valued property: it names the whole GcCacheAttribute collection
     * handled by the methods further down.
     */
    String PROPERTY_GC_CACHE_ATTRIBUTE = "gcCacheAttribute";

    String PROPERTY_TERRAIN = "terrain";

    String PROPERTY_DIFFICULTY = "difficulty";

    String PROPERTY_DISTRICT = "district";

    String PROPERTY_LAST_UPDATE = "lastUpdate";

    String PROPERTY_LAST_LOGS_UPDATE = "lastLogsUpdate";

    void setGcName(String gcName);

    String getGcName();

    void setGcId(String gcId);

    String getGcId();

    void setGcUid(String gcUid);

    String getGcUid();

    /**
     * lat and lon are primitive doubles and cannot hold null. The previous position uses boxed
     * Double, so oldLat and oldLon can be null.
     */
    void setLat(double lat);

    double getLat();

    void setLon(double lon);

    double getLon();

    /**
     * The previous lat.
     */
    void setOldLat(Double oldLat);

    /**
     * The previous lat.
     */
    Double getOldLat();

    /**
     * The previous lon.
     */
    void setOldLon(Double oldLon);

    /**
     * The previous lon.
     */
    Double getOldLon();

    void setTime(Date time);

    Date getTime();

    void setDescription(String description);

    String getDescription();

    void setUrl(String url);

    String getUrl();

    void setUrlname(String urlname);

    String getUrlname();

    void setGcType(String gcType);

    String getGcType();

    /**
     * available, archived, premium and userNote are primitive booleans with is-getters, so none of
     * them can be null.
     */
    void setAvailable(boolean available);

    boolean isAvailable();

    void setArchived(boolean archived);

    boolean isArchived();

    /**
     * favPoints and elevation are boxed Integer and can be null, unlike the primitive numeric
     * fields.
     */
    void setFavPoints(Integer favPoints);

    Integer getFavPoints();

    void setPremium(boolean premium);

    boolean isPremium();

    void setUserNote(boolean userNote);

    boolean isUserNote();

    void setShortDesc(String shortDesc);

    String getShortDesc();

    void setLongDesc(String longDesc);

    String getLongDesc();

    void setHint(String hint);

    String getHint();

    /**
     * shortDescHtml and longDescHtml are boolean flags stored apart from the shortDesc and
     * longDesc texts. Setting a text does not change its flag.
     */
    void setShortDescHtml(boolean shortDescHtml);

    boolean isShortDescHtml();

    void setLongDescHtml(boolean longDescHtml);

    boolean isLongDescHtml();

    void setContainer(String container);

    String getContainer();

    /**
     * A plain String at this level, with no parsing or format check declared here.
     */
    void setLogsJson(String logsJson);

    String getLogsJson();

    void setElevation(Integer elevation);

    Integer getElevation();

    void setOwner(GcUser owner);

    GcUser getOwner();

    /**
     * GcCountry and GcState are the same types that GcCacheCountryStats and GcCacheStateStats pair
     * with terrain and difficulty.
     */
    void setCountry(GcCountry country);

    GcCountry getCountry();

    void setState(GcState state);

    GcState getState();

    /**
     * The collection can be changed one item at a time, in bulk from any Iterable, by wholesale
     * replacement with a Collection, by removal, or by clearing.
     */
    void addGcCacheAttribute(GcCacheAttribute gcCacheAttribute);

    void addAllGcCacheAttribute(Iterable<GcCacheAttribute> gcCacheAttributes);

    void setGcCacheAttribute(Collection<GcCacheAttribute> gcCacheAttribute);

    void removeGcCacheAttribute(GcCacheAttribute gcCacheAttribute);

    void clearGcCacheAttribute();

    Collection<GcCacheAttribute> getGcCacheAttribute();

    /**
     * Finds a linked GcCacheAttribute by its Topia id rather than by position or by GcAttribute.
     */
    GcCacheAttribute getGcCacheAttributeByTopiaId(String topiaId);

    /**
     * Returns the Topia ids of the linked GcCacheAttribute entities, not the entities themselves.
     */
    Collection<String> getGcCacheAttributeTopiaIds();

    /**
     * The size and emptiness checks spare callers from fetching the collection to test it.
     */
    int sizeGcCacheAttribute();

    boolean isGcCacheAttributeEmpty();

    boolean isGcCacheAttributeNotEmpty();

    boolean containsGcCacheAttribute(GcCacheAttribute gcCacheAttribute);

    void setTerrain(GcTerrain terrain);

    GcTerrain getTerrain();

    void setDifficulty(GcDifficulty difficulty);

    GcDifficulty getDifficulty();

    void setDistrict(GcDistrict district);

    GcDistrict getDistrict();

    /**
     * lastUpdate and lastLogsUpdate have separate setters, so each date changes only when its own
     * setter is called.
     */
    void setLastUpdate(Date lastUpdate);

    Date getLastUpdate();

    void setLastLogsUpdate(Date lastLogsUpdate);

    Date getLastLogsUpdate();

    /**
     * Obtains the list of all logs.
     */
    List<GcCacheLog> getLogs();

    /**
     * To set the list of logs.
     */
    void setLogs(List<GcCacheLog> logs);

}
