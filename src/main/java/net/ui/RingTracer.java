/*
 * Traces a loop of ring blocks in the terminal's horizontal plane once, when the screen is built,
 * and shows the results. traceRing fills power, visited, ringCount and closed, using checkBranch
 * to pick turns and isSurrounded to find shelled segments. Those values do not change after
 * construction. updateDisplay redraws them on layout reset, on slot change and every 20 ticks,
 * scaling power by the stack size in slot widget 1000 and recomputing coverage each time.
 */
package net.ui;

import net.zaldetec.Tile;
import net.lorvalor.BaseContainer;
import net.brironor.block.ItemStack;
import net.obmetra.tile.NuclearTerminalTileEntity;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brironor.util.CoordinateQueue;
import net.lannonia.for_.Language;
import net.lannolor.feature.World;

/**
 * Terminal screen that traces the ring of blocks next to the terminal and
 * shows whether it is closed, its power, length, ring count and electric power.
 */
public class RingTracer extends Screen {

    /**
     * Direction table: 0 is -x, 1 is -z, 2 is +x, 3 is +z (dy offsets z); (k+1)%4 and (k+3)%4 are
     * the two perpendicular turns.
     */
    private int[] dx = { -1, 0, 1, 0 };
    private int[] dy = { 0, -1, 0, 1 };
    private int power = 0;
    /**
     * Ring blocks stepped on; also caps the outer tracing loop at 300.
     */
    private int visited = 0;
    private int ringCount = 0;
    private boolean closed = false;
    private int tickCounter = 0;
    private NuclearTerminalTileEntity terminal;

   private static String[] strings;

    static {
        initStrings();
    }

    public RingTracer(NuclearTerminalTileEntity terminal) {
        super(terminal, strings[0]);
        this.terminal = terminal;
        traceRing(terminal.xCoord, terminal.yCoord, terminal.zCoord);
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        updateDisplay();
    }

    @Override
    public void onSlotChanged(BaseContainer container, int slot) {
        super.onSlotChanged(container, slot);
        updateDisplay();
    }

    @Override
    public void tick() {
        // Refreshes once per 20 ticks, then restarts the count.
        if (++tickCounter >= 20) {
            tickCounter = 0;
            updateDisplay();
        }
    }

    private void updateDisplay() {
        Language lang = Language.getInstance();
        Panel p = getRoot();
        ItemStack stack = ((GuiList) p.findWidgetById(1000)).getStack();

        // An empty slot gives a multiplier of 0, so power 40 shows "40/0", and a stack of 3 shows
        // "40/120".
        int mult = stack == null ? 0 : stack.stackSize;
        p.findWidgetByName(strings[1]).setLabel(
                lang.translate(closed ? strings[2] : strings[3]));
        p.findWidgetByName(strings[4]).setLabel(power + strings[5] + power * mult);
        p.findWidgetByName(strings[6]).setLabel(strings[7] + visited);
        p.findWidgetByName(strings[8]).setLabel(strings[9] + ringCount);
        p.findWidgetByName(strings[10]).setLabel(computeCoverage() + strings[11]);
    }

