-- Schema of a new database: one table per entity, named after its interface, with one column per
-- property (a referenced entity by its topia id, an enum by its name).
CREATE TABLE "GcUser" ("topiaId" VARCHAR PRIMARY KEY, "name" VARCHAR, "userId" INT, "userGuid" VARCHAR,
    "memberSince" VARCHAR, "cachesOwnedInFrance" INT, "comment" VARCHAR);
CREATE TABLE "GcAttribute" ("topiaId" VARCHAR PRIMARY KEY, "id" VARCHAR, "code" INT, "text" VARCHAR);
CREATE TABLE "GcCache" ("topiaId" VARCHAR PRIMARY KEY, "gcName" VARCHAR, "gcId" VARCHAR, "gcUid" VARCHAR,
    "lat" DOUBLE PRECISION, "lon" DOUBLE PRECISION, "oldLat" DOUBLE PRECISION, "oldLon" DOUBLE PRECISION,
    "time" TIMESTAMP, "description" VARCHAR, "url" VARCHAR, "urlname" VARCHAR, "gcType" VARCHAR,
    "available" BOOLEAN, "archived" BOOLEAN, "favPoints" INT, "premium" BOOLEAN, "userNote" BOOLEAN,
    "shortDesc" VARCHAR, "longDesc" VARCHAR, "hint" VARCHAR, "shortDescHtml" BOOLEAN, "longDescHtml" BOOLEAN,
    "container" VARCHAR, "logsJson" VARCHAR, "elevation" INT, "owner" VARCHAR, "country" VARCHAR,
    "state" VARCHAR, "terrain" VARCHAR, "difficulty" VARCHAR, "district" VARCHAR, "lastUpdate" TIMESTAMP,
    "lastLogsUpdate" TIMESTAMP);
CREATE TABLE "GcCacheAttribute" ("topiaId" VARCHAR PRIMARY KEY, "inc" INT, "gcAttribute" VARCHAR, "gcCache" VARCHAR);
CREATE TABLE "GcCacheCountryStats" ("topiaId" VARCHAR PRIMARY KEY, "total" INT, "current" INT, "country" VARCHAR,
    "difficulty" VARCHAR, "terrain" VARCHAR);
CREATE TABLE "GcCacheStateStats" ("topiaId" VARCHAR PRIMARY KEY, "total" INT, "current" INT, "state" VARCHAR,
    "terrain" VARCHAR, "difficulty" VARCHAR);
