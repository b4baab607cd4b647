/*
 * Adds textured quads for six planes of a block's bounding box into the shared
 * Tessellator.INSTANCE. There is one face method per plane, and the plane each one draws is given
 * at that method. Each face method takes an atlas cell from the meta index through getU and getV,
 * or from forcedMeta when that is set. It maps the block bounds onto that 16-pixel cell, applies
 * its own rotation field and, on four faces, the flipped swap, then adds four vertices. Blocks
 * whose getRenderType() is 102 read the cell's metadata from blockAccess and draw a slope, a
 * raised or lowered corner, or a triangle instead of the flat quad. All settings live in instance
 * fields that none of the face methods assign, and the lit and unlit branches draw the same
 * positions and texture corners case for case.
 */
package net.lannonia;

import net.zaldetec.Tile;
import net.lannonia.for_.LevelAccess;
import net.lannonia.for_.Tessellator;

public class TileRenderer {
    /**
     * TEXTURE_SIZE, TEXTURE_HEIGHT and TILE_SIZE hold the same numbers as the literal 512 and 16
     * used by getColumn, getRow, getU, getV and every face method. Those methods never read these
     * constants, so changing a constant alone changes none of their results.
     */
    public static final float TEXTURE_SIZE = 512.0F;
    public static final float TEXTURE_HEIGHT = 512.0F;
    public static final int TILE_SIZE = 16;

    /**
     * Supplies per-cell metadata for render type 102 and is the level argument handed to
     * block.getMixedBrightness. The unlit type-102 paths handle null: renderFaceNegZ then draws
     * nothing and the others use metadata 1. The smooth-lighting type-102 paths call getMetadata
     * on it directly, so smoothLighting with a type-102 block needs this to be non-null.
     */
    public LevelAccess blockAccess;

    /**
     * When zero or more, this replaces the meta passed to every face method. It starts at -1, so
     * a new renderer draws the meta each face method is given until this is set to zero or more.
     */
    protected int forcedMeta = -1;
    /**
     * When true, renderFaceZ, renderFaceNegX, renderFaceNegY and renderFaceNegZ swap minU and maxU
     * before their whole-cell check, which mirrors the texture along the face's U direction.
     * renderFaceX and renderFaceY never read it.
     */
    protected boolean flipped;
    /**
     * Chooses between the two vertex paths in every face method. When true, each vertex is
     * preceded by its own setColor and setBrightness taken from the per-corner fields below. When
     * false, only positions and texture coordinates are added, except in the batched type-102
     * shapes, which set one brightness.
     */
    protected boolean smoothLighting;

    /**
     * Read only by renderFaceX. Values 1, 2 and 3 pick the three alternative texture mappings
     * there; 0 and any other value keep the plain mapping, where U follows x and V follows z.
     */
    protected int textureRotation;

    /**
     * Rotation selector for renderFaceZ: 1, 2 and 3 pick alternatives, and any other value leaves
     * the default mapping.
     */
    protected int rotationZ;
    /**
     * Rotation selector for renderFaceNegX. Its value 1 has the structure that value 2 has in
     * renderFaceX and renderFaceZ, and its value 2 the structure of their value 1.
     */
    protected int rotationNegX;
    /**
     * Rotation selector for renderFaceNegZ, numbered like rotationZ: 2 takes U from the y bounds,
     * 1 is the opposite quarter turn and 3 the half turn.
     */
    protected int sideRotation;
    /**
     * Rotation selector for renderFaceNegY, numbered like rotationNegX: 1 takes U from the y
     * bounds, 2 is the opposite quarter turn and 3 the half turn.
     */
    protected int frontRotation;
    /**
     * Rotation selector for renderFaceY. Its value 1 computes what textureRotation 2 computes in
     * renderFaceX and its value 2 what textureRotation 1 computes, so equal numbers do not give
     * equal mappings on different faces.
     */
    protected int backRotation;

    /**
     * Added, in block units, to block.minZ and block.maxZ before they become the U range in
     * renderFaceNegZ. On a full block, 0.5 moves that range from pixels baseU..baseU+15.99 to
     * baseU+8..baseU+23.99, half into the next column. No other method reads it.
     */
    protected double offsetV = 0.0;
    /**
     * The same shift for renderFaceZ, added to block.minX and block.maxX before they become its U
     * range.
     */
    protected double offsetU = 0.0;

    /**
     * Per-corner tint, read only on the smoothLighting paths: the vertex added after
     * setColor(colorRedk, colorGreenk, colorBluek) carries set k. Which corner gets set k differs
     * per face: on the plain quad, set 1 lands on (xMin, zMax) in renderFaceX but on (xMax, zMax)
     * in renderFaceY.
     */
    protected float colorRed1;
    protected float colorRed2;
    protected float colorRed3;
    protected float colorRed4;
    protected float colorGreen1;
    protected float colorGreen2;
    protected float colorGreen3;
    protected float colorGreen4;
    protected float colorBlue1;
    protected float colorBlue2;
    protected float colorBlue3;
    protected float colorBlue4;

    /**
     * Per-corner brightness. Throughout this class, setBrightness(lightmapk) follows setColor with
     * colour set k, so lightmapk always travels with colorRedk, colorGreenk and colorBluek to the
     * same vertex.
     */
    protected int lightmap1;
    protected int lightmap2;
    protected int lightmap3;
    protected int lightmap4;

    /**
     * Added to the top height yMax on the plain (non-type-102) path of renderFaceY only; the
     * type-102 shapes ignore it.
     */
    protected double yOffsetB;
    /**
     * Added to yMin on the plain path of renderFaceX only.
     */
    protected double yOffsetA;

    /**
     * Added to xMin on the plain path of renderFaceNegY only.
     */
    protected double xOffsetA;
    /**
     * Added to xMax on the plain path of renderFaceNegZ only.
     */
    protected double xOffsetB;
    /**
     * Added to zMax on the plain path of renderFaceNegX only.
     */
    protected double zOffset;
    /**
     * Added to zMin on the plain path of renderFaceZ only.
     */
    protected double zOffsetB;

    /**
     * Stores the level view. Every other field keeps its Java default (false, 0, 0.0) except
     * forcedMeta, so a new renderer draws unrotated, unflipped, unlit faces at the meta it is
     * given.
     */
    public TileRenderer(LevelAccess blockAccess) {
        this.blockAccess = blockAccess;
    }

