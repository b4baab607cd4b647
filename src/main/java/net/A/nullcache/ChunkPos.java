/*
 * Immutable integer triple used as a value key: equality compares all three coordinates, and the
 * hash weights x and y so that, for example, (1, 2, 3) hashes to 8976890 + 1962262 + 3 = 10939155.
 */
package net.A.nullcache;

import net.lannonia.for_.MathHelper;
import net.brironor.util.Vec3;

public class ChunkPos
{
    public final int x;
    public final int y;
    public final int z;

    public ChunkPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each vector component goes through MathHelper.floor before being stored.
     */
    public ChunkPos(Vec3 vec)
    {
        this(MathHelper.floor(vec.x), MathHelper.floor(vec.y), MathHelper.floor(vec.z));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ChunkPos))
        {
            return false;
        }
        else
        {
            ChunkPos chunkcoordinates = (ChunkPos)obj;
            return chunkcoordinates.x == this.x && chunkcoordinates.y == this.y && chunkcoordinates.z == this.z;
        }
    }

    @Override
    public int hashCode()
    {
        return this.x * 8976890 + this.y * 981131 + this.z;
    }
}
