/*
 * A village piece with a fixed 11 by 7 by 11 box around a chosen point. tryCreate sizes and tests
 * the box, and the constructor picks a palette and one of five variants. buildPieces hands the
 * start, cast to VillageStart, to three inherited helpers. generate fills the box, cuts three
 * openings, then adds the fittings for the variant.
 */
package net.obmetra.structure;

import java.util.List;
import java.util.Random;

import net.lannolor.feature.World;
import net.brironor.item.Item;
import net.lannonia.for_.BlockSelector;
import net.zaldetec.Tile;

public class VillageHouse extends AbstractTemplatePiece
{
	/**
	 * Loot for the variant 2 chest; addChestLoot reads each entry's item, damage and amount range
	 * from its fields.
	 */
	private static final PistonMoveData pieceWeights[] =
	{
		new PistonMoveData(Item.ironIngot.blockId, 0, 1, 5, 10), new PistonMoveData(Item.goldIngot.blockId, 0, 1, 3, 5), new PistonMoveData(Item.redstone.blockId, 0, 4, 9, 5), new PistonMoveData(Item.coal.blockId, 0, 3, 8, 10), new PistonMoveData(Item.bread.blockId, 0, 1, 3, 15), new PistonMoveData(Item.apple.blockId, 0, 1, 3, 15), new PistonMoveData(Item.ironPickaxe.blockId, 0, 1, 1, 1)
	};
	protected final BlockSelector palette;
	/**
	 * Set from nextInt(5), so 0 to 4, but generate has cases only for 0, 1 and 2.
	 */
	protected final int variant;

	public VillageHouse(int componentType, Random random, BoundingBox boundingBox, int orientation)
	{
		super(componentType);
		depth = orientation;
		palette = randomOrientation(random);
		this.boundingBox = boundingBox;
		variant = random.nextInt(5);
	}

	@Override
	public void buildPieces(StructurePiece start, List pieces, Random random)
	{
		// start must be a VillageStart, or these casts throw ClassCastException.
		createLeftPiece((VillageStart)start, pieces, random, 4, 1);
		createRightPiece((VillageStart)start, pieces, random, 1, 4);
		createFrontPiece((VillageStart)start, pieces, random, 1, 4);
	}

