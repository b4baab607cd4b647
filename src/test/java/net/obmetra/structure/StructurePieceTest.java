/*
 * Checks how BoundingBox is created, rotated, intersected and grown. It also checks how a
 * StructurePiece maps local coordinates to world ones in each of four orientations, and how a
 * structure start encloses, generates and shifts its children. Piece is a minimal StructurePiece
 * whose addComponentParts counts its calls and returns a settable result. Blocks are written into
 * a FlatWorld, whose tile lookup supplies the ROCK and DIRT ids.
 */
package net.obmetra.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import net.lannonia.for_.Modifier;
import net.lannolor.feature.FlatWorld;
import net.lannolor.feature.World;

public class StructurePieceTest {
    private static final int ROCK = FlatWorld.tile(201, Modifier.ROCK_DISABLED).blockID;
    private static final int DIRT = FlatWorld.tile(202, Modifier.DIRT_PLAIN).blockID;

    private static class Piece extends StructurePiece {
        boolean ok = true;
        int generated;

        /**
         * The box and orientation are set directly on the inherited fields after super(0).
         */
        Piece(BoundingBox box, int orientation) {
            super(0);
            this.boundingBox = box;
            this.orientation = orientation;
        }

        @Override
        public boolean addComponentParts(World world, Random random, BoundingBox area) {
            generated++;
            return ok;
        }
    }

    private static int[] size(BoundingBox b) {
        return new int[] {b.getXSize(), b.getYSize(), b.getZSize()};
    }

    @Test
    public void rotatedBoxHasThePieceSizeOnTheTurnedAxes() {
        // x 100, zSize 11, zOffset 0 in orientation 1 gives x from 90 to 100.
        BoundingBox west = BoundingBox.createRotated(100, 64, 200, -1, 0, 0, 5, 7, 11, 1);
        assertEquals(90, west.minX);
        assertEquals(100, west.maxX);
        // minZ is 200 plus the x offset of -1, so in orientation 1 the local x offset is applied
        // along world z.
        assertEquals(199, west.minZ);
        for (int o = 0; o < 4; o++) {
            BoundingBox b = BoundingBox.createRotated(100, 64, 200, 0, 0, 0, 5, 7, 11, o);
            // Even orientations keep sizes 5, 7, 11; odd ones swap the horizontal sizes to 11, 7,
            // 5.
            int[] expected = o % 2 == 0 ? new int[] {5, 7, 11} : new int[] {11, 7, 5};
            assertTrue("orientation " + o, Arrays.equals(expected, size(b)));
            assertTrue("orientation " + o + " holds its origin", b.contains(100, 64, 200));
        }
    }

    @Test
    public void boxesIntersectInclusively() {
        BoundingBox a = new BoundingBox(0, 0, 0, 4, 4, 4);
        // Boxes touching at 4 count as intersecting, while a gap of one on x or on y does not.
        assertTrue("shared face", a.intersects(new BoundingBox(4, 4, 4, 9, 9, 9)));
        assertFalse(a.intersects(new BoundingBox(5, 0, 0, 9, 4, 4)));
        assertFalse(a.intersects(new BoundingBox(0, 5, 0, 4, 9, 4)));
        assertTrue("y ignored", a.intersectsXZ(0, 0, 1, 1));
        // The four-argument box covers every height, so even y 65536 is inside.
        assertTrue("column box spans all heights", new BoundingBox(0, 0, 4, 4).contains(2, 65536, 2));

        // An invalid box contains nothing, and expanding it by a gives exactly a.
        BoundingBox all = BoundingBox.createInvalid();
        assertFalse(all.contains(0, 0, 0));
        all.expandTo(a);
        assertEquals(a.toString(), all.toString());

        Piece none = new Piece(null, 0);
        Piece first = new Piece(new BoundingBox(3, 3, 3, 3, 3, 3), 0);
        Piece second = new Piece(new BoundingBox(0, 0, 0, 9, 9, 9), 0);
        // The first piece in list order whose box meets a is returned. The piece with a null box
        // is passed over, and the single cell at 3, 3, 3 wins over the larger box after it.
        assertSame(first, StructurePiece.findIntersecting(Arrays.asList(none, first, second), a));
        // Neither the null box nor the cell at 3, 3, 3 reaches 7 to 8, so the result is null.
        assertNull(StructurePiece.findIntersecting(Arrays.asList(none, first), new BoundingBox(7, 7, 7, 8, 8, 8)));
    }

