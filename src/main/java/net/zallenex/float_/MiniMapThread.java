/*
 * Background worker that keeps a MapGrid's tiles and its combined TiledImage up to date. Callers
 * queue MapTasks through queueTileRefresh and queueBlockUpdate into a synchronized list. Each pass
 * of run drains that list, creating tiles for a refreshed region or queuing a rectangle on one
 * tile. It then processes every tile's updates, drops tiles that are out of view, rebuilds the
 * combined image when anything changed, and waits on grid.lock for 1 to 20 seconds. requestStop
 * wakes that wait and makes the next pass redraw the recorded tiles.
 */
package net.zallenex.float_;

import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.brironor.item.Item;
import net.minecraft.B.xab;

public class MiniMapThread extends Thread {
     private MapGrid grid;
     public boolean running;
     public boolean stopRequested;
     public boolean refreshRequested;
     private List<MapTask> pending;
     /**
      * The most recent region refresh, which is also placed in pending. run calls grid.refreshArea
      * for it after a wait of at least 1 s, then clears it unless a newer refresh has replaced it.
      */
     private MapTask pendingUpdate;
     private static String[] strings;

     public MiniMapThread(MapGrid mapgrid) {
          grid = mapgrid;
          pending = Collections.synchronizedList(new LinkedList<>());
          pendingUpdate = null;
          stopRequested = false;
     }