    /**
     * Returns the atlas column, 0..31 for a non-negative index. For example, 37 gives 5 and 530
     * gives 530 % 16 + 16 = 18. Only one 16-column step is ever added, so 1024 gives 16, the same
     * column as 512. A negative index gives a negative column, because Java's % keeps the sign: -1
     * gives -1.
     */
    public static int getColumn(int index) {
        // indices past 511 continue in the columns to the right of the first 16
        int offset = 0;
        if (index > 511) {
            offset = 16;
        }
        return index % 16 + offset;
    }

    /**
     * index % 512 folds the second block of 512 indices onto the same rows as the first, then each
     * row holds 16 indices. For example, 37 gives row 2 and 530 gives 18 / 16 = 1. Because integer
     * division truncates, -1 gives row 0, and 1024 gives row 0 like 512.
     */
    public static int getRow(int index) {
        return (index % 512) / 16;
    }

    /**
     * Left pixel edge of the cell, at 16 pixels per column: index 530 gives 18 * 16 = 288. The
     * face methods add up to 16 more pixels from the block bounds and divide by 512 to get a
     * texture coordinate.
     */
    public static int getU(int index) {
        return getColumn(index) * 16;
    }

    /**
     * Top pixel edge of the cell: index 530 lies in row 1, so this returns 16. The face methods
     * divide it by 512 as they do for getU.
     */
    public static int getV(int index) {
        return getRow(index) * 16;
    }