    @Test
    public void pieceWritesLocalCoordinatesInsideItsBox() {
        World world = FlatWorld.create(1L);
        BoundingBox everywhere = new BoundingBox(-1000, 0, -1000, 1000, 127, 1000);
        for (int o = 0; o < 4; o++) {
            // Each orientation gets its own spot, 40 apart on x, so one piece's blocks cannot
            // cover another's.
            BoundingBox box = BoundingBox.createRotated(40 * o, 10, 0, 0, 0, 0, 5, 4, 7, o);
            Piece piece = new Piece(box, o);
            piece.placeBlock(world, ROCK, 0, 0, 0, 0, everywhere);
            piece.placeBlock(world, DIRT, 0, 4, 3, 6, everywhere);
            int x0 = piece.getWorldX(0, 0), z0 = piece.getWorldZ(0, 0);
            int x1 = piece.getWorldX(4, 6), z1 = piece.getWorldZ(4, 6);
            assertTrue(box.contains(x0, 10, z0) && box.contains(x1, 13, z1));
            // The two local corners land on opposite corners of the box.
            assertEquals(box.getXSize() - 1, Math.abs(x1 - x0));
            assertEquals(box.getZSize() - 1, Math.abs(z1 - z0));
            assertEquals(ROCK, world.getBlockId(x0, 10, z0));
            assertEquals(DIRT, world.getBlockId(x1, 13, z1));
        }
        // Orientation 1 with maxX 20 and z 3 gives x 17; orientation 2 with maxZ 30 and z 4 gives 26.
        assertEquals(17, new Piece(new BoundingBox(0, 0, 0, 20, 5, 30), 1).getWorldX(0, 3));
        assertEquals(26, new Piece(new BoundingBox(0, 0, 0, 20, 5, 30), 2).getWorldZ(0, 4));

        // Cells outside the area are skipped; a 3x3x3 fill has only its centre inside.
        Piece room = new Piece(new BoundingBox(200, 20, 0, 210, 30, 10), 0);
        // Edge cells get the first block, ROCK, and the interior cell gets the second, DIRT. The z
        // 2 layer lies past the area's maxZ of 1 and stays 0.
        room.fillWithBlocks(world, new BoundingBox(200, 20, 0, 210, 30, 1), 0, 0, 0, 2, 2, 2, ROCK, DIRT, false);
        assertEquals(DIRT, world.getBlockId(201, 21, 1));
        assertEquals(ROCK, world.getBlockId(200, 20, 0));
        assertEquals(0, world.getBlockId(201, 21, 2));
    }

    @Test
    public void startEnclosesChildrenAndDropsThoseThatFail() {
        final Piece near = new Piece(new BoundingBox(0, 10, 0, 9, 19, 9), 0);
        final Piece far = new Piece(new BoundingBox(50, 5, 50, 59, 14, 59), 0);
        near.ok = false;
        StructureStartBase start = new StructureStartBase() { };
        start.children.addAll(Arrays.asList(near, far));
        start.calculateBoundingBox();
        // The start's box is the union of the children's boxes: x and z 0 to 59, y from far's 5 to
        // near's 19.
        assertEquals(new BoundingBox(0, 5, 0, 59, 19, 59).toString(), start.getBoundingBox().toString());

        // The area, 0 to 16 on x and z, meets only near. near returns false, so it is generated
        // once and dropped from children. far lies outside the area, so it is not generated but
        // stays, and the call still returns true.
        assertTrue(start.generate(null, new Random(1L), new BoundingBox(0, 0, 16, 16)));
        assertEquals(1, near.generated);
        assertEquals(0, far.generated);
        assertEquals(Arrays.asList(far), start.children);

        start.calculateBoundingBox();
        start.adjustVertically(null, new Random(5L), 10);
        // The top ends below 63 - 10 and the child moves with the whole structure.
        assertTrue(start.getBoundingBox().maxY < 53);
        assertEquals(start.getBoundingBox().toString(), far.getBoundingBox().toString());
        // The shift moves the box without resizing it: far still spans 10 cells, as its original y
        // 5 to 14 did.
        assertEquals(10, far.getBoundingBox().getYSize());
    }
}