    private void traceRing(int x, int y, int z) {
        int temp = 0;
        int px = x;
        int pz = z;

        // Only the -x and -z neighbours are tried as a start, and the break below stops after the
        // first one found.
        for (int i = 0; i < 2; i++) {
            if (terminal.world.isBlockAt(x + dx[i], y,
                    z + dy[i], Tile.ring, 0)) {
                int ox = x;
                int oz = z;

                int k = i;
                visited++;

                // Each pass runs straight along k until a corner, then either finishes at the
                // terminal, turns, or stops.
                while (visited < 300) {
                    while (terminal.world.isBlockAt(ox + dx[k],
                            y, oz + dy[k], Tile.ring, 0)) {
                        visited++;

                        ox += dx[k];
                        oz += dy[k];

                        // Each fully shelled block adds 16, less 8 if it is two blocks from the
                        // previous one (or from the terminal for the first) and less 16 if
                        // adjacent: shells in a row add nothing, one-block gaps add 8.
                        if(RingTracer.isSurrounded(terminal.world, ox, y, oz, k)) {
                            power += 16;

                            temp = Math.abs(ox - px) + Math.abs(oz - pz);

                            if(temp == 2) {
                                power -= 8;
                            } else if(temp == 1) {
                                power -= 16;
                            }

                            ringCount++;

                            px = ox;
                            pz = oz;
                        }

                        // A ring block to either side marks a corner, ending the straight run.
                        if (terminal.world.isBlockAt(ox +
                                dx[(k + 1) % 4], y, oz + dy[(k + 1) % 4],
                                Tile.ring, 0)
                                || terminal.world.isBlockAt(ox +
                                dx[(k + 3) % 4], y,
                                oz + dy[(k + 3) % 4], Tile.ring, 0)) {
                            break;
                        }
                    }

                    // Reaching the terminal closes the loop; every visited non-shelled block but
                    // one costs 1, e.g. visited 40 and ringCount 4 take off 35.
                    if (ox + dx[k] == x && oz + dy[k] == z) {
                        closed = true;
                        power -= visited - ringCount - 1;
                        return;
                    }

                    // The (k+1) turn is preferred when both sides qualify; each turn costs 5
                    // power.
                    if (checkBranch(ox, y, oz, (k + 1) % 4)) {
                        k = (k + 1) % 4;
                        power -= 5;
                    } else {
                        if(checkBranch(ox, y, oz, (k + 3) % 4)) {
                            k = (k + 3) % 4;
                            power -= 5;
                        } else {
                            break;
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * Accepts a turn only if the new run reaches another corner or ends at a ring end block.
     */
    private boolean checkBranch(int x, int y, int z, int dir) {
        int ox = x + dx[dir];
        int oz = z + dy[dir];

        if (!terminal.world.isBlockAt(ox, y, oz,
                Tile.ring, 0)) {
            return false;
        }

        while (terminal.world.isBlockAt(ox +
                dx[dir], y, oz + dy[dir], Tile.ring, 0)) {
            ox += dx[dir];
            oz += dy[dir];

            if (terminal.world.isBlockAt(ox +
                    dx[(dir + 1) % 4], y, oz + dy[(dir + 1) % 4],
                    Tile.ring, 0)
                    || terminal.world.isBlockAt(ox +
                    dx[(dir + 3) % 4], y,
                    oz + dy[(dir + 3) % 4], Tile.ring, 0)) {
                return true;
            }
        }

        return terminal.world.isBlockAt(ox +
                dx[dir], y, oz + dy[dir], Tile.ringEnd, 0)
                || terminal.world.isBlockAt(ox +
                dx[(dir + 1) % 4], y, oz + dy[(dir + 1) % 4],
                Tile.ring, 0)
                || terminal.world.isBlockAt(ox +
                dx[(dir + 3) % 4], y,
                oz + dy[(dir + 3) % 4], Tile.ring, 0);
    }
    
    /**
     * Averages the positive charges of the tiles taken from the queue as a percentage with one
     * decimal: charges 1020 and 510 give 1.5 over 2 tiles, so round(750)/10 = 75.0. It returns 0
     * when nothing counts.
     */
    private float computeCoverage() {
    	CoordinateQueue blocks = new CoordinateQueue();
    	blocks.add(terminal.xCoord, terminal.zCoord);
    	float coverage = 0;
    	int cnt = 0;
    	while(blocks.hasNext()) {
    		// queued coordinates are packed as x + 16000 in the low and z + 16000 in the high 16 bits
    		int sb = blocks.next();
    		int x = (sb & 0xFFFF) - 16000;
    		int z = (sb >> 16) - 16000;
    		Tile tile = Tile.tileTable[terminal.world.getBlockId(x, terminal.yCoord, z)];
    		if(tile == null) continue;
    		// Filler-material tiles are queued again instead of counted.
    		if(tile.material == Tile.filler.material) blocks.add(x, z);
    		else {
    			int f = tile.getCharge(terminal.world, x, terminal.yCoord, z);
    			if(f > 0) {
    				coverage += tile.getCharge(terminal.world, x, terminal.yCoord, z) / 1020F; cnt++;
    			}
    		}
    	}
    	return cnt == 0 ? 0 : Math.round(1000 * coverage / cnt) / 10F; 
    }

    /**
     * True only when all eight blocks around the position, in the cross-section square facing the
     * travel axis, are ring shell: even sides (x travel) check the y–z square, odd sides the x–y
     * square.
     */
    public static boolean isSurrounded(World world, int x, int y, int z,
            int side) {
        int cnt = 0;

        if (side % 2 == 0) {
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    if ((i != 0 || j != 0) &&
                            world.isBlockAt(x, y + j, z + i, Tile.ringShell, 0)) {
                        cnt++;
                    }
                }
            }
        } else {
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    if ((i != 0 || j != 0) &&
                            world.isBlockAt(x + i, y + j, z, Tile.ringShell, 0)) {
                        cnt++;
                    }
                }
            }
        }

        return cnt == 8;
    }
   
   private static void initStrings() {
      // Index 0 is the screen title key, 2 and 3 the translated yes/no keys, and the rest widget
      // names and label text.
      strings = new String[] { "block.terminal", "activate", "gui.yes", "gui.no", "power", "/", "length", "", "rings", "", "electricpower", "%" };
   }
}