     public void run() {
          running = true;

          // Holds indices into grid.tiles, not tiles. Removals shift the stored indices to match,
          // and redrawTiles also checks the range.
          Set tilesToRedraw = new HashSet();
          long lastRedraw = System.currentTimeMillis();

          while(running) {
               try {
                    boolean idle = true;

                    while(!pending.isEmpty()) {
                         MapTask task = (MapTask)pending.remove(0);

                         if(task.type == 0) {
                              // For a refresh, x and width hold the region's minimum x and z, and
                              // sizeX and sizeY hold the maxima, as queueTileRefresh fills them.
                              int startX = MapGrid.alignToGrid(task.x, grid.tileWidth);
                              int startZ = MapGrid.alignToGrid(task.width, grid.tileHeight);

                              // Walks every tile origin from the aligned start up to the maximum
                              // inclusive, adding a tile only where none has that origin. Existing
                              // tiles are left as they are, and each check is a linear scan of
                              // grid.tiles.
                              for(int x = startX; x <= task.sizeX; x += grid.tileWidth) {
                                   for(int z = startZ; z <= task.sizeY; z += grid.tileHeight) {
                                        boolean found = false;
                                        Iterator iterator = grid.tiles.iterator();

                                        while(iterator.hasNext()) {
                                             MapTileUpdater tile = (MapTileUpdater)iterator.next();
                                             if(tile.x == x && tile.y == z) {
                                                  found = true;
                                                  break;
                                             }
                                        }

                                        if(!found) {
                                             MapTileUpdater tile = new MapTileUpdater(grid, x, z);
                                             grid.tiles.add(tile);
                                        }
                                   }
                              }
                         } else if(task.type == 1) {
                              // For a block update the tile is matched on x and on width, which
                              // holds the z given to queueBlockUpdate. height, offsetX, sizeX and
                              // sizeY go to enqueueRect, and a tile is created when none matches.
                              boolean found = false;
                              Iterator iterator1 = grid.tiles.iterator();

                              while(iterator1.hasNext()) {
                                   MapTileUpdater tile = (MapTileUpdater)iterator1.next();
                                   if(tile.x == task.x && tile.y == task.width) {
                                        tile.enqueueRect(task.height, task.offsetX, task.sizeX, task.sizeY);
                                        found = true;
                                        break;
                                   }
                              }

                              if(!found) {
                                   MapTileUpdater tile = new MapTileUpdater(grid, task.x, task.width);
                                   tile.enqueueRect(task.height, task.offsetX, task.sizeX, task.sizeY);
                                   grid.tiles.add(tile);
                              }
                         }
                    }

                    int tileIndex = 0;
                    while(tileIndex < grid.tiles.size() && running) {
                         MapTileUpdater tile = (MapTileUpdater)grid.tiles.get(tileIndex);
                         // A tile out of view is redrawn once more if the grid is enabled, then
                         // removed. Its index is dropped from tilesToRedraw and higher indices are
                         // shifted down.
                         if(tile.isOutOfView()) {
                              if(grid.isEnabled()) {
                                   tile.redraw();
                              }

                              // the next tile moves into this index
                              grid.tiles.remove(tileIndex);
                              shiftIndices(tilesToRedraw, tileIndex);
                              continue;
                         }

                         // Pending work marks the grid updated, which makes this pass rebuild the
                         // combined image. When the grid is enabled, the index is also recorded
                         // for a later redraw.
                         if(tile.hasPendingUpdates()) {
                              grid.updated = true;
                              if(grid.isEnabled()) {
                                   tilesToRedraw.add(tileIndex);
                              }
                         }

                         // Runs processUpdates until it returns false. If updates remain
                         // afterwards, the pass is not idle and the wait shortens to 1 s.
                         while(running && tile.processUpdates()) {
                         }

                         if(tile.hasPendingUpdates()) {
                              idle = false;
                         }
                         ++tileIndex;
                    }

                    if(grid.tiledImage != null && running) {
                         if(grid.updated) {
                              grid.updated = false;
                              grid.tiledImage.dirty = true;
                         }

                         renderTile(grid.tiledImage);
                    }

                    try {
                         if(stopRequested) {
                              redrawTiles(tilesToRedraw);
                              stopRequested = false;
                         }

                         long timeElapsed = System.currentTimeMillis();
                         // Pending tile work waits 1 s. When idle with a queued refresh, the wait
                         // is 1 s if the queue is empty and 5 s otherwise; when idle with nothing
                         // queued, it is 20 s. A notifyAll on grid.lock ends the wait early.
                         int waitTime = 20000;
                         if(!idle) {
                              waitTime = 1000;
                         } else if(pendingUpdate != null) {
                              waitTime = pending.isEmpty() ? 1000 : 5000;
                         }

                         synchronized(grid.lock) {
                              grid.lock.wait(waitTime);
                         }

                         if(!running) {
                              return;
                         }

                         // Redraws when the wait lasted at least 5 s or the last redraw is at
                         // least 15 s old. A wake-up after 2 s with the last redraw 16 s ago still
                         // redraws.
                         long elapsed = System.currentTimeMillis() - timeElapsed;
                         long lastUpdate = System.currentTimeMillis() - lastRedraw;
                         if(grid.isEnabled() && (elapsed >= 5000L || lastUpdate >= 15000L)) {
                              lastRedraw = System.currentTimeMillis();
                              redrawTiles(tilesToRedraw);
                         }

                         MapTask update = pendingUpdate;
                         // The refresh runs only after a wait of at least 1 s. pendingUpdate is
                         // cleared under the same lock that queueTileRefresh takes, so a newer
                         // request queued in the meantime is kept for the next pass.
                         if(elapsed >= 1000L && update != null) {
                              grid.refreshArea(update.x, update.y, update.width, update.sizeX, update.offsetY, update.sizeY);
                              synchronized(pending) {
                                   if(pendingUpdate == update) {
                                        pendingUpdate = null;
                                   }
                              }
                         }
                    } catch (InterruptedException ignored) {
                    }
               } catch (Exception exception) {
                    exception.printStackTrace();
               }

               if(!xab.StringObject.Ó00000.ÖÒO000() && xab.StringObject.ôÔ0000 != null && !xab.StringObject.ôÔ0000.Ò00000(Item.map)) {
                    running = false;
               }
          }

          System.err.println(strings[0]);
     }

     /**
      * Keeps tilesToRedraw aligned with grid.tiles after a removal: the removed index is dropped
      * and higher ones move down by one, so {1, 3, 5} with 3 removed becomes {1, 4}.
      */
     private static void shiftIndices(Set<Integer> set, int removed) {
          Set<Integer> shifted = new HashSet<>();
          for (Integer index : set) {
               if (index > removed) {
                    shifted.add(index - 1);
               } else if (index < removed) {
                    shifted.add(index);
               }
          }
          set.clear();
          set.addAll(shifted);
     }

