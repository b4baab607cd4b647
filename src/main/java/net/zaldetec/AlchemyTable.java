package net.zaldetec;

import net.brironor.tile.AlchemyTile;
import net.ixtero.packet.OpenScreenPacket;
import net.ixtero.packet.PacketType;
import net.lannolor.feature.World;
import net.lannonia.for_.Modifier;
import net.obmetra.tile.TileEntity;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;

/**
 * The alchemy table (the brewing stand): its tile keeps the ingredients. A use asks the server for
 * its panel, which the server's answer opens over the table with its power and lock (see ScreenTable).
 */
public class AlchemyTable extends TileEntityBlock {

    protected AlchemyTable(int blockId, int textureIndex) {
        super(blockId, textureIndex, Modifier.METAL_DISABLED);
    }

    @Override
    public TileEntity createTileEntity() {
        return new AlchemyTile();
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, AbstractPlayer player) {
        if (!world.isRemote && player instanceof ChatSender) {
            ((ChatSender) player).sendPacket(new OpenScreenPacket(PacketType.ALCHEMY_CREATE));
        }
        return true;
    }
}
