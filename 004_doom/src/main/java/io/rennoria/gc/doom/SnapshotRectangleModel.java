/*
 * Holds one capture run's settings. The builder starts from the configured folder, delay and play
 * time, and takes changes from the setup windows. It then builds an immutable core whose folder
 * name carries the zone and the delay. Start time, end time, step count and archive path are
 * computed on first request and then cached, so the first call that needs the start time fixes it
 * for all the others.
 */
package io.rennoria.gc.doom;

import java.awt.Rectangle;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SnapshotRectangleModel {

    static Builder create(GcDoomConfig config) {
        return new Builder(config);
    }

    public static class Builder {
        private final Path path;
        private Rectangle zone;
        private int minutesToPlay;
        private int millisecondsDelay;
        public SnapshotRectangleModel build() {
            // A zone is required; without one, build throws NullPointerException. Example: zone
            // (100, 50, 300, 200) and delay 500 give the folder zone-100-50-300-200---500 under
            // the configured directory.
            Objects.requireNonNull(zone);
            return new SnapshotRectangleModel(
                    path.resolve(String.format("zone-%d-%d-%d-%d---%d",
                                               ((int) zone.getX()),
                                               ((int) zone.getY()),
                                               ((int) zone.getWidth()),
                                               ((int) zone.getHeight()),
                                               millisecondsDelay)
                            ),
                    zone, minutesToPlay, millisecondsDelay);
        }

        private Builder(GcDoomConfig config) {
            Objects.requireNonNull(config);
            this.path = config.getTemporaryDirectory().toPath();
            this.millisecondsDelay = config.getMillisecondsDelay();
            this.minutesToPlay = config.getMinutesToPlay();
        }

        public Builder setZone(Rectangle zone) {
            this.zone = zone;
            return this;
        }

        public Builder setMinutesToPlay(Integer minutesToPlay) {
            this.minutesToPlay = minutesToPlay;
            return this;
        }

        public Builder setMillisecondsDelay(Integer millisecondsDelay) {
            this.millisecondsDelay = millisecondsDelay;
            return this;
        }

        /**
         * Lets callers check for a zone before calling build, which would otherwise throw.
         */
        public boolean withZone() {
            return zone != null;
        }

        public int getMillisecondsDelay() {
            return millisecondsDelay;
        }

        public int getMinutesToPlay() {
            return minutesToPlay;
        }
    }
    private final Path path;
    private final Rectangle zone;
    private final int minutesToPlay;
    private final int millisecondsDelay;
    private Date startingTime;
    private Date endingTime;
    private Integer nbSteps;
    private Path zipPath;

    public SnapshotRectangleModel(Path path, Rectangle zone, int minutesToPlay, int millisecondsDelay) {
        this.path = path;
        this.zone = zone;
        this.minutesToPlay = minutesToPlay;
        this.millisecondsDelay = millisecondsDelay;
    }

    public Rectangle getZone() {
        return zone;
    }

    public int getMinutesToPlay() {
        return minutesToPlay;
    }

    public int getMillisecondsDelay() {
        return millisecondsDelay;
    }

    public Path getPath() {
        return path;
    }

    public Path getZipPath() {
        if (zipPath == null) {
            // The archive sits beside the capture folder and is named after it plus the start time
            // to the minute. Reading it also fixes the start time if that is not yet set.
            zipPath = path.getParent().resolve(String.format("%s__%s.zip", path.toFile().getName(), new SimpleDateFormat("dd-MM-yyy-HH-mm").format(getStartingTime())));
        }
        return zipPath;
    }

    public Date getStartingTime() {
        if (startingTime == null) {
            startingTime = new Date();
        }
        return startingTime;
    }

    public Date getEndingTime() {
        if (endingTime == null) {
            // Start plus the play time. Example: 5 minutes adds 300000 ms.
            endingTime = new Date(getStartingTime().getTime() + TimeUnit.MINUTES.toMillis(getMinutesToPlay()));
        }
        return endingTime;
    }

    public Integer getNbSteps() {
        if (nbSteps == null) {
            // The cast applies to the milliseconds before the integer division. Example: 5 minutes
            // and a 300 ms delay give 300000 / 300 = 1000 steps, and any remainder is dropped.
            nbSteps = (int) TimeUnit.MINUTES.toMillis(getMinutesToPlay()) / getMillisecondsDelay();
        }
        return nbSteps;
    }

    @Override
    public String toString() {
        return "SnapshotModel{" +
                "zone=" + zone +
                ", minutesToPlay=" + minutesToPlay +
                ", millisecondsDelay=" + millisecondsDelay +
                '}';
    }


}