    /**
     * Adds the face in the plane y + block.minY, plus yOffsetA on the plain path, spanning the
     * block's x and z bounds. Texture U follows x and V follows z unless textureRotation is 1, 2
     * or 3. For render type 102, the metadata of the truncated cell turns the flat quad into a
     * ramp, or into a face with one low corner.
     */
    public void renderFaceX(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        // Applied before the atlas lookup, so the insets, fallbacks and rotations below all work
        // on the forced cell, and the caller's meta is ignored completely.
        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        // For meta 37, baseU is 80 and baseV is 32: the pixel origin of that cell in the 512-wide
        // atlas.
        int baseU = getU(meta);
        int baseV = getV(meta);

        // Maps the bounds onto the cell. A full block (minX 0, maxX 1) with baseU 80 gives minU
        // 80/512 = 0.15625 and maxU 95.99/512. The .01 taken off the upper edge keeps it short of
        // pixel 96, where the next cell begins. A block spanning 0.25..0.75 uses pixels 84..91.99.
        double minU = (baseU + block.minX * 16.0) / 512.0;
        double maxU = (baseU + block.maxX * 16.0 - .01) / 512.0;

        // V comes from the z bounds in the same way, so on this face the cell's rows run along +z.
        double minV = (baseV + block.minZ * 16.0) / 512.0;
        double maxV = (baseV + block.maxZ * 16.0 - .01) / 512.0;

        // Bounds outside 0..1 would reach past the cell; maxX 1.5, for example, gives pixel baseU
        // + 24. In that case the whole cell, 0..15.99, is used on that axis instead. The check is
        // per axis, so a block out of range only in z keeps its x-derived U range.
        if (block.minX < 0 || block.maxX > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minZ < 0 || block.maxZ > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        // Corner aliases: (uA, vA) is the (maxU, minV) corner and (uB, vB) is the (minU, maxV)
        // corner, which lets the four vertices below name all four cell corners. Each rotation
        // branch reassigns all eight values together, so changing one of them alone skews the
        // mapping.
        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // Quarter-turn mapping: U now comes from the z bounds, and V from the x bounds measured
        // back from the cell's far edge (baseV + 16 − 16·x). For a full block with baseV 32, the
        // xMin vertices get V 48/512 and the xMax vertices 32/512. These values are rebuilt from
        // the raw bounds, replacing the whole-cell values above, and carry no .01 inset.
        if (textureRotation == 2) {
            minU = (baseU + block.minZ * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.maxX * 16.0) / 512.0;
            maxU = (baseU + block.maxZ * 16.0) / 512.0;
            double tmpV2 = (baseV + 16 - block.minX * 16.0) / 512.0;

            vA = tmpV1;
            vB = tmpV2;
            uA = minU;
            uB = maxU;
            minV = tmpV2;
            maxV = vA;
        } else if (textureRotation == 1) {
            double tmpU1 = (baseU + 16 - block.maxZ * 16.0) / 512.0;
            minV = (baseV + block.minX * 16.0) / 512.0;
            double tmpU2 = (baseU + 16 - block.minZ * 16.0) / 512.0;
            maxV = (baseV + block.maxX * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;
            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (textureRotation == 3) {
            minU = (baseU + 16 - block.minX * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxX * 16.0 - .01) / 512.0;
            minV = (baseV + 16 - block.minZ * 16.0) / 512.0;
            maxV = (baseV + 16 - block.maxZ * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // World-space extents of the box. yMax is used only by the type-102 shapes, since the
        // plain quad lies entirely at yMin.
        double xMin = x + block.minX;
        double xMax = x + block.maxX;
        double yMin = y + block.minY;
        double zMin = z + block.minZ;
        double zMax = z + block.maxZ;
        double yMax = y + block.maxY;

        // Smooth path: before each vertex it sets the colour and brightness of that corner, so all
        // four corners can differ.
        if (smoothLighting) {
            // Render type 102 chooses a shape from the cell's metadata instead of the flat quad,
            // and yOffsetA plays no part in these shapes.
            if (block.getRenderType() == 102) {
                // (int) truncates toward zero, so a fractional negative coordinate moves up to the
                // next cell: x = -2.5 reads column -2, not -3.
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                // Metadata 12 to 15 give a face with three corners at yMax and one at yMin; 12
                // puts the low corner at (xMin, zMax). These four vertices go in a batch of their
                // own. draw() first flushes what is pending and begin(6) opens the new batch.
                // After the fourth vertex, draw() flushes it and beginQuads() reopens quad mode,
                // so vertices added after this method returns go into quads again.
                if (metadata == 12) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMax, zMax, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 13) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, maxU, maxV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 14) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMax, zMin, maxU, maxV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 15) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMax, zMin, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 4) {
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMin, zMax, uA, vA);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin + block.maxY, zMin, maxU, maxV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMin, uB, vB);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin, zMax, minU, minV);
                } else if (metadata == 5) {
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMin, zMax, minU, minV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin, zMin, uA, vA);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMin, maxU, maxV);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMax, uB, vB);
                } else if (metadata == 6) {
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMin + block.maxY, zMax, uB, vB);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin, zMin, minU, minV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin, zMin, uA, vA);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMax, maxU, maxV);
                } else {
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMin + ((metadata == 6 || metadata == 7) ? block.maxY : 0.0), zMax, maxU, maxV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin + ((metadata == 4 || metadata == 7) ? block.maxY : 0.0), zMin, uB, vB);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin + ((metadata == 4 || metadata == 5) ? block.maxY : 0.0), zMin, minU, minV);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin + ((metadata == 6 || metadata == 5) ? block.maxY : 0.0), zMax, uA, vA);
                }
            } else {
                // Set 1 goes to (xMin, zMax), set 2 to (xMin, zMin), set 3 to (xMax, zMin) and set
                // 4 to (xMax, zMax).
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMin, yMin + yOffsetA, zMax, uB, vB);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMin, yMin + yOffsetA, zMin, minU, minV);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMax, yMin + yOffsetA, zMin, uA, vA);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMax, yMin + yOffsetA, zMax, maxU, maxV);
            }
        } else {
            // Unlit path: the same shapes as above, without per-corner colour or brightness.
            if (block.getRenderType() == 102) {
                // With no blockAccess the metadata defaults to 1, which reaches the final else and
                // draws a flat quad at yMin.
                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata == 12) {
                    tessellator.draw();
                    tessellator.begin(6);
                    // Each batched shape sets one brightness for all four vertices, taken from
                    // block.getMixedBrightness at the truncated cell. blockAccess is non-null
                    // whenever this runs, because the null fallback 1 never reaches cases 12 to
                    // 15.
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                    tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                    tessellator.addVertexUV(xMax, yMax, zMax, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 13) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                    tessellator.addVertexUV(xMin, yMax, zMax, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                    tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 14) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                    tessellator.addVertexUV(xMin, yMax, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                    tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 15) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                    tessellator.addVertexUV(xMax, yMax, zMin, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 4) {
                    tessellator.addVertexUV(xMin, yMin, zMax, uA, vA);
                    tessellator.addVertexUV(xMin, yMin + block.maxY, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMin, uB, vB);
                    tessellator.addVertexUV(xMax, yMin, zMax, minU, minV);
                } else if (metadata == 5) {
                    tessellator.addVertexUV(xMin, yMin, zMax, minU, minV);
                    tessellator.addVertexUV(xMin, yMin, zMin, uA, vA);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMax, uB, vB);
                } else if (metadata == 6) {
                    tessellator.addVertexUV(xMin, yMin + block.maxY, zMax, uB, vB);
                    tessellator.addVertexUV(xMin, yMin, zMin, minU, minV);
                    tessellator.addVertexUV(xMax, yMin, zMin, uA, vA);
                    tessellator.addVertexUV(xMax, yMin + block.maxY, zMax, maxU, maxV);
                } else {
                    tessellator.addVertexUV(xMin, yMin + ((metadata == 6 || metadata == 7) ? block.maxY : 0.0), zMax, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMin + ((metadata == 4 || metadata == 7) ? block.maxY : 0.0), zMin, uB, vB);
                    tessellator.addVertexUV(xMax, yMin + ((metadata == 4 || metadata == 5) ? block.maxY : 0.0), zMin, minU, minV);
                    tessellator.addVertexUV(xMax, yMin + ((metadata == 6 || metadata == 5) ? block.maxY : 0.0), zMax, uA, vA);
                }
            } else {
                tessellator.addVertexUV(xMin, yMin + yOffsetA, zMax, uB, vB);
                tessellator.addVertexUV(xMin, yMin + yOffsetA, zMin, minU, minV);
                tessellator.addVertexUV(xMax, yMin + yOffsetA, zMin, uA, vA);
                tessellator.addVertexUV(xMax, yMin + yOffsetA, zMax, maxU, maxV);
            }
        }
    }

    /**
     * Adds the face in the plane y + block.maxY, plus yOffsetB on the plain path. It uses the same
     * x/z texture mapping as renderFaceX but takes backRotation as its rotation selector. For
     * render type 102, the metadata either lowers one edge to the cell base y (values 0 to 3) or
     * raises one corner above three corners at y (values 8 to 11).
     */
    public void renderFaceY(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        int baseU = getU(meta);
        int baseV = getV(meta);

        // Same mapping of bounds to pixels as renderFaceX: U from x and V from z, each with the
        // .01 inset and the whole-cell fallback for bounds outside 0..1.
        double minU = (baseU + block.minX * 16.0) / 512.0;
        double maxU = (baseU + block.maxX * 16.0 - .01) / 512.0;

        double minV = (baseV + block.minZ * 16.0) / 512.0;
        double maxV = (baseV + block.maxZ * 16.0 - .01) / 512.0;

        if (block.minX < 0 || block.maxX > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minZ < 0  || block.maxZ > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // backRotation 1 uses the formulas of textureRotation 2 in renderFaceX: U from the z
        // bounds, V measured back from the x bounds.
        if (backRotation == 1) {
            minU = (baseU + block.minZ * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.maxX * 16.0) / 512.0;
            maxU = (baseU + block.maxZ * 16.0) / 512.0;
            double tmpV2 = (baseV + 16 - block.minX * 16.0) / 512.0;

            double tmpU1 = maxU;
            double tmpU2 = minU;

            vA = tmpV1;
            vB = tmpV2;
            uA = minU;
            uB = maxU;
            minV = tmpV2;
            maxV = vA;
        } else if (backRotation == 2) {
            double tmpU1 = (baseU + 16 - block.maxZ * 16.0) / 512.0;
            minV = (baseV + block.minX * 16.0) / 512.0;
            double tmpU2 = (baseU + 16 - block.minZ * 16.0) / 512.0;
            maxV = (baseV + block.maxX * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;

            double tmpV1 = minV;
            double tmpV2 = maxV;

            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (backRotation == 3) {
            minU = (baseU + 16 - block.minX * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxX * 16.0 - .01) / 512.0;
            minV = (baseV + 16 - block.minZ * 16.0) / 512.0;
            maxV = (baseV + 16 - block.maxZ * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // No yMin is needed here: the plain face lies at yMax, and the type-102 shapes use the
        // cell base y directly.
        double xMin = x + block.minX;
        double xMax = x + block.maxX;
        double yMax = y + block.maxY;
        double zMin = z + block.minZ;
        double zMax = z + block.maxZ;

        if (smoothLighting) {
            if (block.getRenderType() == 102) {
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);

                // Metadata 8 to 11 draw three corners at the cell base y and one at yMax, in a
                // mode-6 batch of their own like renderFaceX's 12 to 15; 8 raises (xMin, zMax).
                // These shapes use y rather than y + block.minY, so they reach the cell base even
                // when minY is above 0.
                if (metadata == 8) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, yMax, zMax, uB, vB);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMax, y, zMax, maxU, maxV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMax, y, zMin, uA, vA);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMin, y, zMin, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 9) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMax, y, zMax, uA, vA);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMax, y, zMin, minU, minV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMin, yMax, zMin, uB, vB);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, y, zMax, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 10) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, y, zMax, uA, vA);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMax, y, zMax, minU, minV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMax, yMax, zMin, uB, vB);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMin, y, zMin, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 11) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMax, yMax, zMax, uB, vB);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMax, y, zMin, maxU, maxV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMin, y, zMin, uA, vA);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, y, zMax, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else {
                    // Every other value starts from the yMax plane and drops chosen corners by
                    // block.maxY. Since yMax = y + block.maxY, a dropped corner lands exactly on
                    // y, the cell base, whatever minY is.
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);

                    // Metadata 1 drops the two xMax corners (the first and second vertices) to y,
                    // a slope falling toward +x.
                    if (metadata == 1) {
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, uB, vB);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, maxU, maxV);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, uA, vA);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, minU, minV);
                    } else if (metadata == 3) {
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, uA, vA);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, minU, minV);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, uB, vB);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, maxU, maxV);
                    } else if (metadata == 2) {
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, maxU, maxV);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, uA, vA);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, minU, minV);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, uB, vB);
                    } else {
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, minU, minV);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, uB, vB);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, maxU, maxV);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, uA, vA);
                    }
                }

            } else {
                // Set 1 goes to (xMax, zMax), set 2 to (xMax, zMin), set 3 to (xMin, zMin) and set
                // 4 to (xMin, zMax).
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMax, yMax + yOffsetB, zMax, maxU, maxV);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMax, yMax + yOffsetB, zMin, uA, vA);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMin, yMax + yOffsetB, zMin, minU, minV);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMin, yMax + yOffsetB, zMax, uB, vB);
            }
        } else {
            if (block.getRenderType() == 102) {
                // Without blockAccess the metadata is 1, so the unlit face becomes the slope that
                // drops the xMax edge.
                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata == 8) {
                    tessellator.draw();
                    tessellator.begin(6);
                    // This unlit batch sets the colour to white before its single brightness;
                    // renderFaceX's unlit batch sets only the brightness.
                    tessellator.setColor(1.0F, 1.0F, 1.0F);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMin, yMax, zMax, uB, vB);
                    tessellator.addVertexUV(xMax, y, zMax, maxU, maxV);
                    tessellator.addVertexUV(xMax, y, zMin, uA, vA);
                    tessellator.addVertexUV(xMin, y, zMin, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 9) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(1.0F, 1.0F, 1.0F);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMax, y, zMax, uA, vA);
                    tessellator.addVertexUV(xMax, y, zMin, minU, minV);
                    tessellator.addVertexUV(xMin, yMax, zMin, uB, vB);
                    tessellator.addVertexUV(xMin, y, zMax, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 10) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(1.0F, 1.0F, 1.0F);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMin, y, zMax, uA, vA);
                    tessellator.addVertexUV(xMax, y, zMax, minU, minV);
                    tessellator.addVertexUV(xMax, yMax, zMin, uB, vB);
                    tessellator.addVertexUV(xMin, y, zMin, maxU, maxV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 11) {
                    tessellator.draw();
                    tessellator.begin(6);
                    tessellator.setColor(1.0F, 1.0F, 1.0F);
                    tessellator.setBrightness(block.getMixedBrightness(blockAccess, (int) x, (int) y, (int) z));
                    tessellator.addVertexUV(xMax, yMax, zMax, uB, vB);
                    tessellator.addVertexUV(xMax, y, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMin, y, zMin, uA, vA);
                    tessellator.addVertexUV(xMin, y, zMax, minU, minV);
                    tessellator.draw();
                    tessellator.beginQuads();
                } else if (metadata == 1) {
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, uB, vB);
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, uA, vA);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, minU, minV);
                } else if (metadata == 3) {
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, uA, vA);
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, minU, minV);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, uB, vB);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, maxU, maxV);
                } else if (metadata == 2) {
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, maxU, maxV);
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, uA, vA);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, minU, minV);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, uB, vB);
                } else {
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 2) ? -block.maxY : 0.0), zMax, minU, minV);
                    tessellator.addVertexUV(xMax, yMax + ((metadata == 1 || metadata == 0) ? -block.maxY : 0.0), zMin, uB, vB);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 0) ? -block.maxY : 0.0), zMin, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMax + ((metadata == 3 || metadata == 2) ? -block.maxY : 0.0), zMax, uA, vA);
                }
            } else {
                tessellator.addVertexUV(xMax, yMax + yOffsetB, zMax, maxU, maxV);
                tessellator.addVertexUV(xMax, yMax + yOffsetB, zMin, uA, vA);
                tessellator.addVertexUV(xMin, yMax + yOffsetB, zMin, minU, minV);
                tessellator.addVertexUV(xMin, yMax + yOffsetB, zMax, uB, vB);
            }
        }
    }

    /**
     * Adds the vertical face in the plane z + block.minZ, plus zOffsetB on the plain path,
     * spanning x and y. U comes from the x bounds shifted by offsetU, and V from the y bounds
     * counted up from the cell's bottom edge. The vertex at xMin takes maxU, so the texture runs
     * against +x. For render type 102, the metadata can shrink the face to a triangle by sending
     * one corner twice.
     */
    public void renderFaceZ(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        int baseU = getU(meta);
        int baseV = getV(meta);

        // offsetU shifts the x bounds before scaling; with offsetU 0 and a full block the range is
        // baseU..baseU + 15.99.
        double minU = (baseU + (block.minX + offsetU) * 16.0) / 512.0;
        double maxU = (baseU + (block.maxX + offsetU) * 16.0 - .01) / 512.0;

        // V is measured from the cell's bottom edge, so the top of the box (maxY) gets the smaller
        // V. A lower half slab (minY 0, maxY 0.5) with baseV 32 spans V pixels 40..47.99, the
        // lower half of the cell.
        double minV = (baseV + 16 - block.maxY * 16.0) / 512.0;
        double maxV = (baseV + 16 - block.minY * 16.0 - .01) / 512.0;

        // The swap runs before the whole-cell check. On a box whose x bounds leave 0..1, the check
        // overwrites the swapped values and the face ends up unflipped.
        if (flipped) {
            double tmpU = minU;
            minU = maxU;
            maxU = tmpU;
        }

        // Whole-cell fallback per axis as in renderFaceX; on this face it tests the x bounds for U
        // and the y bounds for V.
        if (block.minX < 0 || block.maxX > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minY < 0 || block.maxY > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // rotationZ 2 takes U from the y bounds, and V from the x bounds measured back from the
        // cell's far edge. Like every rotation branch here, it rebuilds from block.minX and
        // block.maxX without offsetU, so offsetU has no effect while rotationZ is 1, 2 or 3.
        if (rotationZ == 2) {
            minU = (baseU + block.minY * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.minX * 16.0) / 512.0;
            maxU = (baseU + block.maxY * 16.0) / 512.0;
            double tmpV2 = (baseV + 16 - block.maxX * 16.0) / 512.0;

            double tmpU1 = maxU;
            double tmpU2 = minU;

            uA = minU;
            uB = maxU;
            vA = tmpV1;
            vB = tmpV2;
            minV = tmpV2;
            maxV = tmpV1;
        } else if (rotationZ == 1) {
            double tmpU1 = (baseU + 16 - block.maxY * 16.0) / 512.0;
            minV = (baseV + block.maxX * 16.0 - .01) / 512.0;
            double tmpU2 = (baseU + 16 - block.minY * 16.0 - .01) / 512.0;
            maxV = (baseV + block.minX * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;

            double tmpV1 = minV;
            double tmpV2 = maxV;

            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (rotationZ == 3) {
            minU = (baseU + 16 - block.minX * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxX * 16.0 - .01) / 512.0;
            minV = (baseV + block.maxY * 16.0) / 512.0;
            maxV = (baseV + block.minY * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // No zMax is needed: every vertex of this face lies at zMin.
        double xMin = x + block.minX;
        double xMax = x + block.maxX;
        double yMin = y + block.minY;
        double yMax = y + block.maxY;
        double zMin = z + block.minZ;

        if (smoothLighting) {
            if (block.getRenderType() == 102) {
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                // Each metadata pair draws a triangle by sending one corner twice. 1 or 9 leave
                // out (xMax, yMax), 5 or 13 leave out (xMax, yMin), 7 or 14 leave out (xMin,
                // yMin), and 3 or 10 leave out (xMin, yMax). Every other value draws the full
                // rectangle.
                if (metadata != 1 && metadata != 9) {
                    if (metadata != 5 && metadata != 13) {
                        if (metadata != 7 && metadata != 14) {
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);

                            // For 3 or 10, the first vertex repeats the second corner in place of
                            // (xMin, yMax), which cuts that corner off while still carrying set 1.
                            if (metadata == 3 || metadata == 10) {
                                tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            }

                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                        } else {
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                        }
                    } else {
                        tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                        tessellator.setBrightness(lightmap1);
                        tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    }
                } else {
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                }
            } else {
                // Plain face: set 1 at (xMin, yMax), set 2 at (xMax, yMax), set 3 at (xMax, yMin)
                // and set 4 at (xMin, yMin), all shifted by zOffsetB.
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMin, yMax, zMin + zOffsetB, uA, vA);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMax, yMax, zMin + zOffsetB, minU, minV);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMax, yMin, zMin + zOffsetB, uB, vB);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMin, yMin, zMin + zOffsetB, maxU, maxV);
            }
        } else {
            if (block.getRenderType() == 102) {
                // Without blockAccess the metadata is 1, so the unlit face is the triangle without
                // (xMax, yMax).
                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata != 1 && metadata != 9) {
                    if (metadata != 5 && metadata != 13) {
                        if (metadata != 7 && metadata != 14) {
                            if (metadata == 3 || metadata == 10) {
                                tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            }
                            tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                            tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                        } else {
                            tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                            tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                            tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                        }
                    } else {
                        tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                        tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                        tessellator.addVertexUV(xMax, yMax, zMin, minU, minV);
                        tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    }
                } else {
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                    tessellator.addVertexUV(xMax, yMin, zMin, uB, vB);
                    tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMax, zMin, uA, vA);
                }
            } else {
                tessellator.addVertexUV(xMin, yMax, zMin + zOffsetB, uA, vA);
                tessellator.addVertexUV(xMax, yMax, zMin + zOffsetB, minU, minV);
                tessellator.addVertexUV(xMax, yMin, zMin + zOffsetB, uB, vB);
                tessellator.addVertexUV(xMin, yMin, zMin + zOffsetB, maxU, maxV);
            }
        }
    }

    /**
     * Adds the vertical face in the plane z + block.maxZ, plus zOffset on the plain path. Texture
     * V works as in renderFaceZ, but here the vertex at xMin takes minU, so the texture runs with
     * +x. rotationNegX selects the alternative mappings. For render type 102, the metadata picks a
     * triangle or the full rectangle, grouping the values differently from renderFaceZ.
     */
    public void renderFaceNegX(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        int baseU = getU(meta);
        int baseV = getV(meta);

        // Unlike renderFaceZ, no offset is added to the x bounds on this face.
        double minU = (baseU + block.minX * 16.0) / 512.0;
        double maxU = (baseU + block.maxX * 16.0 - .01) / 512.0;

        double minV = (baseV + 16 - block.maxY * 16.0) / 512.0;
        double maxV = (baseV + 16 - block.minY * 16.0 - .01) / 512.0;

        // As in renderFaceZ, the swap comes before the whole-cell check, which undoes it when the
        // x bounds leave 0..1.
        if (flipped) {
            double tmpU = minU;
            minU = maxU;
            maxU = tmpU;
        }

        if (block.minX < 0 || block.maxX > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minY < 0 || block.maxY > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // rotationNegX 1 takes U from the y bounds and V from the x bounds measured back from the
        // far edge, with the .01 inset on the maxY and minX terms.
        if (rotationNegX == 1) {
            minU = (baseU + block.minY * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.minX * 16.0 - .01) / 512.0;
            maxU = (baseU + block.maxY * 16.0 - .01) / 512.0;
            double tmpV2 = (baseV + 16 - block.maxX * 16.0) / 512.0;

            double tmpU1 = maxU;
            double tmpU2 = minU;

            uA = minU;
            uB = maxU;
            vA = tmpV2;
            vB = tmpV1;
            minV = tmpV1;
            maxV = tmpV2;
        } else if (rotationNegX == 2) {
            double tmpU1 = (baseU + 16 - block.maxY * 16.0) / 512.0;
            minV = (baseV + block.minX * 16.0) / 512.0;
            double tmpU2 = (baseU + 16 - block.minY * 16.0) / 512.0;
            maxV = (baseV + block.maxX * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;

            double tmpV1 = minV;
            double tmpV2 = maxV;

            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (rotationNegX == 3) {
            minU = (baseU + 16 - block.minX * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxX * 16.0 - .01) / 512.0;
            minV = (baseV + block.maxY * 16.0) / 512.0;
            maxV = (baseV + block.minY * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // No zMin is needed: every vertex lies at zMax.
        double xMin = x + block.minX;
        double xMax = x + block.maxX;
        double yMin = y + block.minY;
        double yMax = y + block.maxY;
        double zMax = z + block.maxZ;

        if (smoothLighting) {
            if (block.getRenderType() == 102) {
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                // Triangles made by a repeated corner: 1 or 8 leave out (xMax, yMax), 5 or 12
                // leave out (xMax, yMin), 7 or 15 leave out (xMin, yMin), and 3 or 11 leave out
                // (xMin, yMax). Any other value gives the full rectangle.
                if (metadata != 1 && metadata != 8) {
                    if (metadata != 5 && metadata != 12) {
                        if (metadata != 7 && metadata != 15) {
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);

                            // For 3 or 11, the first vertex repeats (xMin, yMin) instead of (xMin,
                            // yMax), still with set 1.
                            if (metadata == 3 || metadata == 11) {
                                tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                            }

                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMax, yMin, zMax, maxU, maxV);
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                        } else {
                            // For 7 or 15, the vertices carry sets 1, 3, 4 and 4. Both (xMin,
                            // yMax) vertices take (maxU, minV) directly rather than through an
                            // alias.
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMin, yMax, zMax, maxU, minV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMin, yMax, zMax, maxU, minV);
                        }
                    } else {
                        // For 5 or 12, (xMax, yMax) is sent twice, with set 3 and then set 4.
                        tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                        tessellator.setBrightness(lightmap1);
                        tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                    }
                } else {
                    // For 1 or 8, (xMin, yMax) is sent first twice with set 1, followed by sets 2
                    // and 3.
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMin, zMax, maxU, maxV);
                }
            } else {
                // Plain face: set 1 at (xMin, yMax), set 2 at (xMin, yMin), set 3 at (xMax, yMin)
                // and set 4 at (xMax, yMax), all shifted by zOffset.
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMin, yMax, zMax + zOffset, minU, minV);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMin, yMin, zMax + zOffset, uB, vB);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMax, yMin, zMax + zOffset, maxU, maxV);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMax, yMax, zMax + zOffset, uA, vA);
            }
        } else {
            if (block.getRenderType() == 102) {
                // Without blockAccess the metadata is 1, giving the triangle without (xMax, yMax).
                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata != 1 && metadata != 8) {
                    if (metadata != 5 && metadata != 12) {
                        if (metadata != 7 && metadata != 15) {
                            if (metadata == 3 || metadata == 11) {
                                tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                            }
                            tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                            tessellator.addVertexUV(xMax, yMin, zMax, maxU, maxV);
                            tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                        } else {
                            tessellator.addVertexUV(xMin, yMax, zMax, maxU, minV);
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                            tessellator.addVertexUV(xMin, yMax, zMax, maxU, minV);
                        }
                    } else {
                        tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                        tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                        tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                        tessellator.addVertexUV(xMax, yMax, zMax, uA, vA);
                    }
                } else {
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMax, yMin, zMax, maxU, maxV);
                }
            } else {
                tessellator.addVertexUV(xMin, yMax, zMax + zOffset, minU, minV);
                tessellator.addVertexUV(xMin, yMin, zMax + zOffset, uB, vB);
                tessellator.addVertexUV(xMax, yMin, zMax + zOffset, maxU, maxV);
                tessellator.addVertexUV(xMax, yMax, zMax + zOffset, uA, vA);
            }
        }
    }

    /**
     * Adds the vertical face in the plane x + block.minX, plus xOffsetA on the plain path,
     * spanning z and y. U follows the z bounds and V the y bounds counted up from the cell's
     * bottom edge, and frontRotation picks the alternatives. For render type 102, the metadata
     * picks a triangle or the full rectangle.
     */
    public void renderFaceNegY(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        int baseU = getU(meta);
        int baseV = getV(meta);

        // U comes from the z bounds on this face, which is why the whole-cell check below tests
        // minZ and maxZ.
        double minU = (baseU + block.minZ * 16.0) / 512.0;
        double maxU = (baseU + block.maxZ * 16.0 - .01) / 512.0;

        double minV = (baseV + 16 - block.maxY * 16.0) / 512.0;
        double maxV = (baseV + 16 - block.minY * 16.0 - .01) / 512.0;

        // The swap precedes the whole-cell check, so z bounds outside 0..1 undo it.
        if (flipped) {
            double tmpU = minU;
            minU = maxU;
            maxU = tmpU;
        }

        if (block.minZ < 0 || block.maxZ > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minY < 0 || block.maxY > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // frontRotation 1 takes U from the y bounds and V from the z bounds measured back from the
        // far edge, with .01 taken off both V values and off maxU.
        if (frontRotation == 1) {
            minU = (baseU + block.minY * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.maxZ * 16.0 - .01) / 512.0;
            maxU = (baseU + block.maxY * 16.0 - .01) / 512.0;
            double tmpV2 = (baseV + 16 - block.minZ * 16.0 - .01) / 512.0;

            double tmpU1 = maxU;
            double tmpU2 = minU;

            uA = minU;
            uB = maxU;
            vA = tmpV1;
            vB = tmpV2;
            minV = tmpV2;
            maxV = tmpV1;
        } else if (frontRotation == 2) {
            double tmpU1 = (baseU + 16 - block.maxY * 16.0) / 512.0;
            minV = (baseV + block.minZ * 16.0) / 512.0;
            double tmpU2 = (baseU + 16 - block.minY * 16.0) / 512.0;
            maxV = (baseV + block.maxZ * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;

            double tmpV1 = minV;
            double tmpV2 = maxV;

            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (frontRotation == 3) {
            minU = (baseU + 16 - block.minZ * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxZ * 16.0 - .01) / 512.0;
            minV = (baseV + block.maxY * 16.0) / 512.0;
            maxV = (baseV + block.minY * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // Only xMin is needed, since every vertex lies in that plane.
        double xMin = x + block.minX;
        double yMin = y + block.minY;
        double yMax = y + block.maxY;
        double zMin = z + block.minZ;
        double zMax = z + block.maxZ;

        if (smoothLighting) {
            if (block.getRenderType() == 102) {
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                // Triangles: 0 or 8 leave out (yMax, zMin), 4 or 12 leave out (yMin, zMin), 6 or
                // 13 leave out (yMin, zMax), and 2 or 9 leave out (yMax, zMax). Any other value
                // gives the full rectangle.
                if (metadata != 0 && metadata != 8) {
                    if (metadata != 4 && metadata != 12) {
                        if (metadata != 6 && metadata != 13) {
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);

                            // For 2 or 9, the first vertex repeats (yMax, zMin) instead of (yMax,
                            // zMax), still with set 1.
                            if (metadata == 2 || metadata == 9) {
                                tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            }

                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMin, yMin, zMax, maxU, maxV);
                        } else {
                            // For 6 or 13, (yMax, zMax) is sent twice with set 1, followed by sets
                            // 2 and 3.
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                        }
                    } else {
                        // For 4 or 12, (yMax, zMin) is sent twice, with set 2 and then set 3.
                        tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                        tessellator.setBrightness(lightmap1);
                        tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMin, yMin, zMax, maxU, maxV);
                    }
                } else {
                    // For 0 or 8, (yMax, zMax) opens and closes the list with set 1, and the two
                    // yMin corners carry sets 3 and 4.
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                }
            } else {
                // Plain face: set 1 at (yMax, zMax), set 2 at (yMax, zMin), set 3 at (yMin, zMin)
                // and set 4 at (yMin, zMax), all shifted by xOffsetA.
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMin + xOffsetA, yMax, zMax, uA, vA);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMin + xOffsetA, yMax, zMin, minU, minV);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMin + xOffsetA, yMin, zMin, uB, vB);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMin + xOffsetA, yMin, zMax, maxU, maxV);
            }
        } else {
            if (block.getRenderType() == 102) {
                // Without blockAccess the metadata is 1, which matches no triangle pair, so the
                // unlit face is the full rectangle.
                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata != 0 && metadata != 8) {
                    if (metadata != 4 && metadata != 12) {
                        if (metadata != 6 && metadata != 13) {
                            if (metadata == 2 || metadata == 9) {
                                tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            } else {
                                tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            }
                            tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                            tessellator.addVertexUV(xMin, yMin, zMax, maxU, maxV);
                        } else {
                            tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                            tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                            tessellator.addVertexUV(xMin, yMin, zMin, uB, vB);
                        }
                    } else {
                        tessellator.addVertexUV(xMin, yMax, zMax, uA, vA);
                        tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                        tessellator.addVertexUV(xMin, yMax, zMin, minU, minV);
                        tessellator.addVertexUV(xMin, yMin, zMax, maxU, maxV);
                    }
                } else {
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                    tessellator.addVertexUV(xMin, yMin, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMin, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMin, yMax, zMax, minU, minV);
                }
            } else {
                tessellator.addVertexUV(xMin + xOffsetA, yMax, zMax, uA, vA);
                tessellator.addVertexUV(xMin + xOffsetA, yMax, zMin, minU, minV);
                tessellator.addVertexUV(xMin + xOffsetA, yMin, zMin, uB, vB);
                tessellator.addVertexUV(xMin + xOffsetA, yMin, zMax, maxU, maxV);
            }
        }
    }

    /**
     * Adds the vertical face in the plane x + block.maxX, plus xOffsetB on the plain path. U
     * follows the z bounds shifted by offsetV, and V the y bounds counted up from the bottom edge.
     * The vertex at zMax takes minU, so the texture runs against +z, the mirror of renderFaceNegY.
     * sideRotation picks the alternatives, and render type 102 picks triangles.
     */
    public void renderFaceNegZ(Tile block, double x, double y, double z, int meta) {
        Tessellator tessellator = Tessellator.INSTANCE;

        if (forcedMeta >= 0) {
            meta = forcedMeta;
        }

        int baseU = getU(meta);
        int baseV = getV(meta);

        // With offsetV 0 and a full block this gives baseU..baseU + 15.99. The rotation branches
        // below use the raw z bounds, so offsetV has no effect while sideRotation is 1, 2 or 3.
        double minU = (baseU + (block.minZ + offsetV) * 16.0) / 512.0;
        double maxU = (baseU + (block.maxZ + offsetV) * 16.0 - .01) / 512.0;

        double minV = (baseV + 16 - block.maxY * 16.0) / 512.0;
        double maxV = (baseV + 16 - block.minY * 16.0 - .01) / 512.0;

        // The swap precedes the whole-cell check, so z bounds outside 0..1 undo it.
        if (flipped) {
            double tmpU = minU;
            minU = maxU;
            maxU = tmpU;
        }

        if (block.minZ < 0 || block.maxZ > 1) {
            minU = (baseU + 0.0F) / 512.0F;
            maxU = (baseU + 15.99F) / 512.0F;
        }

        if (block.minY < 0 || block.maxY > 1) {
            minV = (baseV + 0.0F) / 512.0F;
            maxV = (baseV + 15.99F) / 512.0F;
        }

        double uA = maxU;
        double uB = minU;
        double vA = minV;
        double vB = maxV;

        // sideRotation 2 takes U from the y bounds, and V from the z bounds measured back from the
        // far edge, with no inset.
        if (sideRotation == 2) {
            minU = (baseU + block.minY * 16.0) / 512.0;
            double tmpV1 = (baseV + 16 - block.minZ * 16.0) / 512.0;
            maxU = (baseU + block.maxY * 16.0) / 512.0;
            double tmpV2 = (baseV + 16 - block.maxZ * 16.0) / 512.0;

            double tmpU1 = maxU;
            double tmpU2 = minU;

            uA = minU;
            uB = maxU;
            vA = tmpV1;
            vB = tmpV2;
            minV = tmpV2;
            maxV = tmpV1;
        } else if (sideRotation == 1) {
            double tmpU1 = (baseU + 16 - block.maxY * 16.0) / 512.0;
            minV = (baseV + block.maxZ * 16.0 - .01) / 512.0;
            double tmpU2 = (baseU + 16 - block.minY * 16.0 - .01) / 512.0;
            maxV = (baseV + block.minZ * 16.0) / 512.0;

            uA = tmpU2;
            uB = tmpU1;

            double tmpV1 = minV;
            double tmpV2 = maxV;

            minU = uA;
            maxU = uB;
            vA = maxV;
            vB = minV;
        } else if (sideRotation == 3) {
            minU = (baseU + 16 - block.minZ * 16.0) / 512.0;
            maxU = (baseU + 16 - block.maxZ * 16.0 - .01) / 512.0;
            minV = (baseV + block.maxY * 16.0) / 512.0;
            maxV = (baseV + block.minY * 16.0 - .01) / 512.0;

            uA = maxU;
            uB = minU;
            vA = minV;
            vB = maxV;
        }

        // Only xMax is needed, since every vertex lies in that plane.
        double xMax = x + block.maxX;
        double yMin = y + block.minY;
        double yMax = y + block.maxY;
        double zMin = z + block.minZ;
        double zMax = z + block.maxZ;

        if (smoothLighting) {
            if (block.getRenderType() == 102) {
                int metadata = this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                // Triangles: 2 or 10 leave out (yMax, zMax), 6 or 14 leave out (yMin, zMax), 4 or
                // 15 leave out (yMin, zMin), and 0 or 11 leave out (yMax, zMin). Any other value
                // gives the full rectangle.
                if (metadata != 2 && metadata != 10) {
                    if (metadata != 6 && metadata != 14) {
                        if (metadata != 4 && metadata != 15) {
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);

                            // For 0 or 11, the third vertex repeats (yMin, zMin) instead of (yMax,
                            // zMin), still with set 3.
                            if (metadata == 0 || metadata == 11) {
                                tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                            } else {
                                tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                            }

                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                        } else {
                            // For 4 or 15, the vertices carry sets 4, 1, 2 and 3, and (yMax, zMin)
                            // is sent twice.
                            tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                            tessellator.setBrightness(lightmap4);
                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                            tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                            tessellator.setBrightness(lightmap1);
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                            tessellator.setBrightness(lightmap2);
                            tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                            tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                            tessellator.setBrightness(lightmap3);
                            tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                        }
                    } else {
                        // For 6 or 14, (yMax, zMax) is sent first with set 1 and again last with
                        // set 4.
                        tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                        tessellator.setBrightness(lightmap1);
                        tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                        tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                        tessellator.setBrightness(lightmap2);
                        tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                        tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                        tessellator.setBrightness(lightmap3);
                        tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                        tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                        tessellator.setBrightness(lightmap4);
                        tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                    }
                } else {
                    // For 2 or 10, (yMin, zMax) is sent twice, with set 4 and then set 1.
                    tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                    tessellator.setBrightness(lightmap4);
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                    tessellator.setBrightness(lightmap1);
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                    tessellator.setBrightness(lightmap2);
                    tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                    tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                    tessellator.setBrightness(lightmap3);
                    tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                }
            } else {
                // Plain face: set 1 at (yMin, zMax), set 2 at (yMin, zMin), set 3 at (yMax, zMin)
                // and set 4 at (yMax, zMax), all shifted by xOffsetB.
                tessellator.setColor(colorRed1, colorGreen1, colorBlue1);
                tessellator.setBrightness(lightmap1);
                tessellator.addVertexUV(xMax + xOffsetB, yMin, zMax, uB, vB);
                tessellator.setColor(colorRed2, colorGreen2, colorBlue2);
                tessellator.setBrightness(lightmap2);
                tessellator.addVertexUV(xMax + xOffsetB, yMin, zMin, maxU, maxV);
                tessellator.setColor(colorRed3, colorGreen3, colorBlue3);
                tessellator.setBrightness(lightmap3);
                tessellator.addVertexUV(xMax + xOffsetB, yMax, zMin, uA, vA);
                tessellator.setColor(colorRed4, colorGreen4, colorBlue4);
                tessellator.setBrightness(lightmap4);
                tessellator.addVertexUV(xMax + xOffsetB, yMax, zMax, minU, minV);
            }
        } else {
            if (block.getRenderType() == 102) {
                // With no level to read, this unlit type-102 face draws nothing; the other face
                // methods fall back to metadata 1 instead.
                if (this.blockAccess == null) {
                    return;
                }

                int metadata = this.blockAccess == null ? 1 : this.blockAccess.getMetadata((int) x, (int) y, (int) z);
                if (metadata != 2 && metadata != 10) {
                    if (metadata != 6 && metadata != 14) {
                        if (metadata != 4 && metadata != 15) {
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);

                            if (metadata == 0 || metadata == 11) {
                                tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                            } else {
                                tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                            }

                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                        } else {
                            tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                            tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                            tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                            tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                        }
                    } else {
                        tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                        tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                        tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                        tessellator.addVertexUV(xMax, yMax, zMax, minU, minV);
                    }
                } else {
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMax, yMin, zMax, uB, vB);
                    tessellator.addVertexUV(xMax, yMin, zMin, maxU, maxV);
                    tessellator.addVertexUV(xMax, yMax, zMin, uA, vA);
                }
            } else {
                tessellator.addVertexUV(xMax + xOffsetB, yMin, zMax, uB, vB);
                tessellator.addVertexUV(xMax + xOffsetB, yMin, zMin, maxU, maxV);
                tessellator.addVertexUV(xMax + xOffsetB, yMax, zMin, uA, vA);
                tessellator.addVertexUV(xMax + xOffsetB, yMax, zMax, minU, minV);
            }
        }
    }
}