     /**
      * Indices at or past the current tile count are skipped. The set is cleared only when the
      * loop finishes, so stopping through running leaves it intact.
      */
     private void redrawTiles(Set<Integer> set) {
          for (Integer integer : set) {
               if (!running) {
                    return;
               }
               if (integer < grid.tiles.size()) {
                    grid.tiles.get(integer).redraw();
               }
          }
          set.clear();
     }

     /**
      * Rebuilds the combined image in three steps. The file pattern is tiled in as background,
      * then each grid cell the image overlaps copies its part of the matching tile, clipped to the
      * image's edges. The new image and the updated flag are set together under tiled.lock.
      */
     private void renderTile(TiledImage tiled) {
          if (tiled.dirty) {
               tiled.dirty = false;
               BufferedImage image = new BufferedImage(tiled.width, tiled.height, BufferedImage.TYPE_INT_ARGB);
               tiled.tileInto(image);
               int firstColumn = MapGrid.alignToGrid(tiled.x, grid.tileWidth);
               int firstRow = MapGrid.alignToGrid(tiled.y, grid.tileHeight);
               int startX = tiled.x;
               int startY = tiled.y;
               int endX = tiled.x + tiled.width - 1;
               int endY = tiled.y + tiled.height - 1;
               int lastColumn = MapGrid.alignToGrid(endX, grid.tileWidth);
               int lastRow = MapGrid.alignToGrid(endY, grid.tileHeight);
               for (int x = firstColumn; x <= lastColumn; x += grid.tileWidth) {
                    for (int y = firstRow; y <= lastRow; y += grid.tileHeight) {
                         // Edge cells are clipped: the first column starts at the image's x and
                         // loses startX - x of its width, and the last column ends at endX. When
                         // the image fits in one column both rules apply, and the width becomes
                         // endX - startX + 1, the full image width.
                         int drawX = x == firstColumn ? startX : x;
                         int drawY = y == firstRow ? startY : y;
                         int regionWidth = grid.tileWidth;
                         if (x == lastColumn)
                              regionWidth = endX - lastColumn + 1;
                         if (x == firstColumn)
                              regionWidth -= startX - x;

                         int regionHeight = grid.tileHeight;
                         if (y == lastRow)
                              regionHeight = endY - lastRow + 1;
                         if (y == firstRow)
                              regionHeight -= startY - y;

                         // A cell with no tile at its origin keeps the background pattern.
                         for (MapTileUpdater tileUpdater : grid.tiles) {
                              if (tileUpdater.x == x && tileUpdater.y == y) {
                                   grid.copyTileRegion(image, drawX - startX,
                                                       drawY - startY, tileUpdater.tileImage,
                                                       drawX - tileUpdater.x, drawY - tileUpdater.y,
                                                       regionWidth, regionHeight);
                                   break;
                              }
                         }
                    }
               }

               synchronized(tiled.lock) {
                    tiled.image = image;
                    tiled.updated = true;
               }

          }
     }

     /**
      * Each call replaces pendingUpdate. The earlier task stays in pending and is still handled,
      * but only the newest one gets refreshArea.
      */
     public void queueTileRefresh(int minX, int minZ, int maxX, int maxZ) {
          synchronized(pending) {
               pendingUpdate = new MapTask((byte)0, minX, 0, minZ, 0, 0, maxX, 0, maxZ);
               pending.add(pendingUpdate);
          }
     }

     public void queueBlockUpdate(int x, int y, int z, int id, int metadata, int minX, int minY, int minZ) {
          // Arguments map to fields in order: z goes to width, id to height, metadata to offsetX,
          // and minX, minY and minZ to sizeX, offsetY and sizeY.
          MapTask mapTask = new MapTask((byte)1, x, y, z, id, metadata, minX, minY, minZ);
          // Duplicates are detected through MapTask.equals, with a linear search of
          // the queue.
          if(!pending.contains(mapTask)) {
               pending.add(mapTask);
          }
     }

     public void requestStop() {
          this.stopRequested = true;
          // Wakes the wait in run, so the stop redraw happens without waiting out the timeout.
          synchronized(grid.lock) {
               grid.lock.notifyAll();
          }
     }

     public boolean isActive() {
          return !this.stopRequested;
     }

     private static void initStrings() {
          strings = new String[] {
                  "MiniMap thread stopped" //0
          };
     }
     static {initStrings();}
}
