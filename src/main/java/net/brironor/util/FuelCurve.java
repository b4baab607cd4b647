package net.brironor.util;

/**
 * Turns an amount of fuel into a level, given the fuel each level needs (Formula.compute, growing
 * with the level), and tells how far the fuel has got toward the next level.
 */
public class FuelCurve {

    /** The total fuel needed to reach a level; level 1 needs the least. */
    public interface Formula {
        float compute(int level);
    }

    private final int fuel;
    private final Formula formula;

    public FuelCurve(int fuel, Formula formula) {
        this.fuel = fuel;
        this.formula = formula;
    }

    /** The highest level, from 1, whose fuel need the fuel covers. */
    public int getLevel() {
        int level = 1;
        while (level < 10000 && this.formula.compute(level + 1) <= this.fuel) {
            level++;
        }
        return level;
    }

    /** The fuel between the current level and the next. */
    public int getMaxFuel() {
        int level = this.getLevel();
        return Math.round(this.formula.compute(level + 1) - this.formula.compute(level));
    }

    /** How far the fuel is from the current level to the next, from 0 to 1. */
    public float getProgress() {
        int level = this.getLevel();
        float base = this.formula.compute(level);
        float span = this.formula.compute(level + 1) - base;
        return span <= 0.0F ? 1.0F : Math.min(1.0F, (this.fuel - base) / span);
    }
}
