package net.lannonia.for_;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** Spawn and loot choices pick an item with chance proportional to its weight. */
public class WeightedPickerTest {
    /** Returns the given draw from nextInt. */
    private static Random drawing(final int draw) {
        return new Random() {
            public int nextInt(int bound) {
                assertTrue(draw < bound);
                return draw;
            }
        };
    }

    @Test
    public void eachDrawFallsInItsItemsWeightRange() {
        Indexed two = new Indexed(2);
        Indexed none = new Indexed(0);
        Indexed three = new Indexed(3);
        Indexed[] array = {two, none, three};
        List<Indexed> list = Arrays.asList(array);
        assertEquals(5, WeightedPicker.sum(list));
        assertEquals(5, WeightedPicker.sum(array));
        assertSame(two, WeightedPicker.pick(drawing(0), list));
        assertSame(two, WeightedPicker.pick(drawing(1), array));
        assertSame(three, WeightedPicker.pick(drawing(2), list));
        assertSame(three, WeightedPicker.pick(drawing(4), array));
        // a total above the weights leaves the top draws to nobody
        assertNull(WeightedPicker.pick(drawing(5), list, 6));
        assertNull(WeightedPicker.pick(drawing(5), array, 6));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nothingToPickFromThrows() {
        WeightedPicker.pick(new Random(), new Indexed[] {new Indexed(0)});
    }
}
