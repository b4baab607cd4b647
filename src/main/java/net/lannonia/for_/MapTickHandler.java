/*
 * Tool that applies uses to blocks. doUse first lets the targeted block react. Otherwise it uses
 * the held stack and afterwards restores the stack's damage and count. onHold and onAction feed
 * sendUpdate, which passes each use to the client and then to the tool's own useAt.
 */
package net.lannonia.for_;

import net.zaldetec.Tile;
import net.brironor.block.ItemStack;
import net.minecraft.client.Minecraft;
import net.A.nullcache.ChunkPos;
import net.brironor.util.Vec3;
import net.brironor.entity.EntityPlayer;
import net.raltenex.AbstractPlayer;
import net.lannolor.feature.World;

public class MapTickHandler extends Tool {
	/**
	 * Starts at 0, so an onAction before any onHold drops it to -1 and sends at once.
	 */
	private int tickCounter;

	public MapTickHandler(Minecraft mc) {
		super(mc);
		this.active = true;
	}

	public static void onBegin2(EntityPlayer player) {}

	public static void onEnd(EntityPlayer player) {}

	public void onBegin(EntityPlayer player)
	{
		onBegin2(player);
	}

	public static void sendUpdate(Minecraft minecraft, Tool tool, int x, int y, int z, int id) {
		minecraft.oo0000.super__30(minecraft.ôÔ0000, x, y, z, id);
		tool.useAt(x, y, z, id);
	}

	@Override
	public boolean doUse(AbstractPlayer player, World world, ItemStack stack, int x, int y, int z, int useId, Vec3 hitVec, int useType) {
		// Hit position relative to the block's corner.
		float f1 = ((float) hitVec.x - x);
		float f2 = ((float) hitVec.y - y);
		float f3 = ((float) hitVec.z - z);
		int i = world.getBlockId(x, y, z);
		ChunkPos p = offsetPos(x, y, z, useId);

		// The block is activated unless the player is sneaking and the check on the adjacent
		// position passes; block id 0 never activates.
		if (((!player.isSneaking()) || (!game.ÔÕ0000.Ò00000(world, p.x, p.y, p.z, useId))) && (i > 0) && (Tile.tileTable[i].onBlockActivated(world, x, y, z, useId, f1, f2, f3, player))) {
			return true;
		} else if (stack == null) {
			return false;
		} else {
			// Damage and count are saved so they can be put back after useItem, leaving the stack
			// as it was whatever the use changed.
			int j = stack.getDamage();
			int k = stack.stackSize;
			boolean flag = stack.useItem(player, world, x, y, z, useId, f1, f2, f3, useType);
			stack.setDamage(j);
			stack.stackSize = k;
			return flag;
		}
	}

	public void update() {}

	public boolean canUse() {
		return false;
	}

	public void onAction(int x, int y, int z, int useId) {
		// While the action repeats, an update goes out on every fifth call. onHold sends
		// one at once and restarts the count.
		this.tickCounter -= 1;
		if (this.tickCounter <= 0) {
			this.tickCounter = 5;
			sendUpdate(this.game, this, x, y, z, useId);
		}
	}

	public void onHold(int x, int y, int z, int useId)
	{
		sendUpdate(this.game, this, x, y, z, useId);
		this.tickCounter = 5;
	}

	public void onLevelLoad(World world)
	{
		super.onLevelLoad(world);
	}

	public double getReach() {
		return 5.0D;
	}

	public boolean isRelevant() {
		return true;
	}

	public boolean isHoldable() {
		return true;
	}

	public boolean isEnabled() {
		return false;
	}
}
