/*
 * Holds two counts, total and current, for one combination of state, terrain and difficulty, as a
 * Topia entity. Its setters store whatever they are given, with no check between the counts and no
 * null check on the references. accept places accept0 between the visitor's start and end, so
 * every property of one entity is visited as one group.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaEntity;

/**
 * Cache counts of a state for one difficulty and terrain, in the shape of GcUserAbstract.
 */
public abstract class GcCacheStateStatsAbstract extends AbstractTopiaEntity implements GcCacheStateStats {

    protected int total;

    protected int current;

    protected GcState state;

    protected GcTerrain terrain;

    protected GcDifficulty difficulty;

    private static final long serialVersionUID = 1L;

    @Override
    public void accept(TopiaEntityVisitor visitor) throws TopiaException {
        // start must precede the properties and end must follow them. Subclasses that add
        // properties override accept0 so that this order is kept.
        visitor.start(this);
        accept0(visitor);
        visitor.end(this);
    }

    protected void accept0(TopiaEntityVisitor visitor) throws TopiaException {
        // Properties are reported in field order, which puts terrain before difficulty, unlike the
        // country statistics. Each is passed with its declared type so a visitor can handle null.
        visitor.visit(this, PROPERTY_TOTAL, int.class, total);
        visitor.visit(this, PROPERTY_CURRENT, int.class, current);
        visitor.visit(this, PROPERTY_STATE, GcState.class, state);
        visitor.visit(this, PROPERTY_TERRAIN, GcTerrain.class, terrain);
        visitor.visit(this, PROPERTY_DIFFICULTY, GcDifficulty.class, difficulty);
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public int getCurrent() {
        return current;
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

}