	public static VillageHouse tryCreate(List pieces, Random random, int x, int y, int z, int orientation, int componentType)
	{
		// For orientation 0 at (x, y, z), this gives X x-4..x+6, Y y-1..y+5 and Z z..z+10.
		BoundingBox boundingBox = net.obmetra.structure.BoundingBox.createRotated(x, y, z, -4, -1, 0, 11, 7, 11, orientation);
		// A rejected box yields null; an accepted piece is returned without being added to pieces.
		if (!isValidBox(boundingBox) || StructurePiece.findIntersecting(pieces, boundingBox) != null)
		{
			return null;
		}
		else
		{
			return new VillageHouse(componentType, random, boundingBox, orientation);
		}
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox bounds)
	{
		// Nothing is placed when the check finds a match.
		if (hasLiquidNearby(world, bounds))
		{
			return false;
		}
		// With replaceOnlyNonAir set, only cells that are not air and lie in bounds go through the
		// default selector.
		fillWithSizedBlocks(world, bounds, 0, 0, 0, 10, 6, 10, true, random, BlockDefaults.defaultBlocks());
		placeRoomBlocks(world, random, bounds, palette, 4, 1, 0);
		// Block id 0 for both edge and inner clears a 3 wide, 3 high opening in the face at local
		// z=10; the next two calls do the same in the faces at x=0 and x=10.
		fillWithBlocks(world, bounds, 4, 1, 10, 6, 3, 10, 0, 0, false);
		fillWithBlocks(world, bounds, 0, 1, 4, 0, 3, 6, 0, 0, false);
		fillWithBlocks(world, bounds, 10, 1, 4, 10, 3, 6, 0, 0, false);
		// Variants 3 and 4 reach default and add nothing.
		switch (variant)
		{
			default:
				break;
			// Builds a three-high stone brick pillar at local (5, 5), with torches on its four
			// sides at y 3 and slabs on the eight cells around its base.
			case 0:
				placeBlock(world, Tile.stoneBrick.id, 0, 5, 1, 5, bounds);
				placeBlock(world, Tile.stoneBrick.id, 0, 5, 2, 5, bounds);
				placeBlock(world, Tile.stoneBrick.id, 0, 5, 3, 5, bounds);
				placeBlock(world, Tile.torch.id, 0, 4, 3, 5, bounds);
				placeBlock(world, Tile.torch.id, 0, 6, 3, 5, bounds);
				placeBlock(world, Tile.torch.id, 0, 5, 3, 4, bounds);
				placeBlock(world, Tile.torch.id, 0, 5, 3, 6, bounds);
				placeBlock(world, Tile.slab.id, 0, 4, 1, 4, bounds);
				placeBlock(world, Tile.slab.id, 0, 4, 1, 5, bounds);
				placeBlock(world, Tile.slab.id, 0, 4, 1, 6, bounds);
				placeBlock(world, Tile.slab.id, 0, 6, 1, 4, bounds);
				placeBlock(world, Tile.slab.id, 0, 6, 1, 5, bounds);
				placeBlock(world, Tile.slab.id, 0, 6, 1, 6, bounds);
				placeBlock(world, Tile.slab.id, 0, 5, 1, 4, bounds);
				placeBlock(world, Tile.slab.id, 0, 5, 1, 6, bounds);
				break;
			case 1:
				// Draws a 5 by 5 ring of stone brick at y 1 from 3 to 7 on both axes; the corner
				// cells are set twice with the same block.
				for (int dx = 0; dx < 5; dx++)
				{
					placeBlock(world, Tile.stoneBrick.id, 0, 3, 1, 3 + dx, bounds);
					placeBlock(world, Tile.stoneBrick.id, 0, 7, 1, 3 + dx, bounds);
					placeBlock(world, Tile.stoneBrick.id, 0, 3 + dx, 1, 3, bounds);
					placeBlock(world, Tile.stoneBrick.id, 0, 3 + dx, 1, 7, bounds);
				}

				placeBlock(world, Tile.stoneBrick.id, 0, 5, 1, 5, bounds);
				placeBlock(world, Tile.stoneBrick.id, 0, 5, 2, 5, bounds);
				placeBlock(world, Tile.stoneBrick.id, 0, 5, 3, 5, bounds);
				placeBlock(world, Tile.water.id, 0, 5, 4, 5, bounds);
				break;
			case 2:
				for (int n = 1; n <= 9; n++)
				{
					placeBlock(world, Tile.cobblestone.id, 0, 1, 3, n, bounds);
					placeBlock(world, Tile.cobblestone.id, 0, 9, 3, n, bounds);
				}

				for (int n = 1; n <= 9; n++)
				{
					placeBlock(world, Tile.cobblestone.id, 0, n, 3, 1, bounds);
					placeBlock(world, Tile.cobblestone.id, 0, n, 3, 9, bounds);
				}

				placeBlock(world, Tile.cobblestone.id, 0, 5, 1, 4, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 5, 1, 6, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 5, 3, 4, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 5, 3, 6, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 4, 1, 5, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 6, 1, 5, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 4, 3, 5, bounds);
				placeBlock(world, Tile.cobblestone.id, 0, 6, 3, 5, bounds);
				for (int n = 1; n <= 3; n++)
				{
					placeBlock(world, Tile.cobblestone.id, 0, 4, n, 4, bounds);
					placeBlock(world, Tile.cobblestone.id, 0, 6, n, 4, bounds);
					placeBlock(world, Tile.cobblestone.id, 0, 4, n, 6, bounds);
					placeBlock(world, Tile.cobblestone.id, 0, 6, n, 6, bounds);
				}

				placeBlock(world, Tile.torch.id, 0, 5, 3, 5, bounds);
				// Lays a plank floor at y 3 over x and z 2..8 but leaves x 4..6 open where z is
				// 4..6. The posts, cobblestone and torch placed earlier fill those nine middle
				// cells.
				for (int n = 2; n <= 8; n++)
				{
					placeBlock(world, Tile.planks.id, 0, 2, 3, n, bounds);
					placeBlock(world, Tile.planks.id, 0, 3, 3, n, bounds);
					if (n <= 3 || n >= 7)
					{
						placeBlock(world, Tile.planks.id, 0, 4, 3, n, bounds);
						placeBlock(world, Tile.planks.id, 0, 5, 3, n, bounds);
						placeBlock(world, Tile.planks.id, 0, 6, 3, n, bounds);
					}

					placeBlock(world, Tile.planks.id, 0, 7, 3, n, bounds);
					placeBlock(world, Tile.planks.id, 0, 8, 3, n, bounds);
				}

				// These ladders overwrite the cobblestone ring at (9, 3, 3). Metadata 4 stays 4
				// for orientations 0 and 2 and becomes 2 for orientations 1 and 3.
				placeBlock(world, Tile.ladder.id, getRotatedMetadata(Tile.ladder.id, 4), 9, 1, 3, bounds);
				placeBlock(world, Tile.ladder.id, getRotatedMetadata(Tile.ladder.id, 4), 9, 2, 3, bounds);
				placeBlock(world, Tile.ladder.id, getRotatedMetadata(Tile.ladder.id, 4), 9, 3, 3, bounds);
				// The chest sits on the plank floor at (3, 4, 8) and gets one to four loot draws.
				generateChest(world, bounds, random, 3, 4, 8, pieceWeights, 1 + random.nextInt(4));
				break;
		}
		return true;
	}
}
